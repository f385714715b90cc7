/*
 * Builds the gold-bean screen in onCreate. After binding views and registering with App's activity
 * manager, it shows the cached total and adds two tabs. It then pairs the tabs with a ViewPager
 * through MyDealAdapter, and two listeners keep tab and page selection in step.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantarix.theframs.App;
import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.MyDealAdapter;
import com.lantarix.theframs.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * 我的果豆: the cached total (SP "goldBean") above two tabs, the income and the expenditure
 * records, hosted the way MyDealActivity hosts its four lists.
 */
public class MyGoldBeanActivity extends SupportActivity {

    @BindView(R.id.img_my_fortunella_venosa_return)
    ImageButton imgMyFortunellaVenosaReturn;
    @BindView(R.id.gold_bean_sum)
    TextView goldBeanSum;
    /**
     * Not bound by ButterKnife: both are assigned with findViewById in onCreate, so they are null
     * before that runs.
     */
    TabLayout goldBeanTab;
    ViewPager goldBeanViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_gold_bean);
        ButterKnife.bind(this);
        App.getActivityManage().addActivity(this);

        // With no cached value the default is null, and setText(null) leaves the label empty.
        goldBeanSum.setText(SPUtils.getString("goldBean", null, this));

        goldBeanTab = findViewById(R.id.gold_bean_tab);
        goldBeanTab.addTab(goldBeanTab.newTab().setText(getResources().getString(R.string.gold_bean_income)));
        goldBeanTab.addTab(goldBeanTab.newTab().setText(getResources().getString(R.string.gold_bean_expend)));

        // The fragment order must match the tab order added above, income first, because tabs and
        // pages are linked by position.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MyGoldBeanIncome());
        fragmentList.add(new MyGoldBeanExpend());

        MyDealAdapter mAdapter = new MyDealAdapter(getSupportFragmentManager(), goldBeanTab.getTabCount(), fragmentList);
        goldBeanViewPager = findViewById(R.id.gold_bean_vp);
        goldBeanViewPager.setAdapter(mAdapter);
        // Swiping selects the tab at the same index, and tapping a tab moves the pager there; both
        // listeners are needed for the two directions.
        goldBeanViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(goldBeanTab));
        goldBeanTab.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(goldBeanViewPager));
    }

    @OnClick(R.id.img_my_fortunella_venosa_return)
    public void onViewClicked() {
        finish();
    }
}
