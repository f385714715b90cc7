/*
 * Shows an exchange market screen: a header of market figures above a paged, pull-to-refresh list
 * of buy orders, with bottom sheets for selling into an order and for publishing a new buy order.
 * initData sends a market request and a first-page goods-list request through the presenter and
 * binds the adapter to goodsBeans. The presenter answers through marketResult, goodsListResult,
 * releaseBuyResult and onSaleResult. pageNo and goodsListBean are shared state: refresh,
 * load-more, search and refreshList rewrite them, and goodsListResult reads pageNo to decide
 * whether to clear the list before appending. The current price, poundage, phone, id and
 * verification flags are read from SPUtils, and marketResult stores the current price that both
 * sheets display.
 */
package com.lantarix.theframs.fragment;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.GoodsListAdapter;
import com.lantarix.theframs.adapter.PayListAdapter;
import com.lantarix.theframs.base.BaseFragment;
import com.lantarix.theframs.mvp.contarct.PayListContract;
import com.lantarix.theframs.mvp.model.bean.ExchangeMarketBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeMarketResultBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeReleaseBuyBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeReleaseBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeUserSearchResultBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListResultBean;
import com.lantarix.theframs.mvp.model.bean.OnSaleBean;
import com.lantarix.theframs.mvp.model.bean.OnSaleResultBean;
import com.lantarix.theframs.mvp.presenter.PayListPresenter;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.LiWindow;
import com.lantarix.theframs.util.MD5Util;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * The view half of PayListContract: onCreatePresenter builds the presenter with this fragment as
 * its view, so every request made through mPresenter reports back into one of the result methods
 * below.
 */
public class MainFragment2Paylist extends BaseFragment<PayListContract.Presenter> implements PayListContract.View {
    @BindView(R.id.top)
    LinearLayout top;
    @BindView(R.id.ed_phone_input_query)
    EditText edPhoneInputQuery;
    @BindView(R.id.search_btn)
    ImageButton searchBtn;
    @BindView(R.id.buy_user_list)
    RecyclerView buyUserList;
    @BindView(R.id.release_buy_btn)
    Button releaseBuyBtn;
    @BindView(R.id.min_price)
    TextView minPrice;
    @BindView(R.id.up_and_down)
    TextView upAndDown;
    @BindView(R.id.max_price)
    TextView maxPrice;
    @BindView(R.id.current_price)
    TextView currentPrice;
    @BindView(R.id.current_buy)
    TextView currentBuy;
    @BindView(R.id.finish_amount)
    TextView finishAmount;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    Unbinder unbinder;
    /**
     * The sheet fields below are reassigned each time a sheet is inflated, so the listeners and
     * updateMoney always act on the views of the most recently opened sheet.
     */
    private Button sure_release_buy;
    private Button cancel_release_buy;
    private TextView release_buy_current_price;
    private EditText release_buy_price_input;
    private EditText release_buy_number_input;
    private TextView release_buy_rental;
    private Button on_sale_cancel;
    private Button on_sale_sure;
    private TextView on_sale_now_price;
    private TextView on_sale_commission_info;
    private TextView on_sale_price;
    private TextView on_sale_number;
    private TextView on_sale_total_price;
    private EditText on_sale_paypwd_input;
    private EditText release_buy_paypwd;
    /**
     * The one list the adapter renders. goodsListResult clears it on page 1 and appends to it
     * otherwise, and every PayListAdapter built here wraps this same instance, so it is never
     * replaced.
     */
    List<GoodsListResultBean.DataBean.GoodsContentsBean> goodsBeans = new ArrayList<>();
    /**
     * Holds only the rows of the last page received; goodsListResult compares its size with size
     * to decide whether load-more stays enabled.
     */
    List<GoodsListResultBean.DataBean.GoodsContentsBean> goodsContentsBeans;

