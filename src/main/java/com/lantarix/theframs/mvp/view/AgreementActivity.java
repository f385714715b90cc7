/*
 * Static screen that only inflates the agreement layout and closes when its back image is tapped.
 */
package com.lantarix.theframs.mvp.view;

import butterknife.OnClick;

import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.base.BasePresenter;

/**
 * 用户协议: opened from the register screen; shows the agreement text and goes back.
 */
public class AgreementActivity extends BaseMainActivity<BasePresenter> {

    @Override
    protected int getLayout() {
        return R.layout.activity_agreement;
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        // No presenter is created because the screen makes no requests, so the base class is given
        // null.
        return null;
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    /**
     * Nothing to load: the agreement text comes entirely from the layout.
     */
    @Override
    protected void initData() {

    }

    @OnClick(R.id.img_agreement_return)
    public void onViewClicked() {
        finish();
    }
}
