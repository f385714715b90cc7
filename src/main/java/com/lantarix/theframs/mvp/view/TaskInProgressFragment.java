/*
 * Lists the current user's in-progress tasks with pull-to-refresh. It reuses the task-select
 * contract and TaskSelectPresenter, so it must implement every view callback of that contract, but
 * only taskInProgressResult does any work; the select and exchange callbacks are left empty.
 * initData sends the first request, sets up the RecyclerView over the shared list and makes each
 * pull resend the same request bean.
 */
package com.lantarix.theframs.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.TaskInProgressAdapter;
import com.lantarix.theframs.base.BaseFragment;
import com.lantarix.theframs.mvp.contarct.TaskSelectContract;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskSelectResultBean;
import com.lantarix.theframs.mvp.presenter.TaskSelectPresenter;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskInProgressFragment extends BaseFragment<TaskSelectContract.Presenter> implements TaskSelectContract.View {
    private View taskInProgress_view;
    private TaskInProgressAdapter mAdapter;
    private RecyclerView mRecyclerView;
    Unbinder unbinder;
    /**
     * Adapter's backing list; results are copied into it rather than replacing it, so the
     * adapter's reference stays valid.
     */
    List<TaskInProgressResultBean.DataBean> list = new ArrayList<>();
    List<TaskInProgressResultBean.DataBean> dataBeans;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    @Override
    protected void initData() {
        TaskInProgressBean taskInProgressBean = new TaskInProgressBean();
        // The stored user id is read once here; a missing value gives 0, and the same bean is
        // reused on every refresh.
        taskInProgressBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
        mPresenter.taskInProgress(taskInProgressBean);
        mRecyclerView = view.findViewById(R.id.task_in_progress_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TaskInProgressAdapter(R.layout.activity_task_in_progress_fragment_item, list);
        mRecyclerView.setAdapter(mAdapter);
        refresh.setOnRefreshListener(refreshLayout -> mPresenter.taskInProgress(taskInProgressBean));
    }

    @Override
    protected int getLayoutId() {
        // 设置Fragment 布局
        return R.layout.activity_task_in_progress_fragment;
    }

    @Override
    protected TaskSelectContract.Presenter onCreatePresenter() {
        // Same presenter class as TaskSelectFragment, but a separate instance bound to this view.
        return new TaskSelectPresenter(getActivity(), this );
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    public void fualt() {

    }

    @Override
    public void taskSelectResult(TaskSelectResultBean taskSelectResultBean) {

    }

    @Override
    public void taskExchangeResult(TaskExchangeResultBean taskExchangeResultBean) {

    }

    @Override
    public void taskInProgressResult(TaskInProgressResultBean taskInProgressResultBean) {
        // The refresh spinner is closed before the code is checked, so both success and error end
        // the pull.
        refresh.finishRefresh();
        // Only code 200 replaces the rows; for example, a response with two items clears the old
        // rows, adds those two and redraws.
        if (taskInProgressResultBean.getCode() == 200) {
            list.clear();
            dataBeans = taskInProgressResultBean.getData();
            list.addAll(dataBeans);
            mAdapter.notifyDataSetChanged();
        }else {
            ToastUtils.showShortToast(getActivity(), taskInProgressResultBean.getMsg());
        }
    }
}
