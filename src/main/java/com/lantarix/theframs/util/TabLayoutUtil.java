/*
 * One static call that turns off full-width indicators on the given TabLayout; only that layout's
 * drawing changes.
 */
package com.lantarix.theframs.util;

import android.support.design.widget.TabLayout;

public class TabLayoutUtil {

    /**
     * 选中指示条只和标签文字一样宽。support 28 的 TabLayout 已有公开方法，不必再反射改它的私有字段
     */
    public static void fitIndicatorToText(TabLayout tabLayout) {
        tabLayout.setTabIndicatorFullWidth(false);
    }
}
