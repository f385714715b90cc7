/*
 * Shows a two-tab screen where a TabLayout and a ViewPager are kept in step, each page being a
 * child fragment for one list. getFragment2 hands out one shared instance. onCreateView builds the
 * tabs, pager and adapter each time the view is made, and onDestroyView releases the ButterKnife
 * binding made at the end of onCreateView.
 */
package com.lantarix.theframs.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.ChangeCenterAdapter;

import java.util.ArrayList;
import java.util.List;

public class MainFragment2 extends Fragment {

    private ViewPager payViewPager;
    private TabLayout payBeanTab;
    /**
     * Set by onCreateView. onDestroyView calls unbind on it, so it must be non-null by then.
     */
    Unbinder unbinder;
    private static MainFragment2 mainFragment2;
    private View view;

    /**
     * Stores one instance in a static field. Every call after the first returns that same
     * fragment, until it is destroyed with its activity.
     */
    public static MainFragment2 getFragment2() {
        if (mainFragment2 == null) {
            mainFragment2 = new MainFragment2();
        }
        return mainFragment2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_main_fragment2, container, false);
        payBeanTab = view.findViewById(R.id.change_center_tab);
        payBeanTab.addTab(payBeanTab.newTab().setText(getResources().getString(R.string.buy_list)));
        payBeanTab.addTab(payBeanTab.newTab().setText(getResources().getString(R.string.sell_list)));
        // A zero indicator height hides the underline beneath the selected tab.
        payBeanTab.setSelectedTabIndicatorHeight(0);

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new MainFragment2Paylist());
        fragmentList.add(new MainFragment2Salelist());

        // The child fragment manager scopes the page fragments to this fragment. The tab count,
        // two here, is passed along with the two-fragment list, so both have the same size.
        ChangeCenterAdapter mAdapter = new ChangeCenterAdapter(getChildFragmentManager(), payBeanTab.getTabCount(), fragmentList);
        payViewPager = view.findViewById(R.id.change_center_vp);
        payViewPager.setAdapter(mAdapter);
        payViewPager.setCurrentItem(0);
        // Syncing runs both ways: a swipe moves the selected tab through this listener, and the
        // tab listener below moves the pager when a tab is tapped.
        payViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(payBeanTab));
        payBeanTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                payViewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A later activity gets a new instance instead of this destroyed one.
        if (mainFragment2 == this) {
            mainFragment2 = null;
        }
    }
}
