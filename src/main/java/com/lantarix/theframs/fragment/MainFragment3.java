/*
 * Requests the task list for the stored user when the fragment's data is initialised, and keeps
 * the returned entries in memory. The presenter made in onCreatePresenter receives this fragment
 * as its view. initData sends the request through that presenter, and the result comes back via
 * taskSelectResult. getFragment3 and onDestroy keep one shared instance alive for an activity's
 * lifetime.
 */
package com.lantarix.theframs.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;

import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseFragment;
import com.lantarix.theframs.mvp.contarct.TaskSelectContract;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskSelectBean;
import com.lantarix.theframs.mvp.model.bean.TaskSelectResultBean;
import com.lantarix.theframs.mvp.presenter.TaskSelectPresenter;
import com.lantarix.theframs.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class MainFragment3 extends BaseFragment<TaskSelectContract.Presenter> implements TaskSelectContract.View {
    private static MainFragment3 mainFragment3;
    private View view;
    /**
     * Nothing here removes entries, so each successful response adds its items after those from
     * earlier calls.
     */
    List<TaskSelectResultBean.DataBean> list = new ArrayList<>();

    /**
     * Keeps one shared instance in a static field and returns it on every call after the first,
     * until it is destroyed with its activity.
     */
    public static MainFragment3 getFragment3() {
        if (mainFragment3 == null) {
            mainFragment3 = new MainFragment3();
        }
        return mainFragment3;
    }

    @Override
    protected void initData() {
        TaskSelectBean taskSelectBean = new TaskSelectBean();
        // The user ID is read through SPUtils under the key "id", with 0 given as the default
        // argument.
        taskSelectBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
        mPresenter.taskSelect(taskSelectBean);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_fragment3;
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected TaskSelectContract.Presenter onCreatePresenter() {
        return new TaskSelectPresenter(getActivity(),this);
    }

    @Override
    public void taskSelectResult(TaskSelectResultBean taskSelectResultBean) {
        // Only a code of 200 is handled, and any other code leaves list unchanged. getData() must
        // be non-null here, because size() is called on it before the append.
        if (taskSelectResultBean.getCode() == 200) {
            int num = taskSelectResultBean.getData().size();
            List<TaskSelectResultBean.DataBean> dataBeans = taskSelectResultBean.getData();
            Log.w("12", "数据" + num);
            Log.w("12", "数据" + taskSelectResultBean.getData());
            list.addAll(dataBeans);
        }
    }

    @Override
    public void taskExchangeResult(TaskExchangeResultBean taskExchangeResultBean) {

    }

    @Override
    public void taskInProgressResult(TaskInProgressResultBean taskInProgressResultBean) {

    }


    @Override
    public void fualt() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A later activity gets a new instance instead of this destroyed one.
        if (mainFragment3 == this) {
            mainFragment3 = null;
        }
    }
}
