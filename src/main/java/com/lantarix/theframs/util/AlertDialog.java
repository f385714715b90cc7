/*
 * Builds dialogs from a caller's layout. The Builder collects the layout id, window size,
 * animation, cancel behaviour and click listeners keyed by view id. create() inflates the layout,
 * wires each listener to its view and sizes the window. Because the constructor is private,
 * dialogs come only from create(), always with the AlertDialogStyle theme, and calling show() is
 * left to the caller.
 */
package com.lantarix.theframs.util;

import android.app.Dialog;
import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.lantarix.theframs.R;

/**
 * 自定义布局的对话框，由 Builder 设置布局、宽高、动画和各控件的点击事件
 */
public class AlertDialog extends Dialog {

    private AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        private Context mContext;
        private int mLayoutId;
        /**
         * Both sides stay wrap content until setWidthAndHeight is called.
         */
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * 0 means no animation was chosen, and create() then leaves the theme's window animation
         * alone.
         */
        private int mAnimations = 0;
        private boolean mCancelable = true;
        /**
         * One listener per view id; setting the same id twice keeps the later listener.
         */
        private SparseArray<View.OnClickListener> mClickArray = new SparseArray<>();

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setContentView(int layoutId) {
            mLayoutId = layoutId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        /**
         * 默认的弹出/消失动画
         */
        public Builder addDefaultAnimation() {
            mAnimations = android.R.style.Animation_Dialog;
            return this;
        }

        /**
         * 是否可以点外面或按返回键取消
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setOnClickListener(int viewId, View.OnClickListener listener) {
            mClickArray.put(viewId, listener);
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(mContext, R.style.AlertDialogStyle);
            // setContentView must have been called first, because inflating a layout id of 0
            // fails.
            View contentView = LayoutInflater.from(mContext).inflate(mLayoutId, null);
            dialog.setContentView(contentView);
            dialog.setCancelable(mCancelable);
            // One flag covers both the back key and outside taps, so both cancel the dialog or
            // neither does.
            dialog.setCanceledOnTouchOutside(mCancelable);
            for (int i = 0; i < mClickArray.size(); i++) {
                // Each registered id must exist in the inflated layout; otherwise findViewById
                // gives null and this call throws.
                contentView.findViewById(mClickArray.keyAt(i)).setOnClickListener(mClickArray.valueAt(i));
            }
            Window window = dialog.getWindow();
            window.setLayout(mWidth, mHeight);
            if (mAnimations != 0) {
                window.setWindowAnimations(mAnimations);
            }
            return dialog;
        }
    }
}
