/*
 * Sets up fragment pages in a fixed order: inflate, bind views, create the presenter, then call
 * initData.
 */
package com.lantarix.theframs.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Fragment 基类：加载 getLayoutId() 到 view、ButterKnife 绑定、Presenter，再 initData
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected View view;
    protected P mPresenter;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // The presenter is created after binding and before initData, so initData can use both
        // views and presenter.
        mPresenter = onCreatePresenter();
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract P onCreatePresenter();

    /**
     * 是否注册 EventBus
     */
    protected abstract boolean setEventBus();

    protected abstract void initData();
}
