/*
 * Shows the user's friends for stealing vegetables, with an empty-state panel and pull-to-refresh.
 * initData sends the friend-list request for the stored user id and sets up the list. A row's
 * go_state button opens FriendOrchardActivity for that friend. When that screen returns with
 * result code 666 and stealResult true, the list is requested again. vegetealFriendListResult
 * refills the shared list and decides whether the empty panel shows.
 */
package com.lantarix.theframs.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.VegetealFriendListAdapter;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.VegetealFriendList1Contract;
import com.lantarix.theframs.mvp.model.bean.FriendOrchardResultBean;
import com.lantarix.theframs.mvp.model.bean.VegetealFriendListBean;
import com.lantarix.theframs.mvp.model.bean.VegetealFriendListResultBean;
import com.lantarix.theframs.mvp.model.bean.VegetealResultBean;
import com.lantarix.theframs.mvp.presenter.VegetealFriendListPresenter;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class VegetealActivity extends BaseMainActivity<VegetealFriendList1Contract.Presenter> implements VegetealFriendList1Contract.View{

    @BindView(R.id.img_vegeteal_return)
    ImageButton imgVegetealReturn;
    private RecyclerView mRecyclerView;
    private VegetealFriendListAdapter mAdapter;
    /**
     * Adapter's backing list; the click handler reads friendId and nickname from it by row
     * position.
     */
    List<VegetealFriendListResultBean.DataBean> list = new ArrayList<>();
    List<VegetealFriendListResultBean.DataBean> dataBeans;
    @BindView(R.id.none_friend_show)
    RelativeLayout noneFriendShow;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @Override
    protected void initData() {
        // This bean is captured by the refresh listener, so every pull resends the same user id.
        VegetealFriendListBean vegetealFriendListBean = new VegetealFriendListBean();
        vegetealFriendListBean.setUserId(SPUtils.getInt("id", 0, this));
        mRecyclerView = findViewById(R.id.vegeteal_list);
        mPresenter.vegetealFriendList(vegetealFriendListBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new VegetealFriendListAdapter(R.layout.activity_vegeteal_item, list);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.go_state:
                        // The friend's id and nickname travel as the extras friendId and
                        // friendName, and request code 666 is used.
                        Intent intent = new Intent(VegetealActivity.this, FriendOrchardActivity.class);
                        int friendId = list.get(position).getFriendId();
                        String nickName = list.get(position).getNickname();
                        Bundle bundle = new Bundle();
                        bundle.putInt("friendId", friendId);
                        bundle.putString("friendName", nickName);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 666);
                        break;

                }
            }
        });
        refresh.setOnRefreshListener(refreshLayout -> mPresenter.vegetealFriendList(vegetealFriendListBean));
    }

    /**
     * 返回到该界面时是否成功去偷白菜
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, not requestCode, so any returning screen that sets result 666
        // triggers this path.
        switch (resultCode){
            case 666:
                boolean isStealed = data.getBooleanExtra("stealResult", false);
                if(isStealed){
                    // A fresh bean with the stored user id is built for the reload, and its answer
                    // goes to vegetealFriendListResult like any other.
                    VegetealFriendListBean vegetealFriendListBean = new VegetealFriendListBean();
                    vegetealFriendListBean.setUserId(SPUtils.getInt("id", 0, this));
                    mPresenter.vegetealFriendList(vegetealFriendListBean);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_vegeteal;
    }

    @Override
    protected VegetealFriendList1Contract.Presenter onCreatePresenter() {
        return new VegetealFriendListPresenter(VegetealActivity.this, this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @OnClick(R.id.img_vegeteal_return)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void vegetealFriendListResult(VegetealFriendListResultBean vegetealFriendListResultBean) {
        // The spinner is stopped first, for successes and errors alike.
        refresh.finishRefresh();
        // When the code is 200 and the data is empty the panel is shown here; the block below then
        // hides and re-shows it, so the final state is settled there.
        if (vegetealFriendListResultBean.getCode() == 200 && vegetealFriendListResultBean.getData().size() == 0 ) {
            Log.e("friendlist", ""+vegetealFriendListResultBean.getData().size());
            noneFriendShow.setVisibility(View.VISIBLE);
        }
        // On code 200 the panel ends up visible exactly when the list is empty. With 3 friends the
        // rows are replaced and the panel stays gone; with 0 it is hidden, then shown again at the
        // bottom.
        if (vegetealFriendListResultBean.getCode() == 200) {
            list.clear();
            noneFriendShow.setVisibility(View.GONE);
            dataBeans = vegetealFriendListResultBean.getData();
            list.addAll(dataBeans);
            mAdapter.notifyDataSetChanged();
            if (vegetealFriendListResultBean.getData().size() == 0 ) {
                Log.e("friendlist", ""+vegetealFriendListResultBean.getData().size());
                noneFriendShow.setVisibility(View.VISIBLE);
            }
        }else{
            // Errors leave the old rows and the panel as they were and show the server message as
            // a long toast.
            ToastUtils.showLongToast(this, vegetealFriendListResultBean.getMsg());
        }

    }

    /**
     * The remaining contract callbacks are empty; this screen only uses the friend-list result.
     */
    @Override
    public void friendOrchardResult(FriendOrchardResultBean friendOrchardResultBean) {

    }

    @Override
    public void vegetealResult(VegetealResultBean vegetealResultBean) {

    }

    @Override
    public void vegetealfualt() {

    }
}
