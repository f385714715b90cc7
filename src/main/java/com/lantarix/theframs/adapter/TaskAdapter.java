package com.lantarix.theframs.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 任务：选择、进行中、历史三页（页数与标签数一致）
 */
public class TaskAdapter extends FragmentPagerAdapter {

    private int mNumOfTabs;
    private List<Fragment> mFragmentList;

    public TaskAdapter(FragmentManager fm, int numOfTabs, List<Fragment> fragmentList) {
        super(fm);
        mNumOfTabs = numOfTabs;
        mFragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mNumOfTabs;
    }
}
