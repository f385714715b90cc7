/*
 * Shows a friend's orchard list and lets the current user steal from one of its plots. initData
 * reads the friend's id and name from the launching intent, asks the presenter for the orchard
 * data and sets up the list, pull-to-refresh and the return button. The presenter answers through
 * friendOrchardResult, which refills the list behind the adapter, and through vegetealResult,
 * which closes the screen with a result on success. Both requests take the user id from the "id"
 * entry in SPUtils, defaulting to 0.
 */
package com.lantarix.theframs.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.FriendOrchardAdapter;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.VegetealFriendList1Contract;
import com.lantarix.theframs.mvp.model.bean.FriendOrchardBean;
import com.lantarix.theframs.mvp.model.bean.FriendOrchardResultBean;
import com.lantarix.theframs.mvp.model.bean.VegetealBean;
import com.lantarix.theframs.mvp.model.bean.VegetealFriendListResultBean;
import com.lantarix.theframs.mvp.model.bean.VegetealResultBean;
import com.lantarix.theframs.mvp.presenter.VegetealFriendListPresenter;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class FriendOrchardActivity extends BaseMainActivity< VegetealFriendList1Contract.Presenter> implements VegetealFriendList1Contract.View{
    @BindView(R.id.friend_guoyuan_return)
    ImageButton friendGuoyuanReturn;
    @BindView(R.id.other_orchard_list)
    RecyclerView otherOrchardList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.user_orchard)
    TextView userOrchard;

    int friendId; //好友ID
    FriendOrchardAdapter mAdapter;
    FriendOrchardBean friendOrchardBean;
    List<FriendOrchardResultBean.DataBean> dataBeans;
    String nickName;//好友昵称
    VegetealBean vegetealBean;
    /**
     * Backing list given to the adapter once; each load clears and refills it in place, so the
     * adapter always shows this same list object.
     */
    List<FriendOrchardResultBean.DataBean> list = new ArrayList<>();

    @Override
    protected void initData() {

        Intent intent = getIntent();
        // All setup, including the list and its click handling, runs only when an intent exists;
        // the extras bundle is read directly and must contain friendId and friendName.
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            friendId = bundle.getInt("friendId");
            nickName = bundle.getString("friendName");
            userOrchard.setText(nickName);
            //请求好友果园数据
            friendOrchardBean = new FriendOrchardBean();
            friendOrchardBean.setUserId(SPUtils.getInt("id", 0, FriendOrchardActivity.this));
            friendOrchardBean.setFriendId(friendId);
            mPresenter.friendOrchard(friendOrchardBean);
            LinearLayoutManager friendOrchardLinear = new LinearLayoutManager(FriendOrchardActivity.this);
            friendOrchardLinear.setOrientation(LinearLayoutManager.VERTICAL);
            otherOrchardList.setLayoutManager(friendOrchardLinear);
            mAdapter = new FriendOrchardAdapter(R.layout.activity_other_orchard_item, list);
            mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Only the go_steal child sends a request. position indexes list, which holds
                    // the rows from the last friendOrchardResult.
                    if (view.getId() == R.id.go_steal) {
                        vegetealBean = new VegetealBean();
                        vegetealBean.setUserId(SPUtils.getInt("id", 0, FriendOrchardActivity.this));
                        vegetealBean.setFarmsId(list.get(position).getFarmsId());
                        mPresenter.vegeteal(vegetealBean);
                    }
                }
            });
            otherOrchardList.setAdapter(mAdapter);
            // Refreshing only sends the request again; friendOrchardResult stops the spinner.
            refresh.setOnRefreshListener(refreshLayout -> mPresenter.friendOrchard(friendOrchardBean));
            friendGuoyuanReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The return button always reports stealResult true with RESULT_OK, whether or
                    // not anything was stolen.
                    Intent intent = new Intent();
                    intent.putExtra("stealResult", true);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            });
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_friend_orchard;
    }

    @Override
    protected VegetealFriendList1Contract.Presenter onCreatePresenter() {
        return new VegetealFriendListPresenter(FriendOrchardActivity.this, this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }


    /**
     * 好友蔬菜园
     *
     * @param friendOrchardResultBean
     */
    @Override
    public void friendOrchardResult(FriendOrchardResultBean friendOrchardResultBean) {
        // The spinner is stopped before the code check so it ends for both successful and failed
        // responses.
        refresh.finishRefresh();
        if (friendOrchardResultBean.getCode()==200) {
            list.clear();
            // The rows are replaced, not appended. For example, a reload that returns 3 rows
            // leaves exactly those 3 in list.
            dataBeans = friendOrchardResultBean.getData();
            list.addAll(dataBeans);
            mAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShortToast(FriendOrchardActivity.this, friendOrchardResultBean.getMsg());
        }
    }

    @Override
    public void vegetealfualt() {

    }

    /**
     * 偷菜接口
     *
     * @param vegetealResultBean
     */
    @Override
    public void vegetealResult(VegetealResultBean vegetealResultBean) {
        if (vegetealResultBean.getCode()==200) {
            ToastUtils.showShortToast(FriendOrchardActivity.this,"偷取成功！");
            Intent intent = new Intent();
            intent.putExtra("stealResult", true);
            // A successful steal finishes with result code 666 rather than the RESULT_OK used by
            // the return button, so the caller can tell the two exits apart by the code.
            setResult(666, intent);
            finish();
        } else {
            ToastUtils.showShortToast(FriendOrchardActivity.this,vegetealResultBean.getMsg());
        }
    }

    @Override
    public void vegetealFriendListResult(VegetealFriendListResultBean vegetealFriendListResultBean) {

    }

}
