/*
 * Shows the signed-in user's in-trading deals as a paged list, fetched through MyDealPresenter and
 * drawn by MyDealInDealAdapter. initData sends the first page request and wires up the list, the
 * item taps and the pull-to-refresh and load-more gestures. Each request is built from the shared
 * pageNo and size. The presenter answers through myDealInDealResult, which replaces or extends the
 * shared list, refreshes the adapter, and decides whether another page can be loaded. Item taps
 * read the same list by position to choose between the detail screen and the complaint screen.
 */
package com.lantarix.theframs.mvp.view;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.MyDealInDealAdapter;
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
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：我的交易--交易中
 */
public class MyDealInTradingFragment extends BaseFragment<MyDealContract.Presenter> implements MyDealContract.View {
    @BindView(R.id.my_deal_in_trading_list)
    RecyclerView myDealInTradingList;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    /**
     * The same list instance is handed to the adapter, so rows change only when this list is
     * changed and notifyDataSetChanged runs.
     */
    List<MyDealInDealResultBean.DataBean.ContentBean> list = new ArrayList<>();
    private MyDealInDealAdapter myDealInDealAdapter;
    /**
     * One-based page number: reset to 1 by pull-to-refresh, raised by one on each load-more, and
     * read by the result handler to decide whether to clear the list.
     */
    int pageNo = 1;
    /**
     * Used both as the requested page size and as the full-page threshold that keeps load-more
     * enabled.
     */
    private int size = 10;
    Unbinder unbinder;
    /**
     * Holds the content of the most recent page only, not the accumulated rows.
     */
    List<MyDealInDealResultBean.DataBean.ContentBean> contentBeans = new ArrayList<>();

    private TextView unitPrice;//单价

    private TextView totalPrice;//总价

    private TextView dealCount;//定价数额

    private TextView dealTime;//交易时间

    private TextView buyerOrSaler;//对手渠道

    private TextView buyerOrSalerName;//买手或卖手昵称

    private TextView buyerOrSalerPhone;//买手或卖手电话号码

    private TextView buyerOrSalerAlipay;//买手或卖手支付宝

    private TextView orderId;//订单号

    private ImageButton inDealOrderInfoReturn;//返回

    private ImageView pay_pic;//付款截图

    private Button buyInfoCancelOrder;//取消操作

    private ImageView copyBtn;//复制按钮

    private Button onDownloadpaypicbtn;//上传付款截图按钮

    private RelativeLayout onDownloadPayLater;

    private RelativeLayout onDownloadPayBefore;//上传截图前布局

    private TextView remainingTimePay;//剩余付款时间

    private TextView remainingTimePass;//通过剩余时间

    private TextView topTitleInfo;

    private RelativeLayout bottom_pic_lay;

    @Override
    protected void initData() {
        MyDealInDealBean myDealInDealBean=new MyDealInDealBean();
        // The user id is read from shared preferences under "id", and 0 is used when it is
        // missing.
        myDealInDealBean.setUserId(SPUtils.getInt("id",0,getActivity()));
        myDealInDealBean.setResult(1);
        myDealInDealBean.setPage(pageNo);
        myDealInDealBean.setPageSize(size);
        mPresenter.myDealInDeal(myDealInDealBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        myDealInTradingList.setLayoutManager(linearLayoutManager);
        myDealInDealAdapter = new MyDealInDealAdapter(R.layout.activity_my_deal_in_trading_item, list);
        myDealInTradingList.setAdapter(myDealInDealAdapter);
        // Only taps on the item's my_deal_in_deal_item child are handled; other child ids are
        // ignored.
        myDealInDealAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.my_deal_in_deal_item) {
                // An item with status 3 opens the complaint screen (投诉), and any other status
                // opens MyDealDetailActivity; both receive the item's id as the "orderId" extra.
                if (list.get(position).getStatus() != 3) {
                    Intent intent = new Intent(getActivity(), MyDealDetailActivity.class);
                    String orderId = list.get(position).getId();
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);
                } else {
                    //跳转到投诉
                    Intent intent = new Intent(getActivity(), ComplaintOrderActivity.class);
                    String orderId = list.get(position).getId();
                    intent.putExtra("orderId", orderId);
                    startActivity(intent);

                }
            }
        });
        // Going back to page 1 makes the next result clear the list instead of appending to it.
        refresh.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            initInDealList();
        });
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // The request actually sent is built inside initInDealList from pageNo, so the raised
            // page number is what reaches the presenter.
            pageNo ++;
            myDealInDealBean.setPage(pageNo);
            initInDealList();
        });
    }

    /**
     * Builds a fresh request with the same fields as initData's first request, taking the page
     * from the current pageNo.
     */
    private void initInDealList() {
        MyDealInDealBean myDealInDealBean=new MyDealInDealBean();
        myDealInDealBean.setUserId(SPUtils.getInt("id",0,getActivity()));
        myDealInDealBean.setResult(1);
        myDealInDealBean.setPage(pageNo);
        myDealInDealBean.setPageSize(size);
        mPresenter.myDealInDeal(myDealInDealBean);

    }

    @Override
    protected MyDealContract.Presenter onCreatePresenter() {
        return new MyDealPresenter(getActivity(), this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_deal_in_trading_fragment;
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    public void myDeaFinishResult(MyDealInDealResultBean myDealFinishResultBean) {

    }

    /**
     * Handles both refresh and load-more responses.
     */
    @Override
    public void myDealInDealResult(MyDealInDealResultBean myDealInDealResultBean) {
        // Both indicators are stopped before any check, so they also stop on a null or error
        // response.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (myDealInDealResultBean == null) {
            ToastUtils.showShortToast(getActivity(), "数据为空");
            return;
        }
        if (myDealInDealResultBean.getCode() == 200) {
            // On page 1 the new rows replace the old ones; on later pages they are appended after
            // them.
            if (pageNo == 1) {
                list.clear();
            }
            contentBeans = myDealInDealResultBean.getData().getContent();
            if (contentBeans != null) {
                list.addAll(contentBeans);
                Log.e("list", "" + contentBeans.size());
            }
            myDealInDealAdapter.notifyDataSetChanged();
            if (contentBeans!=null) {
                // A page with exactly size rows may have more behind it, so load-more stays on.
                // For example, 10 rows keeps it enabled, while 7 rows or a null content list turns
                // it off.
                if (contentBeans.size() == size) {
                    refresh.setEnableLoadMore(true);
                } else {
                    refresh.setEnableLoadMore(false);
                }
            } else {
                refresh.setEnableLoadMore(false);
            }
        } else {
            // A non-200 code shows the server's message and leaves the list as it was.
            ToastUtils.showLongToast(getActivity(), myDealInDealResultBean.getMsg());
        }
    }

    /**
     * The remaining contract callbacks are left empty; this fragment acts only on in-deal results.
     */
    @Override
    public void myDealSaleResult(MyDealSaleResultBean myDealSaleResultBean) {

    }

    @Override
    public void myDealBuyResult(MyDealBuyResultBean myDealBuyResultBean) {

    }

    @Override
    public void cancelBuyResult(CancelBuyResultBean cancelBuyResultBean) {

    }

    @Override
    public void cancelSaleResult(CancelSaleResultBean cancelSaleResultBean) {

    }

    @Override
    public void goodsListResult(GoodsListResultBean goodsListResultBean) {

    }

    @Override
    public void failure() {

    }
}
