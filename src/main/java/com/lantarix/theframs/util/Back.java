/*
 * Acts like the system back key for the activity the app's activity manager reports on top. A
 * LiWindow popup of that activity is closed first. Otherwise, on Android 10 and later, another
 * popup window over it gets a back key press. Only when neither applies does the activity handle
 * back itself.
 */
package com.lantarix.theframs.util;

import android.app.Activity;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;
import android.view.inspector.WindowInspector;

import com.lantarix.theframs.App;

import java.util.List;

/**
 * 相当于按下系统返回键：最上面的页面有弹窗时关闭弹窗（LiWindow，或页面自己建的 PopupWindow：返回键交给最上面的窗口），
 * 否则由该页面 onBackPressed 返回
 */
public class Back {

    public void onBack() {
        Activity top = App.getActivityManage().getTopActivity();
        if (LiWindow.closeTop(top) || backToPopup(top)) {
            return;
        }
        if (top != null) {
            top.onBackPressed();
        }
    }

    /**
     * 最上面的窗口是页面上的弹窗（不是页面本身）时，像系统一样把返回键交给它（弹窗收到后关闭）
     */
    private static boolean backToPopup(Activity top) {
        if (top == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return false;
        }
        List<View> windows = WindowInspector.getGlobalWindowViews();
        View window = windows.isEmpty() ? null : windows.get(windows.size() - 1);
        // Windows of other contexts and the activity's own decor are skipped, so only a popup
        // layered over it receives the keys.
        if (window == null || window.getContext() != top || window == top.getWindow().getDecorView()) {
            return false;
        }
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        return true;
    }
}
