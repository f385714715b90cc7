/*
 * Reuses ChangeCenterAdapter unchanged, so the tab count must match the four-fragment list.
 */
package com.lantarix.theframs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 我的交易：买单、卖单、交易中、已完成四页（分页同交易中心）
 */
public class MyDealAdapter extends ChangeCenterAdapter {

    public MyDealAdapter(FragmentManager fm, int numOfTabs, List<Fragment> fragmentList) {
        super(fm, numOfTabs, fragmentList);
    }
}
