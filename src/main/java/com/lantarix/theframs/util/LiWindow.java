/*
 * Shows a given view as a popup over an activity's decor view, with presets for a bottom sheet, a
 * centred box, a full-screen box and password entry. Every shown instance is added to the static
 * showing list, and its dismiss listener removes it. The list therefore follows the popups on
 * screen in the order they appeared. closeTop walks it from the end, so back closes the newest
 * popup first.
 */
package com.lantarix.theframs.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 在 Activity 上弹出 PopupWindow（底部、居中、全屏、输入密码）。
 * 正在显示的弹窗记在 showing 中，Back 先关闭最上面的一个
 */
public class LiWindow {

    /**
     * Static and shared across all activities, with the newest entry last.
     */
    private static List<LiWindow> showing = new ArrayList<>();

    private Activity mActivity;
    private PopupWindow mPopupWindow;

    public LiWindow(Activity activity) {
        mActivity = activity;
    }

    public void showBottomPopupWindow(View view) {
        show(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM, android.R.style.Animation_InputMethod);
    }

    public void showCenterPopupWindow(View view) {
        show(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER, android.R.style.Animation_Dialog);
    }

    public void showCenterMatchParent(View view) {
        show(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER, android.R.style.Animation_Dialog);
    }

    /**
     * 输入支付密码的弹窗：弹出时打开软键盘
     */
    public void showCenterPopupWindowPwd(View view) {
        // Focusable, so the password field can take input and the soft keyboard can open.
        mPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        // Opens the keyboard on show and resizes the popup to fit above it.
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        showAt(Gravity.CENTER, android.R.style.Animation_Dialog);
    }

    public void closePopupWindow() {
        // Does nothing when the popup was never shown or is already gone; dismissing it fires the
        // listener that removes this instance from showing.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 关闭 activity 上最上面的弹窗（activity 为 null 时不限页面），没有则返回 false
     */
    static boolean closeTop(Activity activity) {
        // Example: with showing = [A on page1, B on page2, C on page1], passing page1 closes C and
        // passing page2 closes B.
        for (int i = showing.size() - 1; i >= 0; i--) {
            LiWindow window = showing.get(i);
            // Returns after the first match, so one call closes at most one popup.
            if (activity == null || window.mActivity == activity) {
                window.closePopupWindow();
                return true;
            }
        }
        return false;
    }

    private void show(View view, int width, int height, int gravity, int animationStyle) {
        // focusable：可输入，点外面关闭
        mPopupWindow = new PopupWindow(view, width, height, true);
        showAt(gravity, animationStyle);
    }

    private void showAt(int gravity, int animationStyle) {
        // A background is set so outside taps and the back key can dismiss the popup.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setAnimationStyle(animationStyle);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs however the popup ends, whether by code, back key or outside tap, so the
                // entry never outlives the popup.
                showing.remove(LiWindow.this);
            }
        });
        showing.add(this);
        // Placed by gravity within the whole activity window, with no offset.
        mPopupWindow.showAtLocation(mActivity.getWindow().getDecorView(), gravity, 0, 0);
    }
}
