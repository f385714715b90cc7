/*
 * Lists the tasks the user can exchange and handles the exchange flow. Each row's exchange button
 * opens a centred pay-password popup. Pressing Sure checks the stored real-name flag, a non-empty
 * password and the row's remaining times before sending a TaskExchangeBean through the presenter.
 * A successful exchange shows a toast, reloads the list with the same taskSelectBean and posts a
 * message to mhandler. Pull-to-refresh and the initial load both go through taskSelect with that
 * one bean.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.TaskSelectAdapter;
import com.lantarix.theframs.base.BaseFragment;
import com.lantarix.theframs.mvp.contarct.TaskSelectContract;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeBean;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskSelectBean;
import com.lantarix.theframs.mvp.model.bean.TaskSelectResultBean;
import com.lantarix.theframs.mvp.presenter.TaskSelectPresenter;
import com.lantarix.theframs.util.LiWindow;
import com.lantarix.theframs.util.MD5Util;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class TaskSelectFragment extends BaseFragment<TaskSelectContract.Presenter> implements TaskSelectContract.View {

    private TaskSelectAdapter mAdapter;
    private Button sure, cancel;
    private RecyclerView mRecyclerView;
    Unbinder unbinder;
    /**
     * Backing list of the adapter, refilled in place by taskSelectResult; the click handlers read
     * rows from it by position.
     */
    List<TaskSelectResultBean.DataBean> list = new ArrayList<>();
    List<TaskSelectResultBean.DataBean> dataBeans;
    private EditText edPayPwd;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    /**
     * Kept as a field because both the refresh listener and the post-exchange reload resend it.
     */
    TaskSelectBean taskSelectBean;
    private Handler mhandler = new Handler();


    @Override
    protected void initData() {
        taskSelectBean = new TaskSelectBean();
        // A missing stored id gives -1 here, while the exchange request below falls back to 0.
        taskSelectBean.setUserId(SPUtils.getInt("id", -1, getActivity()));
        mPresenter.taskSelect(taskSelectBean);
        mRecyclerView = view.findViewById(R.id.task_select_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new TaskSelectAdapter(R.layout.activity_task_select_fragment_item, list);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.task_exchange_btn:
                        // A new popup and layout are made on each click; edPayPwd, sure and cancel
                        // are fields that get overwritten to point at the latest popup's views.
                        LiWindow liWindow = new LiWindow(getActivity());
                        View pay_password = LayoutInflater.from(getActivity()).inflate(R.layout.pay_password, null);
                        liWindow.showCenterPopupWindowPwd(pay_password);
                        edPayPwd = pay_password.findViewById(R.id.input_pay_pwd);
                        cancel = pay_password.findViewById(R.id.cancel_exchange);
                        sure = pay_password.findViewById(R.id.sure_exchange);
                        sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The checks run in order and each returns early with a toast: a
                                // real-name flag of 0 stops first, then an empty password, then a
                                // row with no times left, so nothing is sent unless all three
                                // pass.
                                int isReal = SPUtils.getInt("isReal", 0, getActivity());
                                if(isReal == 0){
                                    ToastUtils.showShortToast(getActivity(), "你未进行实名认证不能兑换！");
                                    return;
                                }else if(TextUtils.isEmpty(edPayPwd.getText().toString().trim())){
                                    ToastUtils.showShortToast(getActivity(), "请输入支付密码");
                                    return;
                                }

                                // position is the row index captured when the button was clicked;
                                // the row is read from list only now, when Sure is pressed.
                                int times = list.get(position).getTimes();
                                if(times == 0){
                                    ToastUtils.showShortToast(getActivity(), "该果园兑换次数已经没有了！");
                                    return;
                                }
                                TaskExchangeBean taskExchangeBean = new TaskExchangeBean();
                                taskExchangeBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
                                taskExchangeBean.setTpye(list.get(position).getType());
                                // Emptiness was checked on the trimmed text, but the hash is taken
                                // of the raw text, so leading or trailing spaces become part of
                                // the hashed password.
                                taskExchangeBean.setPayPwd(MD5Util.MD5(edPayPwd.getText().toString()));
                                mPresenter.taskExchange(taskExchangeBean);
                                // The popup is closed right after the request is handed to the
                                // presenter, before any result comes back.
                                liWindow.closePopupWindow();
                            }
                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                liWindow.closePopupWindow();
                            }
                        });
                        break;
                }
            }
        });
        refresh.setOnRefreshListener(refreshLayout -> mPresenter.taskSelect(taskSelectBean));
    }

    @Override
    protected int getLayoutId() {
        // 设置Fragment 布局
        return R.layout.activity_task_select_fragment;
    }

    @Override
    protected TaskSelectContract.Presenter onCreatePresenter() {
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
        refresh.finishRefresh();
        // A non-200 code only stops the refresh; unlike the other task lists, no message is shown
        // and the old rows stay.
        if (taskSelectResultBean.getCode() == 200) {
            list.clear();
            dataBeans = taskSelectResultBean.getData();
            list.addAll(dataBeans);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void taskExchangeResult(TaskExchangeResultBean taskExchangeResultBean) {
        // On success the list is requested again, so the row's times and state come from the
        // server; on failure the server message is shown and nothing is reloaded.
        if (taskExchangeResultBean.getCode() == 200){
            ToastUtils.showShortToast(getActivity(),"兑换成功");
            mPresenter.taskSelect(taskSelectBean);
            Message msg = Message.obtain();
            msg.what = 120;
            msg.obj = "已兑换";
            mhandler.sendMessage(msg);
        }else{
            ToastUtils.showShortToast(getActivity(), taskExchangeResultBean.getMsg());
        }

    }

    @Override
    public void taskInProgressResult(TaskInProgressResultBean taskInProgressResultBean) {

    }
}
