package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.lantarix.theframs.mvp.contarct.ChooseOrchardContract;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;

public class ChooseOrchardPresenter extends ChooseOrchardContract.Presenter {

    private Context mContext;
    private ChooseOrchardContract.View mView;

    public ChooseOrchardPresenter(Context context, ChooseOrchardContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void chooseOrchard(TaskInProgressBean taskInProgressBean) {

    }
}
