/*
 * Shows the user's own sell orders in a paged, pull-to-refresh list, where each order can be
 * cancelled or opened in a detail popup. initData sends the first request through the presenter
 * and wires up the list, the item clicks and the refresh gestures. Later loads go through
 * initSellList, which sends a new request built from pageNo. myDealSaleResult takes each page and
 * either replaces or extends the list that backs the adapter, and a successful cancel in
 * cancelSaleResult reloads from page 1. pageNo must hold the requested page before a request is
 * sent, because the reply handler reads it again to decide between replacing and appending.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.MyDealSaleAdapter;
import com.lantarix.theframs.base.BaseFragment;
import com.lantarix.theframs.mvp.contarct.MyDealContract;
import com.lantarix.theframs.mvp.model.bean.CancelBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.CancelSaleBean;
import com.lantarix.theframs.mvp.model.bean.CancelSaleResultBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealInDealResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealSaleBean;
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
 * 出售
 */
public class MyDealSellFragment extends BaseFragment<MyDealContract.Presenter> implements MyDealContract.View {
    @BindView(R.id.my_deal_sell_list)
    RecyclerView myDealSellList;
    Unbinder unbinder;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private MyDealSaleAdapter myDealSaleAdapter;
    /**
     * Page being requested. Refresh resets it to 1 and each load-more gesture raises it by one;
     * myDealSaleResult clears the list only when it is 1.
     */
    int pageNo = 1;
    /**
     * Page size sent with every request. It is also the test for more pages: only a reply of
     * exactly 10 rows keeps load-more enabled.
     */
    private int size = 10;
    /**
     * Backing list shared with the adapter. It is changed in place and never reassigned, so
     * notifyDataSetChanged is enough for the adapter to see updates, and click positions index
     * straight into it.
     */
    List<MyDealSaleResultBean.DataBean.ContentBean> list = new ArrayList<>();
    /**
     * Rows of the latest reply only, kept so the page-size check can run after they are appended
     * to list.
     */
    List<MyDealSaleResultBean.DataBean.ContentBean> dataBean;
    /***
     * 取消卖单
     */
    private Button tip_sure;
    private Button tip_cancel;
    /**
     * Holds the most recent request. initSellList replaces it; a reload after a cancel starts
     * again at page 1.
     */
    MyDealSaleBean myDealSaleBean;
    private Handler mhandler = new Handler();

    /**
     * 卖单详情
     *
     */
    private TextView orderId;
    /**
     * These detail views are reassigned on every row tap to the views of the newly inflated popup,
     * so they always point at the most recent one.
     */
    private TextView orderUnitPrice;
    private TextView orderTotalPrice;
    private TextView orderCount;
    private ImageButton buyOrderInfoReturn;


