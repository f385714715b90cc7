/*
 * Shows Android toast messages, keeping one lazily built Toast per kind in static fields so a new
 * message updates the toast already made instead of queueing another. Plain text, seek-bar,
 * update-error and translation toasts each have their own Toast, and the last two show their own
 * TextView centred on screen. cancleToast cancels and clears three of them so later calls build
 * them again.
 */
package com.lantarix.theframs.util;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 自定义Toast提示类
 */
public class ToastUtils {

    /**
     * Shared by showShortToast and showLongToast, so whichever runs first fixes the duration for
     * both.
     */
    private static Toast toast;
    private static TextView mTvToast;

    private static TextView mTxUpdaError;
    private static Toast toastC;
    static Toast toastB;
    private static Toast toastA;
    /**
     * Package-visible; mView and mSeekBar must be assigned before showSeekBarToast runs.
     */
    static View mView;
    static SeekBar mSeekBar;

    /**
     * One Toast is reused so a new message replaces the one on screen instead of queueing; the
     * application context of the first caller is kept, so no activity is held.
     */
    public static void showShortToast(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_SHORT);
        }
        toast.setText(content);
        toast.show();
    }

    public static void showLongToast(Context context, String content) {
        if (toast == null) {
            toast = Toast.makeText(context.getApplicationContext(), content, Toast.LENGTH_LONG);
        }
        toast.setText(content);
        toast.show();
    }

    public static void showSeekBarToast(Context context,int content){
        // Built once with mView as its content and placed at the top with offsets 30,30; the
        // passed context itself, not its application context, is kept by toastA.
        if (toastA==null){
            toastA = new Toast(context);
            toastA.setDuration(Toast.LENGTH_SHORT);
            toastA.setView(mView);
            toastA.setGravity(Gravity.TOP ,30,30);
        }
        // mSeekBar is expected to sit inside mView, so the new progress shows in the toast.
        mSeekBar.setProgress(content);
        toastA.show();
    }

    /**
     *  更新失败提示
     */
    public static void showUpdaErrorToast(Context context, String content) {
        if (toastC == null) {
            toastC = new Toast(context.getApplicationContext());
            toastC.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
            toastC.setDuration(Toast.LENGTH_SHORT);
            mTxUpdaError = new TextView(context.getApplicationContext());
            toastC.setView(mTxUpdaError);
        }
        // Concatenating with an empty string turns a null content into the text "null" instead of
        // throwing.
        mTxUpdaError.setText(""+content);
        toastC.show();
    }
    /**
     * 翻译Toast
     */
    public static void showTranslatorToast(Context context,String content){
        if (toastB==null){
            toastB = new Toast(context.getApplicationContext());
            toastB.setGravity(Gravity.CENTER_VERTICAL | Gravity.CENTER_HORIZONTAL, 0, 0);
            toastB.setDuration(Toast.LENGTH_SHORT);
            mTvToast = new TextView(context.getApplicationContext());
            toastB.setView(mTvToast);
        }
        mTvToast.setText(""+content);
        toastB.show();
    }

    /**
     * 取消并释放已创建的Toast
     */
    public static void cancleToast(){
        // After each cancel the field is set to null, so the next show call builds a new Toast and
        // TextView.
        if (toastB!=null){
            toastB.cancel();
            toastB=null;
        }
        if (toast!=null){
            toast.cancel();
            toast=null;
        }
        if(toastC!=null){
            toastC.cancel();
            toastC = null;
        }
    }
}