    private GoodsListAdapter goodsListAdapter;
    private PayListAdapter payAdapter;
    /**
     * The page most recently requested. It starts at 1, is reset to 1 by initData, refresh, search
     * and refreshList, and is incremented by load-more before the request goes out.
     */
    int pageNo = 1;
    /**
     * Page size sent with every goods-list request; load-more stays enabled only while a page
     * returns exactly this many rows.
     */
    private int size = 10;
    // the request of the rows shown: refresh and load-more repeat it
    private GoodsListBean goodsListBean;

    public MainFragment2Paylist() {
    }

    @Override
    protected void initData() {
        //获取市场
        ExchangeMarketBean exchangeMarketBean = new ExchangeMarketBean();
        // The same type 1 is used for every market and goods-list request in this fragment.
        exchangeMarketBean.setType(1);
        mPresenter.market(exchangeMarketBean);

        //获取交易市场
        goodsListBean = new GoodsListBean();
        goodsListBean.setType(1);
        pageNo = 1;
        goodsListBean.setPage(pageNo);
        goodsListBean.setPageSize(size);
        // The default request sends an empty phone; only the search path puts the typed text here.
        goodsListBean.setPhone("");
        // The reply arrives in goodsListResult, which clears goodsBeans first because pageNo is 1.
        mPresenter.goodsList(goodsListBean);

        //设置竖向排版
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        buyUserList.setLayoutManager(linearLayoutManager);
        // The adapter wraps goodsBeans itself, so goodsListResult only has to mutate that list and
        // call notifyDataSetChanged.
        payAdapter = new PayListAdapter(R.layout.fragment_main_fragment2_paylist_item, goodsBeans, getActivity());
        // initData runs again when a search is made with empty text, so this guard keeps the
        // dividers from stacking.
        if (buyUserList.getItemDecorationCount() == 0) {
            buyUserList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        }

        //绑定adapter
        buyUserList.setAdapter(payAdapter);
        // Only taps on the ower_sale child are handled; any other child id falls through the
        // switch and does nothing.
        payAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.ower_sale:
                        // Each tap builds a fresh sheet and rebinds the on_sale fields, so the
                        // listeners attached below use the views and the row position of this tap.
                        LiWindow onSaleDialog = new LiWindow(getActivity());
                        View owerSaleView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.fragment_main_fragment2_on_sale, null);
                        on_sale_now_price = owerSaleView.findViewById(R.id.on_sale_now_price);
                        on_sale_commission_info = owerSaleView.findViewById(R.id.on_sale_commission_info);
                        on_sale_price = owerSaleView.findViewById(R.id.on_sale_price);
                        on_sale_number = owerSaleView.findViewById(R.id.on_sale_number);
                        on_sale_total_price = owerSaleView.findViewById(R.id.on_sale_total_price);
                        on_sale_paypwd_input = owerSaleView.findViewById(R.id.on_sale_paypwd_input);
                        on_sale_cancel = owerSaleView.findViewById(R.id.on_sale_cancel);
                        on_sale_sure = owerSaleView.findViewById(R.id.on_sale_sure);
                        onSaleDialog.showBottomPopupWindow(owerSaleView);

                        //设置显示信息
                        on_sale_now_price.setText(SPUtils.getString("currentPrice",null,getActivity()));

                        //计算手续费
                        String commission = SPUtils.getString("poundage", null, getActivity());
                        String count = goodsBeans.get(position).getCount() + "";
                        // The fee is poundage times the row's count in BigDecimal, so no binary
                        // rounding is involved; for example, a poundage of "0.5" and a count of 3
                        // give "1.5".
                        String commission_prices = new BigDecimal(commission).multiply(new BigDecimal(count)) + "";
                        on_sale_commission_info.setText(commission_prices);

                        // Unit price and total price come from the row as strings and are shown
                        // unchanged, while the numeric count is turned into text by appending it
                        // to an empty string.
                        on_sale_price.setText(goodsBeans.get(position).getUnitPrice());

                        on_sale_number.setText(goodsBeans.get(position).getCount() + "");

                        on_sale_total_price.setText(goodsBeans.get(position).getAmountPrice());

