/*
 * Shows the saved user's orchard entries in a vertical list. initData sends a TaskInProgressBean
 * carrying the user id to the presenter and attaches an adapter built on the shared list.
 * chooseOrchardResult refills that same list in place and notifies the adapter.
 */
package com.lantarix.theframs.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.ChooseOrchardAdapter;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.ChooseOrchardContract;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.mvp.presenter.ChooseOrchardPresenter;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChooseOrchardActivity extends BaseMainActivity<ChooseOrchardContract.Presenter> implements ChooseOrchardContract.View {


    private ChooseOrchardAdapter mAdapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Backing list owned jointly with mAdapter; it is cleared and refilled in place, never
     * reassigned, so the adapter keeps seeing it.
     */
    List<TaskInProgressResultBean.DataBean> list = new ArrayList<>();
    /**
     * Holds the data of the last accepted answer, copied into list.
     */
    List<TaskInProgressResultBean.DataBean> dataBeans ;
    private RecyclerView mRecyclerView;
    private View mainExchangeFrams;
    private RelativeLayout vineyard_change;


    @Override
    protected int getLayout() {
        return R.layout.activity_choose__orchard;
    }

    @Override
    protected ChooseOrchardContract.Presenter onCreatePresenter() {
        return new ChooseOrchardPresenter(this, this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void initData() {

        TaskInProgressBean taskInProgressBean = new TaskInProgressBean();
        // A user id of 0 is sent when none has been saved.
        taskInProgressBean.setUserId(SPUtils.getInt("id", 0, this));

        mRecyclerView = findViewById(R.id.orchard_list);
        // chooseOrchardResult uses mAdapter, so it relies on the answer arriving after the adapter
        // is created below.
        mPresenter.chooseOrchard(taskInProgressBean);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new ChooseOrchardAdapter(R.layout.activity_choose__orchard_item, list);
        mRecyclerView.setAdapter(mAdapter);

    }


    @Override
    public void chooseOrchardResult(TaskInProgressResultBean taskInProgressResultBean) {

        // A null answer shows a fixed toast and leaves the list unchanged.
        if(taskInProgressResultBean==null){
            ToastUtils.showShortToast(this,"6252652566");
        }else {
            // The server message is toasted first. Only code 200 then replaces the list; a refusal
            // keeps it.
            ToastUtils.showShortToast(this,taskInProgressResultBean.getMsg());
            if(taskInProgressResultBean.getCode()==200){
                list.clear();
                dataBeans=taskInProgressResultBean.getData();
                list.addAll(dataBeans);
                mAdapter.notifyDataSetChanged();
            }
        }


    }

    @Override
    public void fualt() {

    }
}
