/*
 * Shows the user's team dividends as a paged list with pull-to-refresh and load-more. It uses the
 * same paging as the gold-bean income list: `pageNo` and `size` drive each request, page 1
 * replaces the rows, and later pages append. Load-more stays on only after a full page. Both a
 * non-200 response and `fault` step `pageNo` back after a load-more, so the failed page is
 * requested again next time.
 */
package com.lantarix.theframs.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.MyTeamDividendAdapter;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.MyTeamDividendContract;
import com.lantarix.theframs.mvp.model.bean.MyTeamDividendBean;
import com.lantarix.theframs.mvp.model.bean.MyTeamDividendResultBean;
import com.lantarix.theframs.mvp.presenter.MyTeamDividendPresenter;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyTeamDividendActivity extends BaseMainActivity<MyTeamDividendContract.Presenter> implements MyTeamDividendContract.View {

    @BindView(R.id.img_my_team_return)
    ImageButton imgMyTeamReturn;
    private RecyclerView mRecyclerView;
    private MyTeamDividendAdapter mAdapter;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * The page from the last successful response, compared against `size` to decide whether more
     * pages may exist.
     */
    List<MyTeamDividendResultBean.DataBean.ContentBean> contentBeans;

    /**
     * The adapter's backing list; it must be changed in place because the adapter was built on
     * this instance.
     */
    List<MyTeamDividendResultBean.DataBean.ContentBean> list=new ArrayList<>();
    /**
     * Refresh sets it to 1, load-more adds 1, and a failure after a load-more takes 1 off again.
     */
    int pageNo=1;
    private int size=10;
    @Override
    protected int getLayout() {
        return R.layout.activity_my_team__dividend;
    }

    @Override
    protected MyTeamDividendContract.Presenter onCreatePresenter() {
        return new MyTeamDividendPresenter(this, this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        // The first page is requested before the list view and adapter are set up; later requests
        // go through `initTeamDividendList`.
        MyTeamDividendBean myTeamDividendBean=new MyTeamDividendBean();
        myTeamDividendBean.setUserId(SPUtils.getInt("id",0,this));
        myTeamDividendBean.setPage(pageNo);
        myTeamDividendBean.setPageSize(size);
        mPresenter.myTeamDividend(myTeamDividendBean);
        mRecyclerView= findViewById(R.id.my_team_dividend_list);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new MyTeamDividendAdapter(R.layout.activity_my_team__dividend_item,list);
        mRecyclerView.setAdapter(mAdapter);
        refresh.setOnRefreshListener((RefreshLayout refreshLayout) ->{
            pageNo=1;
            initTeamDividendList();
        });
        refresh.setOnLoadMoreListener((RefreshLayout refreshLayout) ->{
            pageNo+=1;
            myTeamDividendBean.setPage(pageNo);
            initTeamDividendList();
        });
    }
    /**
     * Builds a new request from the current `pageNo`, so both listeners set `pageNo` before
     * calling this.
     */
    private void initTeamDividendList(){
        MyTeamDividendBean myTeamDividendBean=new MyTeamDividendBean();
        myTeamDividendBean.setUserId(SPUtils.getInt("id",0,this));
        myTeamDividendBean.setPage(pageNo);
        myTeamDividendBean.setPageSize(size);
        mPresenter.myTeamDividend(myTeamDividendBean);
    }

    @OnClick(R.id.img_my_team_return)
    public void onViewClicked() {
        Back back=new Back();
        back.onBack();
    }

    @Override
    public void myTeamDividendResult(MyTeamDividendResultBean myTeamDividendResultBean) {

        refresh.finishRefresh();
        refresh.finishLoadMore();

        if (myTeamDividendResultBean.getCode()==200){
            // Page 1 clears the earlier rows and later pages append to them.
            if (pageNo==1){
                list.clear();
            }
            contentBeans=myTeamDividendResultBean.getData().getContent();
            if (contentBeans!=null){
                list.addAll(contentBeans);
            }
            mAdapter.notifyDataSetChanged();
            // With `size` 10, a full page of 10 keeps load-more on; 4 rows or a null page turns it
            // off because nothing is left to fetch.
            if (contentBeans!=null&&contentBeans.size()==size){
                refresh.setEnableLoadMore(true);
            }else {
                refresh.setEnableLoadMore(false);
            }
        }else {
            // A failed load-more gives its page back, so the next one asks for it again.
            if (pageNo>1){
                pageNo--;
            }
            ToastUtils.showShortToast(this,myTeamDividendResultBean.getMsg());
        }
    }

    /**
     * Ends both indicators and, after a load-more, steps back one page. For example, a failure on
     * page 3 leaves `pageNo` at 2, so the next load-more asks for 3 again. No message is shown.
     */
    @Override
    public void fault() {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (pageNo>1){
            pageNo--;
        }
    }
}
