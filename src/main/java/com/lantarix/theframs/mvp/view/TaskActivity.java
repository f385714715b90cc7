/*
 * Builds the task hall screen: three text tabs over a ViewPager whose pages are the select,
 * in-progress and history task fragments. onCreate binds views with ButterKnife, registers the
 * activity with the app's activity manager, adds the tabs, then hands the fragment list to
 * TaskAdapter. Two listeners keep tabs and pages in step, one for each direction. The return
 * button just finishes the activity.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantarix.theframs.App;
import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.TaskAdapter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * desc: 任务大厅
 */
public class TaskActivity extends SupportActivity {

    @BindView(R.id.img_task_return)
    ImageButton imgTaskReturn;

    /**
     * These are looked up with findViewById in onCreate rather than bound by ButterKnife, so both
     * stay null until onCreate has run past those lines.
     */
    TabLayout taskTab;
    ViewPager taskViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);
        ButterKnife.bind(this);
        App.getActivityManage().addActivity(this);

        taskTab = findViewById(R.id.task_tab);
        // Tab order must match the order the fragments are added below, because a tab's position
        // is used directly as the page index.
        taskTab.addTab(taskTab.newTab().setText(getResources().getString(R.string.select_task)));
        taskTab.addTab(taskTab.newTab().setText(getResources().getString(R.string.in_progress_task)));
        taskTab.addTab(taskTab.newTab().setText(getResources().getString(R.string.history_task)));
        // A zero indicator height hides the underline under the selected tab.
        taskTab.setSelectedTabIndicatorHeight(0);
        // 装填 fragment list
        List<Fragment> fragmentList = new ArrayList<>();
        TaskSelectFragment selectFragment = new TaskSelectFragment();
        fragmentList.add(selectFragment);
        TaskInProgressFragment progressFragment = new TaskInProgressFragment();
        fragmentList.add(progressFragment);
        TaskHistoryFragment taskHistoryFragment = new TaskHistoryFragment();
        fragmentList.add(taskHistoryFragment);
        // 初始化Adapter, 使用的是getSupportFragmentManager
        TaskAdapter mAdapter = new TaskAdapter(getSupportFragmentManager(), taskTab.getTabCount(), fragmentList);
        taskViewPager = findViewById(R.id.task_vp);
        taskViewPager.setAdapter(mAdapter);
        // 默认选中的是 第一个 Fragment
        taskViewPager.setCurrentItem(0);
        // ViewPager 的监听, 传入 TabLayout
        taskViewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(taskTab));
        // TabLayout 的监听
        taskTab.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        // Tapping tab N shows page N; swiping is mirrored back to the tabs by the
                        // page-change listener added just above.
                        taskViewPager.setCurrentItem(tab.getPosition());
                    }

                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {

                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {

                    }
                }
        );
    }

    @OnClick(R.id.img_task_return)
    public void onViewClicked() {
        finish();
    }
}
