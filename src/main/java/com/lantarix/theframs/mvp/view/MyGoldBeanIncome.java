/*
 * Shows the signed-in user's gold-bean income as a paged list that supports pull-to-refresh and
 * load-more. Each request is built from the current `pageNo`, the page size and the user id read
 * through `SPUtils` under key "id", and is sent through the presenter. `myGoldBeanIncome` receives
 * the result. It clears `list` when `pageNo` is 1 and appends otherwise, then turns load-more on
 * only when a full page came back. `myGoldBeanFailure` ends both indicators and steps `pageNo`
 * back, so the next load-more asks for the same page again.
 */
package com.lantarix.theframs.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.GoldBeanIncomeAdapter;
import com.lantarix.theframs.base.BaseFragment;
import com.lantarix.theframs.mvp.contarct.MyGoldBeanContract;
import com.lantarix.theframs.mvp.model.bean.MyGoldBean;
import com.lantarix.theframs.mvp.model.bean.MyGoldResultBean;
import com.lantarix.theframs.mvp.presenter.MyGoldBeanPresenter;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class MyGoldBeanIncome extends BaseFragment<MyGoldBeanContract.Presenter> implements MyGoldBeanContract.View {

    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private RecyclerView mRecyclerView;
    private GoldBeanIncomeAdapter mAdapter;
    Unbinder unbinder;

    /**
     * Holds the page from the last successful response, which is checked against `size` to decide
     * whether load-more stays on.
     */
    List<MyGoldResultBean.DataBean.ContentBean> contentBeans;
    /**
     * Refresh resets this to 1, load-more adds 1, and a failure after load-more takes 1 off, so it
     * always names the page last requested.
     */
    int pageNo=1;
    /**
     * Serves both as the requested page size and as the full-page test: a response with exactly
     * this many rows keeps load-more on.
     */
    private int size=10;
    /**
     * The adapter is built on this exact instance, so rows must change through `clear` and
     * `addAll` on it; assigning a new list would leave the adapter showing the old one.
     */
    List<MyGoldResultBean.DataBean.ContentBean> list=new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gold_bean_income;
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected MyGoldBeanContract.Presenter onCreatePresenter() {
        return new MyGoldBeanPresenter(getActivity(),this);
    }
    /**
     * Builds a fresh request each call from the current `pageNo`, so callers only need to set
     * `pageNo` before calling it; content type 1 is sent for income.
     */
    private void queryIncome(){
        MyGoldBean myGoldBean = new MyGoldBean();
        myGoldBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
        myGoldBean.setPage(pageNo);
        myGoldBean.setPageSize(size);
        myGoldBean.setContentType(1);
        mPresenter.myGoldBeanIncome(myGoldBean);
    }
    @Override
    protected void initData() {

        MyGoldBean myGoldBean = new MyGoldBean();
        myGoldBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
        myGoldBean.setPage(pageNo);
        myGoldBean.setPageSize(size);
        myGoldBean.setContentType(1);
        mPresenter.myGoldBeanIncome(myGoldBean);
        mRecyclerView = view.findViewById(R.id.income_list);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new GoldBeanIncomeAdapter(R.layout.activity_my_gold_bean_income_item,list);
        mRecyclerView.setAdapter(mAdapter);
        refresh.setOnRefreshListener((RefreshLayout refreshLayout) ->{
            //刷新
            pageNo=1;
            queryIncome();
        });
        refresh.setOnLoadMoreListener((RefreshLayout refreshLayout) ->{
            pageNo+=1;
            myGoldBean.setPage(pageNo);
            queryIncome();
        });
    }

    @Override
    public void myGoldBeanIncome(MyGoldResultBean myGoldResultBean) {
        // One handler serves both gestures, so both indicators are ended whichever one started the
        // request.
        refresh.finishRefresh();
        refresh.finishLoadMore();

       if (myGoldResultBean.getCode()==200){
            // Page 1 replaces the rows and later pages append. For example, a refresh sets
            // `pageNo` to 1, and the old rows are dropped only once the new page arrives.
            if (pageNo==1){
                list.clear();
            }
            contentBeans = myGoldResultBean.getData().getContent();
            if (contentBeans!=null){
                list.addAll(contentBeans);
            }
            mAdapter.notifyDataSetChanged();
            // With `size` 10, a page of 10 rows keeps load-more on; 7 rows or a null page turns it
            // off, because the list has reached its end.
            if (contentBeans!=null&&contentBeans.size()==size){
                refresh.setEnableLoadMore(true);
            }else {
                refresh.setEnableLoadMore(false);
            }
        }else {
           // A non-200 code leaves the list as it was and shows the server's message.
           ToastUtils.showShortToast(getActivity(),myGoldResultBean.getMsg());
       }
    }

    @Override
    public void myGoldBeanExpend(MyGoldResultBean myGoldResultBean) {

    }

    @Override
    public void myGoldBeanFailure() {
        // Both indicators end, and a failed load-more gives its page back so the next one asks
        // for it again.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (pageNo>1){
            pageNo--;
        }
        ToastUtils.showShortToast(getActivity(),"请求失败");

    }

}
