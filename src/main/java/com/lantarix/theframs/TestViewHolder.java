/*
 * Adds one field to the library's view holder: the row's own countdown timer, so adapters can
 * cancel it when the row is rebound.
 */
package com.lantarix.theframs;

import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lantarix.theframs.util.CountDownTimerUtilsTwo;

public class TestViewHolder extends BaseViewHolder {
    public CountDownTimerUtilsTwo countDownTimerUtils;

    public TestViewHolder(View view) {
        super(view);
    }

}
