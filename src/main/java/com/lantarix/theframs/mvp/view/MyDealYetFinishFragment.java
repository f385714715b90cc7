/*
 * Shows the user's completed deals in a paged, pull-to-refresh list, where each deal can be opened
 * in a detail popup. initData sends the first request and wires up the adapter, the row click and
 * the refresh gestures. Later loads go through initFinishList, which builds a new request from
 * pageNo. Each reply arrives in myDeaFinishResult, which replaces the list on page 1, appends on
 * later pages and then decides whether more pages can be loaded. pageNo must be set before a
 * request is sent, since the reply handler reads it to choose between replacing and appending.
 */
package com.lantarix.theframs.mvp.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.MyDealFinishAdapter;
import com.lantarix.theframs.base.BaseFragment;
import com.lantarix.theframs.mvp.contarct.MyDealContract;
import com.lantarix.theframs.mvp.model.bean.CancelBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.CancelSaleResultBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealInDealBean;
import com.lantarix.theframs.mvp.model.bean.MyDealInDealResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealSaleResultBean;
import com.lantarix.theframs.mvp.presenter.MyDealPresenter;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.LiWindow;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 已完成
 */
public class MyDealYetFinishFragment extends BaseFragment<MyDealContract.Presenter> implements MyDealContract.View {
    Unbinder unbinder;
    @BindView(R.id.my_deal_yet_finish_list)
    RecyclerView myDealYetFinishList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private MyDealFinishAdapter myDealFinishAdapter;
    /**
     * Page being requested. Load-more adds one and refresh resets it to 1.
     */
    int pageNo = 1;
    /**
     * Rows per page. Only a reply of exactly this many rows keeps load-more enabled.
     */
    private int size = 10;
    /**
     * Backing list shared with the adapter. It is changed in place, and click positions index into
     * it.
     */
    List<MyDealInDealResultBean.DataBean.ContentBean> list = new ArrayList<>();
    /**
     * Rows of the latest reply only, used for the full-page check after they are appended.
     */
    List<MyDealInDealResultBean.DataBean.ContentBean> contentBeans;
    /**
     * 已完成详情
     */
    private TextView orderId;
    /**
     * Like orderId, these views are reassigned to the newest popup's views on each row tap.
     */
    private TextView orderState;
    private TextView orderUnitPrice;
    private TextView orderTotalPrice;
    private TextView orderCount;
    private ImageButton finishInfoReturn;


