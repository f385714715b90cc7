/*
 * Shows the user's bean-spending records in a paged, pull-to-refresh list. initData sends the
 * page-1 request and sets up the list and the refresh gestures. Later loads go through
 * queryExpend, which builds a request from pageNo with content type 2. Replies come back in
 * myGoldBeanExpend, which replaces or extends the list, and a failed request is handled by
 * myGoldBeanFailure. pageNo must hold the requested page before the request is sent, since both
 * callbacks read it.
 */
package com.lantarix.theframs.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.GoldBeanExpendAdapter;
import com.lantarix.theframs.base.BaseFragment;
import com.lantarix.theframs.mvp.contarct.MyGoldBeanContract;
import com.lantarix.theframs.mvp.model.bean.MyGoldBean;
import com.lantarix.theframs.mvp.model.bean.MyGoldResultBean;
import com.lantarix.theframs.mvp.presenter.MyGoldBeanPresenter;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的果豆--支出
 */
public class MyGoldBeanExpend extends BaseFragment<MyGoldBeanContract.Presenter> implements MyGoldBeanContract.View {
    private GoldBeanExpendAdapter mAdapter;
    private RecyclerView mRecyclerView;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    Unbinder unbinder;
    /**
     * Page being requested. Refresh resets it to 1, load-more adds one, and a failed load-more
     * takes that one back.
     */
    int pageNo = 1;
    /**
     * Page size, also used to detect the last page: a reply with fewer than 10 rows disables
     * load-more.
     */
    private int size = 10;
    /**
     * Backing list shared with the adapter, changed in place rather than reassigned.
     */
    List<MyGoldResultBean.DataBean.ContentBean> list = new ArrayList<>();
    List<MyGoldResultBean.DataBean.ContentBean> contentBeans;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_gold_bean_expend;
    }

    @Override
    protected MyGoldBeanContract.Presenter onCreatePresenter() {
        return new MyGoldBeanPresenter(getActivity(), this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    /**
     * Sends a spending query for the current pageNo with the stored user id (0 if absent) and page
     * size 10.
     */
    private void queryExpend() {
        MyGoldBean myGoldBean = new MyGoldBean();
        myGoldBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
        myGoldBean.setPage(pageNo);
        myGoldBean.setPageSize(size);
        //查询类型 2:支出
        myGoldBean.setContentType(2);
        mPresenter.myGoldBeanExpend(myGoldBean);
    }

    @Override
    protected void initData() {
        MyGoldBean myGoldBean = new MyGoldBean();
        myGoldBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
        myGoldBean.setPage(pageNo);
        myGoldBean.setPageSize(size);
        //查询类型 2:支出
        myGoldBean.setContentType(2);
        mPresenter.myGoldBeanExpend(myGoldBean);
        // The RecyclerView is found by id on the fragment's view field, not bound with BindView
        // like refresh.
        mRecyclerView = view.findViewById(R.id.expend_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new GoldBeanExpendAdapter(R.layout.activity_my_gold_bean_expend_item, list);
        mRecyclerView.setAdapter(mAdapter);
        //刷新器
        refresh.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            queryExpend();
        });

        //上拉加载
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // The request that is sent is built by queryExpend from pageNo. The captured
            // myGoldBean only has its page updated.
            pageNo++;
            myGoldBean.setPage(pageNo);
            queryExpend();
        });
    }

    @Override
    public void myGoldBeanIncome(MyGoldResultBean myGoldResultBean) {

    }

    @Override
    public void myGoldBeanExpend(MyGoldResultBean myGoldResultBean) {
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (myGoldResultBean.getCode() == 200) {
            // Page 1 replaces the rows and later pages append. Example: 10 rows and then 6 rows
            // give 16 rows and disable load-more.
            if (pageNo == 1) {
                list.clear();
            }
            contentBeans = myGoldResultBean.getData().getContent();
            if (contentBeans != null) {
                list.addAll(contentBeans);
            }
            mAdapter.notifyDataSetChanged();
            if (contentBeans != null && contentBeans.size() == size) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
        } else {
            // Other codes show the server's message and leave the list as it was.
            ToastUtils.showShortToast(getActivity(), myGoldResultBean.getMsg());
        }
    }

    @Override
    public void myGoldBeanFailure() {
        // A generic toast is shown and both indicators end. The list is left unchanged, and a failed
        // load-more gives its page back so the next one asks for it again.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (pageNo > 1) {
            pageNo--;
        }
        ToastUtils.showShortToast(getActivity(), "请求失败");
    }
}
