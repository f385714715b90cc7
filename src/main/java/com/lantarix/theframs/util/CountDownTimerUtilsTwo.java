/*
 * Shows a CountDownTimer's remaining time in a TextView. Each tick and the finish write through
 * format, and nothing happens until the caller calls start().
 */
package com.lantarix.theframs.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 倒计时：每次 tick 把剩余时间以 时:分:秒（如 00:40:00）写入 TextView，结束时显示 00:00:00
 */
public class CountDownTimerUtilsTwo extends CountDownTimer {

    private TextView mTextView;

    public CountDownTimerUtilsTwo(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setText(format(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        mTextView.setText(format(0));
    }

    /**
     * 小时不按天折算，超过 24 小时照写（如 25:00:00）
     */
    private static String format(long millis) {
        long seconds = millis / 1000;
        // Example: 5,025,000 ms is 5025 s, which prints as 01:23:45.
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
