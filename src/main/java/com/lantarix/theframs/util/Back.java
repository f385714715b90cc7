package com.lantarix.theframs.util;

import android.app.Activity;

import com.lantarix.theframs.App;

/**
 * 相当于按下系统返回键：最上面的页面有 LiWindow 弹窗时关闭弹窗，否则由该页面 onBackPressed 返回
 */
public class Back {

    public void onBack() {
        Activity top = App.getActivityManage().getTopActivity();
        if (LiWindow.closeTop(top)) {
            return;
        }
        if (top != null) {
            top.onBackPressed();
        }
    }
}
