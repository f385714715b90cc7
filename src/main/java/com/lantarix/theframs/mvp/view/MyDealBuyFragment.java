/*
 * Lists the user's buy orders page by page, with pull to refresh, load more, cancel and a detail
 * popup. initData sends the first request for page 1 and sets up the RecyclerView, item clicks and
 * refresh listeners. Every later load goes through initBuyList, which builds a request from the
 * current pageNo. Answers arrive in myDealBuyResult, which clears the list on page 1, appends the
 * new rows and decides whether more pages may load. cancelBuyResult reloads from page 1 after a
 * successful cancel.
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
import com.lantarix.theframs.adapter.MyDealBuyAdapter;
import com.lantarix.theframs.base.BaseFragment;
import com.lantarix.theframs.mvp.contarct.MyDealContract;
import com.lantarix.theframs.mvp.model.bean.CancelBuyBean;
import com.lantarix.theframs.mvp.model.bean.CancelBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.CancelSaleResultBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealBuyBean;
import com.lantarix.theframs.mvp.model.bean.MyDealBuyResultBean;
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

public class MyDealBuyFragment extends BaseFragment<MyDealContract.Presenter> implements MyDealContract.View {

    @BindView(R.id.my_deal_buy_list)
    RecyclerView myDealBuyList;
    /**
     * Rows accumulated across pages; this is the list given to the adapter and changed in place.
     * contentsBeans holds only the last page received.
     */
    List<MyDealBuyResultBean.DataBean.ContentBean> contentBeans = new ArrayList<>();

    List<MyDealBuyResultBean.DataBean.ContentBean> contentsBeans;

    MyDealBuyBean myDealBuyBean;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    private ImageButton buyOrderInfoReturn;
    private TextView orderId;
    private TextView orderUnitPrice;
    private TextView orderTotalPrice;
    private TextView orderCount;
    /**
     * pageNo is 1-based. size is both the page size sent and the row count that allows another
     * load.
     */
    int pageNo = 1;
    private int size = 10;
    private MyDealBuyAdapter myDealBuyAdapter;

    Unbinder unbinder;
    @Override
    protected void initData() {
        myDealBuyBean = new MyDealBuyBean();
        myDealBuyBean.setPage(pageNo);
        myDealBuyBean.setPageSize(size);
        // The user is identified by the phone saved at login, or null if none is saved.
        myDealBuyBean.setPhone(SPUtils.getString("phone",null,getActivity()));
        mPresenter.myDealBuy(myDealBuyBean);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        myDealBuyList.setLayoutManager(linearLayoutManager);
        myDealBuyAdapter = new MyDealBuyAdapter(R.layout.activity_my_deal_buy_item, contentBeans);
        myDealBuyList.setAdapter(myDealBuyAdapter);

        myDealBuyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.my_deal_cancel_buy){
                    CancelBuyBean cancelBuyBean = new CancelBuyBean();
                    // The user id comes from the "id" saved at login, or 0 if missing; the row's
                    // id is sent as the goods id.
                    cancelBuyBean.setUserId(SPUtils.getInt("id", 0 ,getActivity()));
                    cancelBuyBean.setGoodsId(contentBeans.get(position).getId());
                    mPresenter.cancelBuy(cancelBuyBean);
                } else if (view.getId() == R.id.my_deal_buy_item){

                    // A new popup is inflated on each click and filled from the clicked row.
                    LiWindow buy_info = new LiWindow(getActivity());
                    View  buy = LayoutInflater.from(getActivity()).inflate(R.layout.activity_my_deal_buy_item_info,null);
                    buy_info.showCenterMatchParent(buy);

                    orderId = buy.findViewById(R.id.order_id_info);
                    orderUnitPrice = buy.findViewById(R.id.deal_unit_price_info);
                    orderTotalPrice = buy.findViewById(R.id.total_price_info);
                    orderCount = buy.findViewById(R.id.deal_count_info);
                    buyOrderInfoReturn = buy.findViewById(R.id.buy_order_info_return);
                    // Appending "" turns the id and count into Strings, so setText shows them as
                    // text.
                    orderId.setText(contentBeans.get(position).getId()+"");
                    orderUnitPrice.setText(contentBeans.get(position).getUnitPrice());
                    orderTotalPrice.setText(contentBeans.get(position).getAmountPrice());
                    orderCount.setText(contentBeans.get(position).getCount()+"");

                    buyOrderInfoReturn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Back back = new Back();
                            back.onBack();
                        }
                    });
                }
            }
        });



        // A refresh restarts at page 1, so the next result replaces the whole list.
        refresh.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            initBuyList();
        });

        refresh.setOnLoadMoreListener(refreshLayout -> {
            // Example: pageNo goes from 1 to 2, initBuyList builds a new request for page 2, and
            // the result is appended after the first ten rows.
            pageNo++;
            myDealBuyBean.setPage(pageNo);
            initBuyList();
        });

    }

    private void initBuyList() {
        myDealBuyBean = new MyDealBuyBean();
        myDealBuyBean.setPage(pageNo);
        myDealBuyBean.setPageSize(size);
        myDealBuyBean.setPhone(SPUtils.getString("phone",null,getActivity()));
        mPresenter.myDealBuy(myDealBuyBean);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_deal_buy_fragment;
    }

    @Override
    protected MyDealContract.Presenter onCreatePresenter() {
        return new MyDealPresenter(getActivity(),this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    public void myDealBuyResult(MyDealBuyResultBean myDealBuyResultBean) {
        // One callback serves both refresh and load more, so both indicators are stopped whatever
        // the outcome.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (myDealBuyResultBean.getCode() == 200){
            // Page 1 replaces the list; later pages are appended.
            if (pageNo ==1){
                contentBeans.clear();
            }
            contentsBeans = myDealBuyResultBean.getData().getContent();
            if (contentsBeans != null) {
                contentBeans.addAll(contentsBeans);
            }
            myDealBuyAdapter.notifyDataSetChanged();

            // Example: 10 rows keep load more on; 7 rows or a null page turn it off. If the total
            // is an exact multiple of 10, the next load returns fewer rows and then turns it off.
            if (contentsBeans != null && contentsBeans.size() == size) {
                //满一页时才允许继续加载更多
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }

        } else {
            // On any non-200 code only the message is shown; the list is left as it was.
            ToastUtils.showLongToast(getActivity(),myDealBuyResultBean.getMsg());
        }



    }

    /**
     * These callbacks belong to the other tabs' flows of the shared contract and do nothing here.
     */
    @Override
    public void goodsListResult(GoodsListResultBean goodsListResultBean) {

    }

    @Override
    public void myDealSaleResult(MyDealSaleResultBean myDealSaleResultBean) {

    }

    @Override
    public void myDealInDealResult(MyDealInDealResultBean myDealInDealResultBean) {

    }


    @Override
    public void myDeaFinishResult(MyDealInDealResultBean myDealInDealResultBean) {

    }

    @Override
    public void cancelBuyResult(CancelBuyResultBean cancelBuyResultBean) {
        // A non-200 answer is ignored. On success the list reloads from page 1 so it matches the
        // server's current orders.
        if (cancelBuyResultBean.getCode() == 200){
            ToastUtils.showShortToast(getActivity(),"取消成功");
            pageNo = 1;
            initBuyList();
        }

    }

    @Override
    public void cancelSaleResult(CancelSaleResultBean cancelSaleResultBean) {

    }

    @Override
    public void failure() {

    }
}
