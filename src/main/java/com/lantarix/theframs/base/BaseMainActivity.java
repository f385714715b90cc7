/*
 * Sets up activity pages: it applies the layout, binds views, creates the presenter and registers
 * the page with App's manager. It then calls initData last. It also owns one lazily created
 * loading dialog, which it dismisses when the page is destroyed.
 */
package com.lantarix.theframs.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.lantarix.theframs.App;

import butterknife.ButterKnife;

/**
 * 页面基类：布局、ButterKnife 绑定、Presenter，登记到 App 的 Activity 管理，再 initData
 */
public abstract class BaseMainActivity<P extends BasePresenter> extends AppCompatActivity {

    protected P mPresenter;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A layout id of 0 skips setContentView, and ButterKnife then binds against whatever
        // content is already there.
        if (getLayout() != 0) {
            setContentView(getLayout());
        }
        ButterKnife.bind(this);
        mPresenter = onCreatePresenter();
        // Registration lets finishAll close this page; it relies on App.onCreate having created
        // the manager.
        App.getActivityManage().addActivity(this);
        initData();
    }

    protected abstract int getLayout();

    protected abstract P onCreatePresenter();

    /**
     * 是否注册 EventBus
     */
    protected abstract boolean setEventBus();

    protected abstract void initData();

    /**
     * 加载中提示，可按返回键取消
     */
    protected void showLoadingDialog() {
        // The dialog is built once per activity and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy, so a showing dialog does not outlive its window.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