    @Override
    protected void initData() {
        // Builds the page-1 request the same way initSellList does: page, a size of 10 and the
        // phone number stored under "phone", or null if none is stored.
        myDealSaleBean = new MyDealSaleBean();
        myDealSaleBean.setPage(pageNo);
        myDealSaleBean.setPageSize(size);
        myDealSaleBean.setPhone(SPUtils.getString("phone", null, getActivity()));
        mPresenter.myDealSale(myDealSaleBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myDealSellList.setLayoutManager(linearLayoutManager);
        myDealSaleAdapter = new MyDealSaleAdapter(R.layout.activity_my_deal_sell_item, list);
        myDealSellList.setAdapter(myDealSaleAdapter);
        //卖单点击
        myDealSaleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap on the cancel button sends a cancel request for that row's goods id with
                // the stored user id (0 if absent), and the reply arrives in cancelSaleResult. A
                // tap on the row body opens the detail popup instead.
                if (view.getId() == R.id.cancel_sell) {
                    //取消卖单
                    CancelSaleBean cancelSaleBean = new CancelSaleBean();
                    cancelSaleBean.setUserId(SPUtils.getInt("id", 0,
                            getActivity()));
                    cancelSaleBean.setGoodsId(list.get(position).getId());
                    mPresenter.cancelSale(cancelSaleBean);
                } else if (view.getId() == R.id.my_deal_sale_item) {
                    LiWindow saleInfo = new LiWindow(getActivity());
                    View sale = LayoutInflater.from(getActivity()).inflate(R.layout.activity_my_deal_buy_item_info, null);
                    saleInfo.showCenterMatchParent(sale);
                   /*查找“卖单详情”的布局*/
                    orderId = sale.findViewById(R.id.order_id_info);
                    orderUnitPrice = sale.findViewById(R.id.deal_unit_price_info);
                    orderTotalPrice = sale.findViewById(R.id.total_price_info);
                    orderCount = sale.findViewById(R.id.deal_count_info);
                    buyOrderInfoReturn = sale.findViewById(R.id.buy_order_info_return);

                   /*卖单详情的内容*/
                    orderId.setText(list.get(position).getId() + "");
                    orderUnitPrice.setText(list.get(position).getUnitPrice());
                    orderTotalPrice.setText(list.get(position).getAmountPrice());
                    orderCount.setText(list.get(position).getCount() + "");

                    /**
                     * 关闭卖单详情
                     */
                    buyOrderInfoReturn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The popup's return button calls Back.onBack rather than dismissing
                            // saleInfo directly.
                            Back back = new Back();
                            back.onBack();
                        }
                    });
                }
            }
        });
        //刷新器
        refresh.setOnRefreshListener(refreshLayout -> {
            // Only pageNo is reset here. The old rows stay visible until the page-1 reply arrives
            // and myDealSaleResult clears them.
            pageNo = 1;
            initSellList();
        });

        //上拉加载
        refresh.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            // The request that is actually sent is built by initSellList from pageNo. For example,
            // after page 1 has loaded, one load-more gesture sends page 2.
            myDealSaleBean.setPage(pageNo);
            initSellList();
        });
    }

    /**
     * Sends a request for the current pageNo with page size 10 and the stored phone number, and
     * stores it in myDealSaleBean.
     */
    private void initSellList() {
        myDealSaleBean = new MyDealSaleBean();
        myDealSaleBean.setPage(pageNo);
        myDealSaleBean.setPageSize(size);
        myDealSaleBean.setPhone(SPUtils.getString("phone", null, getActivity()));
        mPresenter.myDealSale(myDealSaleBean);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_deal_sell_fragment;
    }

    @Override
    protected MyDealContract.Presenter onCreatePresenter() {
        return new MyDealPresenter(getActivity(), this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    /**
     * 我的卖单
     *
     * @param myDealSaleResultBean
     */
    @Override
    public void myDealSaleResult(MyDealSaleResultBean myDealSaleResultBean) {
        // Both indicators are ended before any check, so neither keeps spinning whatever the
        // outcome, including a null reply.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (myDealSaleResultBean == null) {
            ToastUtils.showShortToast(getActivity(), "数据为空");
            return;
        }
        if (myDealSaleResultBean.getCode() == 200) {
            // Page 1 replaces the rows and later pages append. Example: a refresh that returns 10
            // rows clears the list, fills it with 10 and keeps load-more on; a next page of 4 rows
            // makes 14 and turns load-more off.
            if (pageNo == 1) {
                list.clear();
            }
            dataBean = myDealSaleResultBean.getData().getContent();
            if (dataBean != null) {
                list.addAll(dataBean);
            }
            myDealSaleAdapter.notifyDataSetChanged();
            // A null content list is treated as the last page and disables load-more.
            if (dataBean != null && dataBean.size() == size) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
        } else {
            // A non-200 code shows the server's message and leaves the current rows as they are.
            ToastUtils.showLongToast(getActivity(), myDealSaleResultBean.getMsg());
        }
    }

    /**
     * 取消卖单
     *
     * @param cancelSaleResultBean
     */
    @Override
    public void cancelSaleResult(CancelSaleResultBean cancelSaleResultBean) {
        // Only code 200 is acted on. Any other code leaves the list unchanged and shows nothing.
        if (cancelSaleResultBean.getCode() == 200) {
            ToastUtils.showShortToast(getActivity(), "取消出售成功");
            // Reloads from page 1, so the list is replaced and the cancelled row goes.
            pageNo = 1;
            initSellList();
            //handler传值给主线程
            Message msg = Message.obtain();
            msg.what = 160;
            msg.obj = "取消卖单";
            mhandler.sendMessage(msg);
        }
    }

    /**
     * This fragment handles only the sell-list and cancel-sale callbacks, and the remaining
     * methods of the shared contract are empty here.
     */
    @Override
    public void goodsListResult(GoodsListResultBean goodsListResultBean) {

    }

    @Override
    public void myDealBuyResult(MyDealBuyResultBean myDealBuyResultBean) {

    }

    @Override
    public void myDealInDealResult(MyDealInDealResultBean myDealInDealResultBean) {

    }

    @Override
    public void myDeaFinishResult(MyDealInDealResultBean myDealInDealResultBean) {

    }

    @Override
    public void cancelBuyResult(CancelBuyResultBean cancelBuyResultBean) {

    }

    @Override
    public void failure() {

    }
}
