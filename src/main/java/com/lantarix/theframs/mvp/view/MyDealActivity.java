/*
 * Shows the user's trade records in four tabs: buying, selling, in trading and finished. Each tab
 * is backed by its own fragment in a ViewPager. onCreate builds the tabs and the fragment list in
 * the same order and hands them to MyDealAdapter. It then links the two widgets both ways, so
 * swiping moves the tab and tapping a tab moves the page. The header's return button closes the
 * screen, and the payment-term text opens AlipayActivity.
 */
package com.lantarix.theframs.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantarix.theframs.App;
import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.MyDealAdapter;
import com.lantarix.theframs.util.TabLayoutUtil;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

public class MyDealActivity extends SupportActivity {


    @BindView(R.id.img_my_deal_return)
    ImageButton imgMyDealReturn;
    @BindView(R.id.payment_term)
    TextView paymentTerm;
    /**
     * These two are not bound by ButterKnife; they are looked up with findViewById in onCreate
     * after setContentView.
     */
    TabLayout myDealTab;
    ViewPager myDealViewPager;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_deal);
        ButterKnife.bind(this);
        App.getActivityManage().addActivity(this);

        myDealTab = findViewById(R.id.my_deal_tab);

        // Tab order must match fragmentList order, because a tab's position is used directly as
        // the page index.
        myDealTab.addTab(myDealTab.newTab().setText(getResources().getString(R.string.my_deal_buy)));
        myDealTab.addTab(myDealTab.newTab().setText(getResources().getString(R.string.my_deal_sell)));
        myDealTab.addTab(myDealTab.newTab().setText(getResources().getString(R.string.my_deal_in_trading)));
        myDealTab.addTab(myDealTab.newTab().setText(getResources().getString(R.string.my_deal_yet_finish)));

        TabLayoutUtil.fitIndicatorToText(myDealTab);

        List<Fragment> fragmentList = new ArrayList<>();

        fragmentList.add(new MyDealBuyFragment());
        fragmentList.add(new MyDealSellFragment());
        fragmentList.add(new MyDealInTradingFragment());
        fragmentList.add(new MyDealYetFinishFragment());

        // The page count passed is the tab count, four, the same as the size of fragmentList.
        MyDealAdapter mAdapter = new MyDealAdapter(getSupportFragmentManager(), myDealTab.getTabCount(),fragmentList);
        myDealViewPager = findViewById(R.id.my_deal_vp);
        myDealViewPager.setAdapter(mAdapter);
        myDealViewPager.setCurrentItem(0);
        // This direction moves the selected tab when the pager's page changes.
        myDealViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(myDealTab));
        myDealTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // This direction moves the pager to the tapped tab's position.
                myDealViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    @OnClick({R.id.img_my_deal_return, R.id.payment_term})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_my_deal_return:
                finish();
                break;
            case R.id.payment_term:
                // Opens the payment-term screen on top; this activity stays open underneath.
                Intent alipay = new Intent(this, AlipayActivity.class);
                startActivity(alipay);
                break;
        }
    }
}
