/*
 * Sends a refresh request for the user id kept in preferences (0 if none) as soon as the activity
 * initialises. The reply is reported only through toasts, and getLayout returns 0.
 */
package com.lantarix.theframs.mvp.view;

import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.RefreshContract;
import com.lantarix.theframs.mvp.model.bean.RefreshBean;
import com.lantarix.theframs.mvp.model.bean.RefreshResultBean;
import com.lantarix.theframs.mvp.presenter.RefreshPresenter;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;

public class RefreshActivity extends BaseMainActivity<RefreshContract.Presenter> implements RefreshContract.View {
    @Override
    protected RefreshContract.Presenter onCreatePresenter() {
        return new RefreshPresenter(this,this);
    }

    @Override
    protected int getLayout() {
        return 0;
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        RefreshBean refreshBean=new RefreshBean();
        int id = SPUtils.getInt("id", 0, this);
        refreshBean.setUserId(id);
        mPresenter.refresh(refreshBean);
    }

    @Override
    public void refreshResult(RefreshResultBean refreshResultBean) {
       // The server's message is always shown. A 200 code adds a second toast with the local
       // success text.
       ToastUtils.showShortToast(this,refreshResultBean.getMsg());
        if (refreshResultBean.getCode()==200){
            ToastUtils.showShortToast(this,getResources().getString(R.string.refresh_success));
        }

    }

    @Override
    public void refreshfault() {

    }
}
