/*
 * Shows the current user's task history in a pull-to-refresh list. initData builds one request
 * bean holding the stored user id, asks the presenter for the history, and wires up the
 * RecyclerView and the refresh listener. The presenter answers through taskHistoryResult, which
 * refills the shared list. The same bean is reused for every refresh.
 */
package com.lantarix.theframs.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.TaskHistoryAdapter;
import com.lantarix.theframs.base.BaseFragment;
import com.lantarix.theframs.mvp.contarct.TaskHistoryContract;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.mvp.presenter.TaskHistoryPresenter;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskHistoryFragment extends BaseFragment<TaskHistoryContract.Presenter> implements TaskHistoryContract.View {

    private RecyclerView mRecyclerView;
    private TaskHistoryAdapter mAdapter;
    List<TaskInProgressResultBean.DataBean> dataBeans;
    /**
     * Backing list handed to the adapter; it is cleared and refilled in place so the adapter keeps
     * seeing the same instance.
     */
    List<TaskInProgressResultBean.DataBean> historyList = new ArrayList<>();
    Unbinder unbinder;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    @Override
    protected void initData() {
        TaskInProgressBean taskInProgressBean = new TaskInProgressBean();
        // The user id comes from shared preferences, with 0 when none is stored.
        taskInProgressBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
        mRecyclerView = view.findViewById(R.id.task_history_list);
        mPresenter.taskHistory(taskInProgressBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TaskHistoryAdapter(R.layout.activity_task_history_fragment_item, historyList);
        mRecyclerView.setAdapter(mAdapter);
        // Pull-to-refresh repeats the same request with the same bean built above.
        refresh.setOnRefreshListener(refreshLayout -> mPresenter.taskHistory(taskInProgressBean));

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_history_fragment;
    }

    @Override
    protected TaskHistoryContract.Presenter onCreatePresenter() {
        return new TaskHistoryPresenter(getActivity(), this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    public void fualt() {

    }

    @Override
    public void taskHistoryResult(TaskInProgressResultBean taskInProgressResultBean) {
        // Stops the refresh spinner on every response, whether or not the code is 200.
        refresh.finishRefresh();
        if (taskInProgressResultBean.getCode()==200){
            historyList.clear();
            dataBeans = taskInProgressResultBean.getData();
            historyList.addAll(dataBeans);
            mAdapter.notifyDataSetChanged();
        }else {
            // On a non-200 code the previous rows stay on screen and only the server message is
            // toasted.
            ToastUtils.showShortToast(getActivity(), taskInProgressResultBean.getMsg());
        }
    }
}
