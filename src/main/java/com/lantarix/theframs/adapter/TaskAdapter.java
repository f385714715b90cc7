/*
 * Reuses ChangeCenterAdapter unchanged; the tab count and the fragment list must agree.
 */
package com.lantarix.theframs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 任务：选择、进行中、历史三页（分页同交易中心）
 */
public class TaskAdapter extends ChangeCenterAdapter {

    public TaskAdapter(FragmentManager fm, int numOfTabs, List<Fragment> fragmentList) {
        super(fm, numOfTabs, fragmentList);
    }
}