    @Override
    protected void initData() {
        //已成交
        MyDealInDealBean myDealInDealBean = new MyDealInDealBean();
        // Requests page 1 with the stored user id (0 if absent), a result value of 2 and page size
        // 10. initFinishList builds the same request for later pages.
        myDealInDealBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
        myDealInDealBean.setResult(2);
        myDealInDealBean.setPage(pageNo);
        myDealInDealBean.setPageSize(size);
        mPresenter.myDealFinish(myDealInDealBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myDealYetFinishList.setLayoutManager(linearLayoutManager);
        myDealFinishAdapter = new MyDealFinishAdapter(R.layout.activity_my_deal_yet_finish_item, list);
        myDealYetFinishList.setAdapter(myDealFinishAdapter);
        /**
         * 点击进入详情item
         */
        myDealFinishAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the finish_item child open a popup, and each tap inflates and shows
                // a new one.
                if (view.getId() == R.id.finish_item) {
                    LiWindow finishInfo = new LiWindow(getActivity());
                    View finshView = LayoutInflater.from(getActivity()).inflate(R.layout.activity_my_deal_yet_finish_item_info, null);
                    finishInfo.showCenterMatchParent(finshView);
                     /*查找“已完成详情”控件*/
                    orderId = finshView.findViewById(R.id.order_id_info);
                    orderState = finshView.findViewById(R.id.order_state_info);
                    orderUnitPrice = finshView.findViewById(R.id.deal_unit_price_info);
                    orderTotalPrice = finshView.findViewById(R.id.total_price_info);
                    orderCount = finshView.findViewById(R.id.deal_count_info);
                    finishInfoReturn = finshView.findViewById(R.id.finish_order_info_return);

                    /*点击事件*/
                    finishInfoReturn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The return button calls Back.onBack rather than dismissing
                            // finishInfo directly.
                            Back back = new Back();
                            back.onBack();
                        }
                    });
                    /*已结算详情的内容*/
                    orderId.setText(list.get(position).getId());
                    // The state text is filled from remarks only when status is 4. For any other
                    // status it keeps whatever the layout shows.
                    if (list.get(position).getStatus() == 4) {
                        orderState.setText(list.get(position).getRemarks());
                    }
                    // The unit price and the total get a "¥" prefix, and the count gets
                    // "果豆" appended.
                    orderUnitPrice.setText("¥" + list.get(position).getUnitPrice());
                    orderTotalPrice.setText("¥" + list.get(position).getAmountPrice());
                    orderCount.setText(list.get(position).getCount() + "果豆");
                }
            }
        });

        //刷新器
        refresh.setOnRefreshListener(refreshLayout -> {
            // Resetting pageNo is enough, because the list is cleared when the page-1 reply
            // arrives.
            pageNo = 1;
            initFinishList();
        });

        //上拉加载
        refresh.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            // The lambda captures the local request from initData, but the request that is sent is
            // built fresh by initFinishList from pageNo. For example, after page 2 the next
            // gesture sends page 3.
            myDealInDealBean.setPage(pageNo);
            initFinishList();
        });
    }

    /**
     * 加载完成
     */
    private void initFinishList() {
        // Builds a new request from the current pageNo on each call, so it follows the latest
        // refresh or load-more.
        MyDealInDealBean myDealInDealBean = new MyDealInDealBean();
        myDealInDealBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
        myDealInDealBean.setResult(2);
        myDealInDealBean.setPage(pageNo);
        myDealInDealBean.setPageSize(size);
        mPresenter.myDealFinish(myDealInDealBean);

    }


    @Override
    protected int getLayoutId() {

        return R.layout.activity_my_deal_yet_finish_fragment;
    }

    @Override
    protected MyDealContract.Presenter onCreatePresenter() {
        return new MyDealPresenter(getActivity(), this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    public void myDeaFinishResult(MyDealInDealResultBean myDealInDealResultBean) {
        //刷新器完成刷新
        refresh.finishRefresh();
        // Both indicators end before any checks, so a null or failed reply still stops them.
        refresh.finishLoadMore();
        if (myDealInDealResultBean == null) {
            ToastUtils.showShortToast(getActivity(), "数据为空");
            return;
        }
        if (myDealInDealResultBean.getCode() == 200) {
            // Page 1 replaces the rows and later pages append. Example: 10 rows on page 1 keep
            // load-more on; 3 more on page 2 make 13 rows and turn it off. Null content is treated
            // as the last page.
            if (pageNo == 1) {
                list.clear();
            }
            contentBeans = myDealInDealResultBean.getData().getContent();
            if (contentBeans != null) {
                list.addAll(contentBeans);
            }
            myDealFinishAdapter.notifyDataSetChanged();
            if (contentBeans != null && contentBeans.size() == size) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
        } else {
            // A non-200 code shows the server's message and keeps the current rows.
            ToastUtils.showLongToast(getActivity(), myDealInDealResultBean.getMsg());
        }
    }

    /**
     * Only myDeaFinishResult is handled in this fragment, and the other contract callbacks,
     * failure included, do nothing.
     */
    @Override
    public void cancelSaleResult(CancelSaleResultBean cancelSaleResultBean) {

    }

    @Override
    public void goodsListResult(GoodsListResultBean goodsListResultBean) {

    }

    @Override
    public void myDealBuyResult(MyDealBuyResultBean myDealBuyResultBean) {

    }

    @Override
    public void myDealSaleResult(MyDealSaleResultBean myDealSaleResultBean) {

    }

    @Override
    public void myDealInDealResult(MyDealInDealResultBean myDealInDealResultBean) {

    }

    @Override
    public void cancelBuyResult(CancelBuyResultBean cancelBuyResultBean) {

    }

    @Override
    public void failure() {

    }
}
