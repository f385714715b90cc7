/*
 * Lists the signed-in user's team members in a single unpaged request keyed by the user id from
 * `SPUtils`. Pull-to-refresh sends the same request again, and each successful result replaces the
 * whole list. The result and the `fault` callback both end the refresh indicator. The return
 * button calls `Back.onBack`, and the dividend label opens `MyTeamDividendActivity`.
 */
package com.lantarix.theframs.mvp.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.MyTeamAdapter;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.MyTeamContract;
import com.lantarix.theframs.mvp.model.bean.MyTeamBean;
import com.lantarix.theframs.mvp.model.bean.MyTeamResultBean;
import com.lantarix.theframs.mvp.presenter.MyTeamPresenter;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyTeamActivity extends BaseMainActivity<MyTeamContract.Presenter> implements MyTeamContract.View {

    @BindView(R.id.img_my_team_return)
    ImageButton imgMyTeamReturn;
    @BindView(R.id.team_fenhong)
    TextView teamFenhong;

    private RecyclerView mRecyclerView;
    private MyTeamAdapter mAdapter;

    /**
     * The adapter's backing list, changed in place so the adapter keeps seeing the same instance.
     */
    List<MyTeamResultBean.DataBean> list=new ArrayList<>();

    List<MyTeamResultBean.DataBean> dataBeans;

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @Override
    protected int getLayout() {
        return R.layout.activity_my_team;
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }
    @Override
    protected MyTeamContract.Presenter onCreatePresenter() {
        return new MyTeamPresenter(this, this);
    }
    @Override
    protected void initData() {
        // One request object, holding only the user id (0 when none is stored), serves the first
        // load and every refresh.
        MyTeamBean myTeamBean=new MyTeamBean();
        myTeamBean.setUserId(SPUtils.getInt("id",0,this));
        mRecyclerView= findViewById(R.id.myTeam_list);
        mPresenter.myTeam(myTeamBean);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MyTeamAdapter(R.layout.activity_my_team_item,list);
        mRecyclerView.setAdapter(mAdapter);
        // Only refresh is wired; the list has no load-more, since the whole team comes back in one
        // response.
        refresh.setOnRefreshListener((RefreshLayout refreshLayout) ->{
            mPresenter.myTeam(myTeamBean);
        });
    }


    @OnClick({R.id.img_my_team_return, R.id.team_fenhong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_my_team_return:
                Back back=new Back();
                back.onBack();
                break;
            case R.id.team_fenhong:
                Intent intent=new Intent(this,MyTeamDividendActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void myTeamResult(MyTeamResultBean myTeamResultBean) {

        // Ended before the code check, so the spinner stops on server errors as well as success.
        refresh.finishRefresh();

        if (myTeamResultBean.getCode()==200){
            Log.e("",""+myTeamResultBean.getData());
            // Clear-then-add replaces the whole list, so a refresh never duplicates rows.
            list.clear();
            dataBeans=myTeamResultBean.getData();
            list.addAll(dataBeans);
            mAdapter.notifyDataSetChanged();
        }else {
            // On a non-200 code the old rows stay and the server's message is shown.
            ToastUtils.showShortToast(this,myTeamResultBean.getMsg());
        }

    }

    @Override
    public void fault() {
        // A failed request only stops the indicator; the current rows stay and no message is
        // shown.
        refresh.finishRefresh();
    }

}