                        // Cancel only calls Back.onBack and sends no request.
                        on_sale_cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //返回
                                Back back = new Back();
                                back.onBack();
                            }
                        });

                        // The checks run in a fixed order: verification flag, payment-info flag,
                        // non-empty password, then the owner's phone. The first check that fails
                        // shows a toast and stops, and the sheet stays open so the user can
                        // correct the input.
                        on_sale_sure.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //判断是否实名认证，没认证不让出售
                                int isRealName = SPUtils.getInt("isReal", 0, getActivity());
                                if (isRealName == 0) {
                                    ToastUtils.showShortToast(getActivity(), "您当前还未进行实名认证");
                                } else {
                                    //判断是否添加支付信息
                                    boolean alipay = SPUtils.getBoolean("alipayInfo", false, getActivity());
                                    if (!alipay) {
                                        ToastUtils.showShortToast(getActivity(), "您当前还未添加支付信息！");
                                    } else {

                                        //判断判断密码是否为空
                                        if (TextUtils.isEmpty(on_sale_paypwd_input.getText().toString())) {
                                            ToastUtils.showShortToast(getActivity(), "请输入交易密码");
                                        } else {
                                            String phone = SPUtils.getString("phone", null, getActivity());
                                            String owerPhone = goodsBeans.get(position).getOwerPhone();
                                            Log.e("phone", "phone:" + phone + ";owerPhone " + owerPhone);
                                            if (phone.equals("") || owerPhone.equals("")) {

                                            } else {

                                                // The two phones are compared as numbers rather than
                                                // as text, so "0138" and "138" count as the same
                                                // owner.
                                                long phoneInt = Long.parseLong(phone);
                                                long owerPhoneInt = Long.parseLong(owerPhone);
                                                if (phoneInt == owerPhoneInt) {
                                                    ToastUtils.showShortToast(getActivity(), "对不起，不能出售自己的订单！");
                                                } else {
                                                    //发送出售网络请求
                                                    //设置出售数据
                                                    OnSaleBean onSaleBean = new OnSaleBean();
                                                    // The seller id is the stored "id", and 0 when none
                                                    // is stored.
                                                    onSaleBean.setSellerId(SPUtils.getInt("id", 0, getActivity()));
                                                    onSaleBean.setGoodsId(goodsBeans.get(position).getId());
                                                    // The password leaves the device only as the
                                                    // MD5Util.MD5 digest of the typed text.
                                                    onSaleBean.setPayPwd(MD5Util.MD5(on_sale_paypwd_input.getText().toString()));

                                                    // The sheet is closed straight after the request is
                                                    // sent without waiting for a reply; success or
                                                    // failure is reported later by onSaleResult.
                                                    mPresenter.onSale(onSaleBean);
                                                    //返回
                                                    Back back = new Back();
                                                    back.onBack();
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        });


                        break;
                }
            }
        });

        // Pull-to-refresh reuses goodsListBean, so an active phone search stays applied. It also
        // reloads the market header, which is why both marketResult and goodsListResult call
        // finishRefresh.
        refresh.setOnRefreshListener(refreshLayout -> {
            pageNo = 1;
            goodsListBean.setPage(pageNo);
            mPresenter.goodsList(goodsListBean);
            refreshMarket();
        });

        // Load-more reuses the current request and raises the page. For example, after page 1 it
        // asks for page 2, and goodsListResult then appends because pageNo is no longer 1.
        refresh.setOnLoadMoreListener(refreshLayout -> {
            pageNo++;
            goodsListBean.setPage(pageNo);
            mPresenter.goodsList(goodsListBean);
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_fragment2_paylist;
    }

    @Override
    protected PayListContract.Presenter onCreatePresenter() {
        // The presenter receives the activity and this view, and it calls the result methods
        // below.
        return new PayListPresenter(getActivity(), this);
    }

    @Override
    protected boolean setEventBus() {
        // Returning false keeps this fragment out of EventBus registration.
        return false;
    }

    @Override
    public void fault() {
    }

    /**
     * One handler serves all three views, and the view id picks the branch.
     */
    @OnClick({R.id.ed_phone_input_query, R.id.release_buy_btn, R.id.search_btn})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.ed_phone_input_query:
                // Tapping the search field only makes its cursor visible.
                edPhoneInputQuery.setCursorVisible(true);
                break;
            case R.id.release_buy_btn:
                // Setting the listener again on each tap replaces the previous one, so the button
                // only ever has one listener, and that listener opens the release sheet.
                releaseBuyBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        LiWindow liWindow = new LiWindow(getActivity());
                        View releaseBuyView = LayoutInflater.from(getActivity())
                                .inflate(R.layout.fragment_main_fragment2_release_buy, null);
                        liWindow.showBottomPopupWindow(releaseBuyView);
                        sure_release_buy = releaseBuyView.findViewById(R.id.release_the_order_sure);
                        cancel_release_buy = releaseBuyView.findViewById(R.id.release_the_order_cancel);
                        release_buy_current_price = releaseBuyView.findViewById(R.id.release_buy_current_price);
                        release_buy_price_input = releaseBuyView.findViewById(R.id.release_buy_price_input);
                        release_buy_number_input = releaseBuyView.findViewById(R.id.release_buy_number_input);
                        release_buy_rental = releaseBuyView.findViewById(R.id.release_buy_rental);
                        release_buy_paypwd = releaseBuyView.findViewById(R.id.release_buy_paypwd);

                        //设置发布数据
                        release_buy_current_price.setText(SPUtils.getString("currentPrice", null, getActivity()));
                        release_buy_price_input.setText(SPUtils.getString("currentPrice", null, getActivity()));

                        // Both inputs share one watcher, so editing either the price or the count
                        // recalculates the total.
                        release_buy_price_input.addTextChangedListener(watcher);
                        release_buy_number_input.addTextChangedListener(watcher);

                        // The checks mirror the sell sheet: verification, payment info, then
                        // non-empty price, count and password. Each failure shows a toast and
                        // leaves the sheet open.
                        sure_release_buy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                //判断实名认证
                                int isRealName = SPUtils.getInt("isReal", 0, getActivity());
                                if (isRealName == 0) {
                                    ToastUtils.showShortToast(getActivity(), "您当前还未进行实名认证");
                                } else {
                                    //判断是否添加支付信息
                                    boolean alipay = SPUtils.getBoolean("alipayInfo", false, getActivity());
                                    if (!alipay) {
                                        ToastUtils.showShortToast(getActivity(), "您当前还未添加支付信息！");
                                    } else {

                                        //不让数据为空
                                        if (TextUtils.isEmpty(release_buy_price_input.getText().toString())) {
                                            ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.please_input_prices));
                                        } else {
                                            if (TextUtils.isEmpty(release_buy_number_input.getText().toString())) {
                                                ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.please_input_number));
                                            } else {
                                                if (TextUtils.isEmpty(release_buy_paypwd.getText().toString())) {
                                                    ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.please_paypwd));
                                                } else {

                                                    //发布数据请求
                                                    //设置发布数据
                                                    ExchangeReleaseBuyBean exchangeReleaseBuyBean = new ExchangeReleaseBuyBean();
                                                    exchangeReleaseBuyBean.setUserId(SPUtils.getInt("id", 0, getActivity()));
                                                    // The price is sent as the typed text, while the
                                                    // count below is parsed into an int.
                                                    exchangeReleaseBuyBean.setUnitPrice(release_buy_price_input.getText().toString());

                                                    int count = Integer.parseInt(release_buy_number_input.getText().toString());

                                                    exchangeReleaseBuyBean.setCount(count);
                                                    exchangeReleaseBuyBean.setPayPwd(MD5Util.MD5(release_buy_paypwd.getText().toString()));

                                                    // The reply arrives in releaseBuyResult. The sheet
                                                    // closes immediately after the request is sent.
                                                    mPresenter.releaseBuy(exchangeReleaseBuyBean);

                                                    //返回
                                                    Back back = new Back();
                                                    back.onBack();

                                                }
                                            }
                                        }
                                    }

                                }
                            }
                        });


                        cancel_release_buy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //返回
                                Back back = new Back();
                                back.onBack();
                            }
                        });

                    }
                });

                // The tap that installs the listener opens the sheet too.
                releaseBuyBtn.performClick();
                break;
            case R.id.search_btn:


                //查询
                if (!TextUtils.isEmpty(edPhoneInputQuery.getText().toString())) {
                    pageNo = 1;
                    //请求交易市场
                    goodsListBean = new GoodsListBean();
                    goodsListBean.setType(1);
                    goodsListBean.setPage(pageNo);
                    goodsListBean.setPageSize(size);
                    goodsListBean.setPhone(edPhoneInputQuery.getText().toString());
                    mPresenter.goodsList(goodsListBean);

                    //设置竖向排版
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
                    buyUserList.setLayoutManager(linearLayoutManager);
                    // A new adapter is built over the same goodsBeans list, so the child-click
                    // listener has to be attached again below.
                    payAdapter = new PayListAdapter(R.layout.fragment_main_fragment2_paylist_item, goodsBeans, getActivity());

                    //绑定adapter
                    buyUserList.setAdapter(payAdapter);
                    payAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            switch (view.getId()) {
                                case R.id.ower_sale:
                                    LiWindow onSaleDialog = new LiWindow(getActivity());
                                    View owerSaleView = LayoutInflater.from(getActivity())
                                            .inflate(R.layout.fragment_main_fragment2_on_sale, null);
                                    on_sale_now_price = owerSaleView.findViewById(R.id.on_sale_now_price);
                                    on_sale_commission_info = owerSaleView.findViewById(R.id.on_sale_commission_info);
                                    on_sale_price = owerSaleView.findViewById(R.id.on_sale_price);
                                    on_sale_number = owerSaleView.findViewById(R.id.on_sale_number);
                                    on_sale_total_price = owerSaleView.findViewById(R.id.on_sale_total_price);
                                    on_sale_paypwd_input = owerSaleView.findViewById(R.id.on_sale_paypwd_input);
                                    on_sale_cancel = owerSaleView.findViewById(R.id.on_sale_cancel);
                                    on_sale_sure = owerSaleView.findViewById(R.id.on_sale_sure);
                                    onSaleDialog.showBottomPopupWindow(owerSaleView);

                                    //设置显示信息
                                    on_sale_now_price.setText(SPUtils.getString("currentPrice", null, getActivity()));

                                    //计算手续费
                                    String commission = SPUtils.getString("poundage", null, getActivity());
                                    String count = goodsBeans.get(position).getCount() + "";
                                    String commission_prices = new BigDecimal(commission).multiply(new BigDecimal(count)) + "";
                                    on_sale_commission_info.setText(commission_prices);

                                    on_sale_price.setText(goodsBeans.get(position).getUnitPrice());

                                    on_sale_number.setText(goodsBeans.get(position).getCount() + "");

                                    on_sale_total_price.setText(goodsBeans.get(position).getAmountPrice());


                                    // The same checks and request as the sell sheet opened from
                                    // the list built in initData.
                                    on_sale_sure.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //判断是否实名认证，没认证不让出售
                                            int isRealName = SPUtils.getInt("isReal", 0, getActivity());
                                            if (isRealName == 0) {
                                                ToastUtils.showShortToast(getActivity(), "您当前还未进行实名认证");
                                            } else {
                                                //判断是否添加支付信息
                                                boolean alipay = SPUtils.getBoolean("alipayInfo", false, getActivity());
                                                if (!alipay) {
                                                    ToastUtils.showShortToast(getActivity(), "您当前还未添加支付信息！");
                                                } else {

                                                    //判断判断密码是否为空
                                                    if (TextUtils.isEmpty(on_sale_paypwd_input.getText().toString())) {
                                                        ToastUtils.showShortToast(getActivity(), "请输入交易密码");
                                                    } else {
                                                        String phone = SPUtils.getString("phone", null, getActivity());
                                                        String owerPhone = goodsBeans.get(position).getOwerPhone();
                                                        Log.e("phone", "phone:" + phone + ";owerPhone " + owerPhone);
                                                        if (phone.equals("") || owerPhone.equals("")) {

                                                        } else {

                                                            long phoneInt = Long.parseLong(phone);
                                                            long owerPhoneInt = Long.parseLong(owerPhone);
                                                            if (phoneInt == owerPhoneInt) {
                                                                ToastUtils.showShortToast(getActivity(), "对不起，不能出售自己的订单！");
                                                            } else {
                                                                //发送出售网络请求
                                                                //设置出售数据
                                                                OnSaleBean onSaleBean = new OnSaleBean();
                                                                onSaleBean.setSellerId(SPUtils.getInt("id", 0, getActivity()));
                                                                onSaleBean.setGoodsId(goodsBeans.get(position).getId());
                                                                onSaleBean.setPayPwd(MD5Util.MD5(on_sale_paypwd_input.getText().toString()));

                                                                mPresenter.onSale(onSaleBean);
                                                                //返回
                                                                Back back = new Back();
                                                                back.onBack();
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    });

                                    on_sale_cancel.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            //返回
                                            Back back = new Back();
                                            back.onBack();
                                        }
                                    });

                                    break;
                            }
                        }
                    });

                    // The divider guard is repeated here because the search path sets up the list
                    // on its own.
                    if (buyUserList.getItemDecorationCount() == 0) {
                        buyUserList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
                    }
                } else {
                    // initData resets pageNo and goodsListBean, requests the market and the first
                    // page again, and rebuilds the adapter.
                    initData();
                }
                break;
        }
    }


    //计算钱
    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateMoney();

        }

        @Override
        public void afterTextChanged(Editable s) {
            updateMoney();

        }
    };

    /**
     * Reads the current price and count inputs and writes their product into release_buy_rental
     * using BigDecimal; for example, "2.5" and "4" give "10.0". Any input that does not parse,
     * such as an empty field, is caught and leaves the total blank.
     */
    private void updateMoney() {
        //单价
        String untiprice = release_buy_price_input.getText().toString();
        //数量
        String count = release_buy_number_input.getText().toString();

        try {
            String total_prices = new BigDecimal(untiprice).multiply(new BigDecimal(count)) + "";

            release_buy_rental.setText(total_prices);
        } catch (Exception e) {
            release_buy_rental.setText("");
            e.printStackTrace();
        }

    }

    /**
     * Called for every market reply, including those started by refresh, so the refresh spinner is
     * finished here first.
     */
    @Override
    public void marketResult(ExchangeMarketResultBean exchangeMarketResultBean) {

        //结束刷新
        refresh.finishRefresh();

        // Only code 200 updates anything. The current price is stored before the header is filled
        // so that the sheets opened afterwards display the new value; other codes leave the
        // previous values in place.
        if (exchangeMarketResultBean.getCode() == 200) {
            //初始化值
            SPUtils.putString("currentPrice", exchangeMarketResultBean.getData().getCurrentPrice(), getActivity());
            minPrice.setText(exchangeMarketResultBean.getData().getMinPrice());
            maxPrice.setText(exchangeMarketResultBean.getData().getMaxPrice());
            currentPrice.setText(exchangeMarketResultBean.getData().getCurrentPrice());
            // currentBuy and finishAmount are not strings, so they go through String.valueOf
            // before being shown.
            currentBuy.setText(String.valueOf(exchangeMarketResultBean.getData().getCurrentBuy()));
            finishAmount.setText(String.valueOf(exchangeMarketResultBean.getData().getFinishAmount()));
            upAndDown.setText(exchangeMarketResultBean.getData().getUpAndDown());

        }

    }

    @Override
    public void userSearchResult(ExchangeUserSearchResultBean exchangeUserSearchResultBean) {
        // Only a null result produces feedback; a non-null result is accepted without any change
        // to the screen.
        if (exchangeUserSearchResultBean == null) {
            ToastUtils.showShortToast(getActivity(), "暂无订单");
        }
    }

    @Override
    public void goodsListResult(GoodsListResultBean goodsListResultBean) {
        //结束刷新
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (goodsListResultBean.getCode() == 200) {
            // Clearing only on page 1 makes refresh, search and refreshList replace the list,
            // while load-more adds to it.
            if (pageNo == 1) {
                goodsBeans.clear();
            }
            goodsContentsBeans = goodsListResultBean.getData().getGoodsContents();

            // A null content list adds nothing, so after page 1 the list is simply left empty.
            if (goodsContentsBeans != null) {
                goodsBeans.addAll(goodsContentsBeans);
            }
            payAdapter.notifyDataSetChanged();

            //当商品内容==10的时候才能加载更多
            if (goodsContentsBeans != null && goodsContentsBeans.size() == size) {
                refresh.setEnableLoadMore(true);
            } else {
                refresh.setEnableLoadMore(false);
            }
        } else {
            // On a non-200 code the list and pageNo are left as they were and only the server
            // message is shown.
            ToastUtils.showLongToast(getActivity(), goodsListResultBean.getMsg());
        }
    }


    @Override
    public void releaseBuyResult(ExchangeReleaseBuyResultBean exchangeReleaseBuyResultBean) {
        // On success a centered tip is shown and the list is reloaded from page 1; otherwise the
        // server message is shown and the list stays as it is.
        if (exchangeReleaseBuyResultBean.getCode() == 200) {

            //显示发布成功弹窗
            LiWindow liWindow = new LiWindow(getActivity());
            View view = LayoutInflater.from(getActivity())
                    .inflate(R.layout.fragment_main_fragment2_release_sale_success_tip, null);
            liWindow.showCenterPopupWindow(view);

            //刷新列表
            refreshList();
        } else {
            ToastUtils.showShortToast(getActivity(), exchangeReleaseBuyResultBean.getMsg());
        }
    }

    @Override
    public void onSaleResult(OnSaleResultBean onSaleResultBean) {
        // Same handling as releaseBuyResult: a success tip and a list reload on 200, and the
        // server message otherwise.
        if (onSaleResultBean.getCode() == 200) {

            //显示出售成功弹窗
            LiWindow onSaleSuccess = new LiWindow(getActivity());
            View tip = LayoutInflater.from(getActivity())
                    .inflate(R.layout.fragment_main_fragment2_on_sale_success_tip, null);
            onSaleSuccess.showCenterPopupWindow(tip);

            //刷新列表
            refreshList();
        } else {
            ToastUtils.showShortToast(getActivity(), onSaleResultBean.getMsg());
        }
    }

    /**
     * 刷新交易列表
     */
    private void refreshList() {

        //获取交易市场
        goodsListBean = new GoodsListBean();
        // A fresh default request is built, so any active phone search is dropped, and pageNo 1
        // makes goodsListResult clear the list before adding the new rows.
        goodsListBean.setType(1);
        pageNo = 1;
        goodsListBean.setPage(pageNo);
        goodsListBean.setPageSize(size);
        goodsListBean.setPhone("");
        mPresenter.goodsList(goodsListBean);

    }


    /**
     * Set on an enter animation and cleared on any other call, so the market header is reloaded
     * once per visit.
     */
    private boolean isGetData = false;

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // For example, on the first enter the flag is false, so the market is requested and the
        // flag set; the exit that follows resets it, and the next enter requests the market again.
        if (enter && !isGetData) {
            isGetData = true;
            refreshMarket();
        } else {
            isGetData = false;
        }
        // The flag logic only piggybacks on this call, so the animation chosen by the superclass
        // is returned unchanged.
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

    /**
     * Requests market figures with the same type 1 used everywhere else; the reply is handled by
     * marketResult, which also ends a pending refresh.
     */
    private void refreshMarket() {
        //请求市场
        ExchangeMarketBean exchangeMarketBean = new ExchangeMarketBean();
        exchangeMarketBean.setType(1);
        mPresenter.market(exchangeMarketBean);
    }

}
