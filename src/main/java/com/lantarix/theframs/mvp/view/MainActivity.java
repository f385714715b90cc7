/*
 * Hosts the four main pages under a RadioGroup bottom bar. Each page's fragment is kept alive and
 * switched by hide and show instead of being recreated. onCreate registers the activity with App's
 * activity manager; initView then wires the radio group, and initFragment builds or recovers the
 * fragments and adds the first one. After that, every checked-button change maps the button's
 * child position to a fragment index and goes through setIndexSelected, which records the visible
 * page in mIndex.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lantarix.theframs.App;
import com.lantarix.theframs.R;
import com.lantarix.theframs.fragment.MainFragment1;
import com.lantarix.theframs.fragment.MainFragment2;
import com.lantarix.theframs.fragment.MainFragment3;
import com.lantarix.theframs.fragment.MainFragment4;

import me.yokeyword.fragmentation.SupportActivity;

public class MainActivity extends SupportActivity{


    private RadioGroup main_rg;
    private MainFragment1 main_fram;
    private MainFragment2 main_transction;
    private MainFragment3 main_shopping;
    private MainFragment4 main_my;
    /**
     * Array position is the page index and also the fragment tag ("0" to "3"), and it must follow
     * the order of the buttons inside act_main_rg.
     */
    private Fragment[] mFragments;
    /**
     * Starts at 0, the page that initFragment adds directly.
     */
    private int mIndex;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        App.getActivityManage().addActivity(this);
        initView();
        initFragment();
    }


    private void initView() {
        main_rg = findViewById(R.id.act_main_rg);
        main_rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's child position becomes the index, so every child must be a
                // RadioButton in the same order as mFragments; any other child would fail the
                // cast.
                int childCount = group.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    RadioButton rb = (RadioButton)group.getChildAt(i);
                    if(rb.isChecked()){
                        setIndexSelected(i);
                        break;
                    }

                }
            };
        });
    }


    /**
     * 初始化Fragment
     */
    private void initFragment(){

        main_fram = new MainFragment1();
        main_transction = new MainFragment2();
        main_shopping = new MainFragment3();
        main_my = new MainFragment4();
        mFragments = new Fragment[]{main_fram,main_transction,main_shopping, main_my};
        FragmentManager fragmentManager = getSupportFragmentManager();
        // 重建时沿用系统恢复的Fragment，选中的页面随RadioButton的状态恢复
        for (int i = 0; i < mFragments.length; i++) {
            // The string index given as the tag when a fragment was added lets fragments restored
            // after recreation replace the fresh instances, so no duplicates are stacked.
            if (fragmentManager.findFragmentByTag(String.valueOf(i)) != null) {
                mFragments[i] = fragmentManager.findFragmentByTag(String.valueOf(i));
            }
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // If page 0 was restored it is already added and this step is skipped; otherwise it is
        // added with tag "0".
        if (!mFragments[0].isAdded()) {
            ft.add(R.id.main_content, main_fram, "0").commit();
        }
        // This returns at once because mIndex is already 0; page 0 is shown by the add above.
        setIndexSelected(0);

    }


    /**
     * 选中的页面
     */
    private void setIndexSelected(int index){
        // Re-selecting the current page does nothing.
        if(mIndex == index){
            return;
        }
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // 隐藏当前Fragment
        ft.hide(mFragments[mIndex]);
        // 判断Fragment是否添加，如果没有添加则添加
        if (!mFragments[index].isAdded()) {
            // On the first visit the page is added with its index as tag, so it can be recovered
            // later. Example: going from 0 to 2 the first time hides 0, adds 2 with tag "2",
            // commits and sets mIndex to 2.
            ft.add(R.id.main_content, mFragments[index], String.valueOf(index)).show(mFragments[index]);
        } else {// 如果已经添加则操作显示
            ft.show(mFragments[index]);
        }
        ft.commit();
        // 更新当前选中的下标
        mIndex = index;
    }



    /**
     * 选中的页面
     * @param index
     */
    private void setIndexSelectedTwo(int index){

        switch (index){
            case 0:
                changeFragment(MainFragment1.getFragment1());
                break;
            case 1:
                changeFragment(MainFragment2.getFragment2());
                break;
            case 2:
                changeFragment(MainFragment3.getFragment3());
                break;
            case 3:
                changeFragment(MainFragment4.getFragment4());
                break;
        }

    }

    /**
     * 替换fragment
     * @param fm
     */
    private void changeFragment(Fragment fm){
        //获取fragment管理器
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        //开启更换事物
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        //fragment替换
        transaction.replace(R.id.main_content, fm);
        //提交事物
        transaction.commit();
    }

}
