/*
 * Runs a sell-order market screen. It asks the presenter for market figures and a paged list of
 * goods, both with type 2, and shows the goods in a RecyclerView. From that list the user can open
 * a bottom sheet to buy a row, or open another sheet to publish a sale. Every request returns
 * through the SaleListContract.View callbacks below, which update the views, the list and the
 * shared preferences. The current price stored by marketResult is what both sheets later display.
 * pageNo, goodsListBean and goodsBeans together describe the query now on screen, so refresh,
 * load-more, search and the result callbacks all read and rewrite the same three fields.
 */
package com.lantarix.theframs.fragment;

import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lantarix.theframs.R;
import com.lantarix.theframs.adapter.SaleListAdapter;
import com.lantarix.theframs.base.BaseFragment;
import com.lantarix.theframs.mvp.contarct.SaleListContract;
import com.lantarix.theframs.mvp.model.bean.ExchangeMarketBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeMarketResultBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeUserSearchResultBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListResultBean;
import com.lantarix.theframs.mvp.model.bean.OnBuyBean;
import com.lantarix.theframs.mvp.model.bean.OnBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.ReleaseSaleBean;
import com.lantarix.theframs.mvp.model.bean.ReleaseSaleResultBean;
import com.lantarix.theframs.mvp.presenter.SaleListPresenter;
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
 * Gets its presenter from onCreatePresenter through BaseFragment as mPresenter. It implements the
 * view callbacks the presenter calls after each request.
 */
public class MainFragment2Salelist extends BaseFragment<SaleListContract.Presenter> implements SaleListContract.View {


    /**
     * Header and list views filled by ButterKnife binding; they are null until the layout is
     * bound.
     */
    @BindView(R.id.release_sale_btn)
    Button releaseSaleBtn;
    @BindView(R.id.sale_min_price)
    TextView saleMinPrice;
    @BindView(R.id.sale_max_price)
    TextView saleMaxPrice;
    @BindView(R.id.sale_current_price)
    TextView saleCurrentPrice;
    @BindView(R.id.sale_current_buy)
    TextView saleCurrentBuy;
    @BindView(R.id.sale_finish_amount)
    TextView saleFinishAmount;
    @BindView(R.id.sale_up_and_down)
    TextView saleUpAndDown;
    @BindView(R.id.sale_user_list)
    RecyclerView saleUserList;
    /**
     * Views of the release sheet. They are re-pointed every time the sheet opens, and the text
     * watchers read them, so they always refer to the newest sheet.
     */
    private SwipeRefreshLayout salelistRefresh;
    private Button sure_release_sale;
    private Button cancel_release_sale;
    private EditText on_buy_paypwd_input;
    private TextView release_sale_current_price;
    private EditText release_sale_price_input;
    private EditText release_sale_number_input;
    private EditText release_sale_paypwd;
    private TextView release_sale_rental;
    private TextView release_sale_commission;


    /**
     * The one list every SaleListAdapter built here wraps. goodsListResult clears and appends to
     * it in place, and the buy handlers index it by adapter position, so positions stay in step
     * only while the adapter shows this same list.
     */
    List<GoodsListResultBean.DataBean.GoodsContentsBean> goodsBeans = new ArrayList<>();
    private SaleListAdapter saleAdapter;
    /**
     * Views of the buy sheet, overwritten each time a row's child view is tapped.
     */
    private TextView on_buy_now_price;
    private TextView on_buy_price;
    private TextView on_buy_number;
    private TextView on_buy_total_price;
    private Button on_buy_cancel;
    private Button on_buy_sure;
    /**
     * 1-based page of the most recent list request. goodsListResult clears the rows when it sees 1
     * and appends for any other value.
     */
    int pageNo = 1;
    /**
     * Rows per page. goodsListResult also uses it to tell whether another page may exist.
     */
    private int size = 10;
    // the request of the rows shown: refresh and load-more repeat it
    private GoodsListBean goodsListBean;
    private Handler mhandler = new Handler();
    /**
     * Last page of rows returned, kept only so goodsListResult can append it and check its size.
     */
    List<GoodsListResultBean.DataBean.GoodsContentsBean> goodsContentsBeans;
    @BindView(R.id.sale_ed_phone_input_query)
    EditText saleEdPhoneInputQuery;
    @BindView(R.id.sale_search_btn)
    ImageButton saleSearchBtn;
    /**
     * Drives both pull-to-refresh and load-more. The result callbacks end the spinners with
     * finishRefresh and finishLoadMore.
     */
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;


    /**
     * 分页查询商品列表
     */
    private void refreshList() {
        // Replaces the query instead of reusing it, so after a buy or a release any phone filter
        // from search is dropped and the list goes back to unfiltered page 1.
        goodsListBean = new GoodsListBean();
        goodsListBean.setType(2);
        // Reset before the request so goodsListResult clears the old rows instead of appending to
        // them.
        pageNo = 1;
        goodsListBean.setPage(pageNo);
        goodsListBean.setPageSize(size);
        goodsListBean.setPhone("");
        mPresenter.goodsList(goodsListBean);
    }

    /**
     * Sends the market and first-page requests, sets up the list and its buy sheet, and installs
     * the refresh listeners. The search button also calls it when the query field is empty, so
     * every step here must be safe to repeat.
     */
    @Override
    protected void initData() {
        ExchangeMarketBean exchangeMarketBean = new ExchangeMarketBean();
        exchangeMarketBean.setType(2);
        // The answer arrives in marketResult, which saves currentPrice for the sheets to read.
        mPresenter.market(exchangeMarketBean);

        // Builds the same unfiltered page-1 query as refreshList. This must happen before the
        // refresh listeners below can fire, because they only change the page of the existing
        // goodsListBean.
        goodsListBean = new GoodsListBean();
        goodsListBean.setType(2);
        pageNo = 1;
        goodsListBean.setPage(pageNo);
        goodsListBean.setPageSize(size);
        goodsListBean.setPhone("");
        mPresenter.goodsList(goodsListBean);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        saleUserList.setLayoutManager(linearLayoutManager);
        // Keeps the divider from being added again each time initData or search rebuilds the list.
        if (saleUserList.getItemDecorationCount() == 0)
            saleUserList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // Wraps goodsBeans itself rather than a copy, so notifyDataSetChanged in goodsListResult
        // is enough to show new rows.
        saleAdapter = new SaleListAdapter(R.layout.fragment_main_fragment2_salelist_item, goodsBeans, getActivity());
        saleUserList.setAdapter(saleAdapter);
        // A tap on a child view of a row opens a buy sheet for the row at that position.
        saleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap inflates a new sheet, and the on_buy_* fields are re-pointed at its
                // views.
                LiWindow buyDialog = new LiWindow(getActivity());
                View buy = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_fragment2_on_buy, null);
                buyDialog.showBottomPopupWindow(buy);
                on_buy_now_price = buy.findViewById(R.id.on_buy_now_price);
                on_buy_price = buy.findViewById(R.id.on_buy_price);
                on_buy_number = buy.findViewById(R.id.on_buy_number);
                on_buy_total_price = buy.findViewById(R.id.on_buy_total_price);
                on_buy_paypwd_input = buy.findViewById(R.id.on_buy_paypwd_input);
                on_buy_cancel = buy.findViewById(R.id.on_buy_cancel);
                on_buy_sure = buy.findViewById(R.id.on_buy_sure);
                // Null when marketResult has not yet saved a price.
                on_buy_now_price.setText(SPUtils.getString("currentPrice", null, getActivity()));
                // Unit price, count and total come straight from the tapped row; nothing is
                // computed here.
                on_buy_price.setText(goodsBeans.get(position).getUnitPrice());
                on_buy_number.setText(goodsBeans.get(position).getCount() + "");
                on_buy_total_price.setText(goodsBeans.get(position).getAmountPrice());
                // Cancel only calls Back.onBack and sends no request.
                on_buy_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Back back = new Back();
                        back.onBack();
                    }
                });
                on_buy_sure.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in this order: payment info saved, real-name flag not 0,
                        // password not empty, and both phones present and different. The first
                        // check that fails shows its toast and nothing is sent.
                        boolean alipay = SPUtils.getBoolean("alipayInfo", false, getActivity());
                        if (!alipay) {
                            ToastUtils.showShortToast(getActivity(), "您当前还未添加支付信息！");
                        } else {
                            int isRealName = SPUtils.getInt("isReal", 0, getActivity());
                            if (isRealName == 0) {
                                ToastUtils.showShortToast(getActivity(), "您当前还未进行实名认证");
                            } else if (TextUtils.isEmpty(on_buy_paypwd_input.getText().toString())) {
                                ToastUtils.showShortToast(getActivity(), "请输入交易密码");
                            } else {
                                // The user's phone comes from preferences and the seller's from
                                // the row, which stops a user from buying their own listing.
                                String phone = SPUtils.getString("phone", null, getActivity());
                                String owerPhone = goodsBeans.get(position).getOwerPhone();
                                Log.e("phone", "phone:" + phone + ";owerPhone " + owerPhone);
                                if (phone.equals("") || owerPhone.equals("")) {
                                    ToastUtils.showShortToast(getActivity(), "未获取到手机号");
                                } else {
                                    // Compared as numbers, not strings, so "0123" and "123" count
                                    // as the same phone.
                                    long phoneInt = Long.parseLong(phone);
                                    long owerPhoneInt = Long.parseLong(owerPhone);
                                    if (phoneInt == owerPhoneInt) {
                                        ToastUtils.showShortToast(getActivity(), "对不起，不能购买自己的订单！");
                                    } else {
                                        // Buyer id from preferences (0 if absent), the row's goods
                                        // id and the MD5 of the typed password. The server's
                                        // answer arrives in onBuyResult.
                                        OnBuyBean onBuyBean = new OnBuyBean();
                                        onBuyBean.setBuyerId(SPUtils.getInt("id", 0, getActivity()));
                                        onBuyBean.setGoodsId(goodsBeans.get(position).getId());
                                        onBuyBean.setPayPwd(MD5Util.MD5(on_buy_paypwd_input.getText().toString()));
                                        mPresenter.onBuy(onBuyBean);
                                        // The sheet is closed as soon as the request is sent,
                                        // before any result comes back.
                                        Back back = new Back();
                                        back.onBack();
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
        // 下拉出发刷新
        refresh.setOnRefreshListener(refreshLayout -> {
//            刷新后显示第一条数据
            pageNo = 1;
            // Keeps the current goodsListBean, so a phone filter set by search survives a pull.
            // Page 1 makes goodsListResult replace the rows instead of appending.
            goodsListBean.setPage(pageNo);
            mPresenter.goodsList(goodsListBean);
            // The header figures reload too. marketResult also calls finishRefresh, so either
            // answer ends the spinner.
            refreshMarket();
        });

        // 滑动到底部加载下一页
        refresh.setOnLoadMoreListener(refreshLayout -> {
            // goodsListResult appends this page because pageNo is no longer 1. Load-more is only
            // enabled after a full page came back.
            pageNo++;
            goodsListBean.setPage(pageNo);
            mPresenter.goodsList(goodsListBean);
        });
    }


    @Override
    protected int getLayoutId() {
        // Layout that holds the ButterKnife-bound views above.
        return R.layout.fragment_main_fragment2_salelist;
    }

    @Override
    protected SaleListContract.Presenter onCreatePresenter() {
        // The presenter gets this fragment as its view and reports every request through the
        // callbacks below.
        return new SaleListPresenter(getActivity(), this);
    }

    @Override
    protected boolean setEventBus() {
        // Returns false, so this fragment does not take part in EventBus.
        return false;
    }

    @OnClick({R.id.release_sale_btn, R.id.sale_ed_phone_input_query, R.id.sale_search_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.release_sale_btn:
                // setOnClickListener replaces the listener that @OnClick put on this button, so
                // after the first tap later taps run this inner listener directly and skip
                // onViewClicked.
                releaseSaleBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Each open inflates a new sheet, and the release_sale_* fields are
                        // re-pointed at its views.
                        LiWindow liWindow = new LiWindow(getActivity());
                        View saleDialog = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_fragment2_release_sale, null);
                        liWindow.showBottomPopupWindow(saleDialog);
                        sure_release_sale = saleDialog.findViewById(R.id.release_the_order_sale_sure);
                        cancel_release_sale = saleDialog.findViewById(R.id.release_the_order_sale_cancel);
                        release_sale_current_price = saleDialog.findViewById(R.id.release_sale_current_price);
                        release_sale_price_input = saleDialog.findViewById(R.id.release_sale_price_input);
                        release_sale_number_input = saleDialog.findViewById(R.id.release_sale_number_input);
                        release_sale_commission = saleDialog.findViewById(R.id.release_sale_commission);
                        // The price field starts at the stored current price, which is also shown
                        // as the reference price; both are null if no market data has come back.
                        release_sale_price_input.setText(SPUtils.getString("currentPrice", null, getActivity()));
                        release_sale_current_price.setText(SPUtils.getString("currentPrice", null, getActivity()));
                        release_sale_rental = saleDialog.findViewById(R.id.release_sale_rental);
                        release_sale_paypwd = saleDialog.findViewById(R.id.release_sale_paypwd);
                        release_sale_commission = saleDialog.findViewById(R.id.release_sale_commission);
                        // watcher recomputes the total (updateMoney) when price or count changes.
                        // mWatcher recomputes the commission (updateCommission) only when count
                        // changes, because the commission does not depend on price.
                        release_sale_price_input.addTextChangedListener(watcher);
                        release_sale_number_input.addTextChangedListener(watcher);
                        release_sale_number_input.addTextChangedListener(mWatcher);
                        release_sale_rental = saleDialog.findViewById(R.id.release_sale_rental);
                        release_sale_paypwd = saleDialog.findViewById(R.id.release_sale_paypwd);
                        release_sale_commission = saleDialog.findViewById(R.id.release_sale_commission);
                        sure_release_sale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks run in this order: payment info, real-name flag, price,
                                // count, password. The first failure shows a toast and nothing is
                                // sent.
                                boolean alipay = SPUtils.getBoolean("alipayInfo", false, getActivity());
                                if (!alipay) {
                                    ToastUtils.showShortToast(getActivity(), "您当前还未添加支付信息！");
                                } else {
                                    int isRealName = SPUtils.getInt("isReal", 0, getActivity());
                                    if (isRealName == 0) {
                                        ToastUtils.showShortToast(getActivity(), "您当前还未进行实名认证");
                                    } else if (TextUtils.isEmpty(release_sale_price_input.getText().toString())) {
                                        ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.please_input_prices));
                                    } else if (TextUtils.isEmpty(release_sale_number_input.getText().toString())) {
                                        ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.please_input_number));
                                    } else if (TextUtils.isEmpty(release_sale_paypwd.getText().toString())) {
                                        ToastUtils.showShortToast(getActivity(), getResources().getString(R.string.please_paypwd));
                                    } else {
                                        ReleaseSaleBean releaseSaleBean = new ReleaseSaleBean();
                                        releaseSaleBean.setSellerId(SPUtils.getInt("id", 0, getActivity()));
                                        releaseSaleBean.setUnitPrice(release_sale_price_input.getText().toString());
                                        // Only count is parsed here; the unit price is sent as the
                                        // typed text.
                                        int count = Integer.parseInt(release_sale_number_input.getText().toString());
                                        releaseSaleBean.setCount(count);
                                        releaseSaleBean.setPayPwd(MD5Util.MD5(release_sale_paypwd.getText().toString()));
                                        // The answer arrives in releaseSaleResult, which shows a
                                        // success popup and reloads the list.
                                        mPresenter.releaseSale(releaseSaleBean);
                                        Back back = new Back();
                                        back.onBack();
                                    }
                                }
                            }
                        });

                        // Cancel only calls Back.onBack and sends no request.
                        cancel_release_sale.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Back back = new Back();
                                back.onBack();
                            }
                        });
                    }
                });
                // The tap that installs the listener opens the sheet too.
                releaseSaleBtn.performClick();
                // Ends the release case; the performClick above opens the sheet on this same tap.
                break;
            case R.id.sale_ed_phone_input_query:
                // Shows the text cursor once the query field is tapped.
                saleEdPhoneInputQuery.setCursorVisible(true);
                break;
            case R.id.sale_search_btn:
                // A non-empty query starts a new phone-filtered search from page 1.
                // Pull-to-refresh and load-more then keep this filter because they reuse
                // goodsListBean.
                if (!TextUtils.isEmpty(saleEdPhoneInputQuery.getText().toString())) {
                    pageNo = 1;
                    goodsListBean = new GoodsListBean();
                    goodsListBean.setType(2);
                    goodsListBean.setPage(pageNo);
                    goodsListBean.setPageSize(size);
                    goodsListBean.setPhone(saleEdPhoneInputQuery.getText().toString());
                    mPresenter.goodsList(goodsListBean);
                    // Rebuilds the layout manager and adapter over the same goodsBeans list. The
                    // divider guard stops a second divider from being added.
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    saleUserList.setLayoutManager(linearLayoutManager);
                    saleAdapter = new SaleListAdapter(R.layout.fragment_main_fragment2_salelist_item, goodsBeans, getActivity());
                    saleUserList.setAdapter(saleAdapter);
                    if (saleUserList.getItemDecorationCount() == 0)
                        saleUserList.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));

                    // Buy sheet that behaves like the one in initData: same fields, same request
                    // and same close after sending.
                    saleAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            LiWindow buyDialog = new LiWindow(getActivity());
                            View buy = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_fragment2_on_buy, null);
                            buyDialog.showBottomPopupWindow(buy);
                            on_buy_now_price = buy.findViewById(R.id.on_buy_now_price);
                            on_buy_price = buy.findViewById(R.id.on_buy_price);
                            on_buy_number = buy.findViewById(R.id.on_buy_number);
                            on_buy_total_price = buy.findViewById(R.id.on_buy_total_price);
                            on_buy_paypwd_input = buy.findViewById(R.id.on_buy_paypwd_input);
                            on_buy_cancel = buy.findViewById(R.id.on_buy_cancel);
                            on_buy_sure = buy.findViewById(R.id.on_buy_sure);
                            on_buy_now_price.setText(SPUtils.getString("currentPrice", null, getActivity()));
                            on_buy_price.setText(goodsBeans.get(position).getUnitPrice());
                            on_buy_number.setText(goodsBeans.get(position).getCount() + "");
                            on_buy_total_price.setText(goodsBeans.get(position).getAmountPrice());
                            on_buy_cancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Back back = new Back();
                                    back.onBack();
                                }
                            });

                            on_buy_sure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Checks the real-name flag before payment info, the reverse
                                    // of the initData sheet. When both are missing, the toast
                                    // shown differs between the two sheets.
                                    int isRealName = SPUtils.getInt("isReal", 0, getActivity());
                                    if (isRealName == 0) {
                                        ToastUtils.showShortToast(getActivity(), "您当前还未进行实名认证");
                                    } else {
                                        boolean alipay = SPUtils.getBoolean("alipayInfo", false, getActivity());
                                        if (!alipay) {
                                            ToastUtils.showShortToast(getActivity(), "您当前还未添加支付信息！");
                                        } else if (TextUtils.isEmpty(on_buy_paypwd_input.getText().toString())) {
                                            ToastUtils.showShortToast(getActivity(), "请输入交易密码");
                                        } else {
                                            String phone = SPUtils.getString("phone", null, getActivity());
                                            String owerPhone = goodsBeans.get(position).getOwerPhone();
                                            Log.e("phone", "phone:" + phone + ";owerPhone " + owerPhone);
                                            // Written as a positive test with the "no phone" toast
                                            // in the else branch. This gives the same outcome as
                                            // the initData sheet.
                                            if (!phone.equals("") && !owerPhone.equals("")) {
                                                long phoneInt = Long.parseLong(phone);
                                                long owerPhoneInt = Long.parseLong(owerPhone);
                                                if (phoneInt == owerPhoneInt) {
                                                    ToastUtils.showShortToast(getActivity(), "对不起，不能购买自己的订单！");
                                                } else {
                                                    OnBuyBean onBuyBean = new OnBuyBean();
                                                    onBuyBean.setBuyerId(SPUtils.getInt("id", 0, getActivity()));
                                                    onBuyBean.setGoodsId(goodsBeans.get(position).getId());
                                                    onBuyBean.setPayPwd(MD5Util.MD5(on_buy_paypwd_input.getText().toString()));
                                                    mPresenter.onBuy(onBuyBean);
                                                    Back back = new Back();
                                                    back.onBack();
                                                }
                                            } else {
                                                ToastUtils.showShortToast(getActivity(), "未获取到手机号");
                                            }
                                        }
                                    }
                                }
                            });
                        }
                    });
                } else {
                    // An empty query falls back to initData, which reissues the market request and
                    // the unfiltered page-1 list and reinstalls the list and listeners.
                    initData();
                }
                break;
            default:
                break;

        }
    }

    /**
     * 文本改变监听事件
     */
    private TextWatcher watcher = new TextWatcher() {
        // updateMoney runs on both onTextChanged and afterTextChanged, so each edit computes the
        // total twice with the same result.
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            updateMoney();
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            updateMoney();
        }

    };

    private TextWatcher mWatcher = new TextWatcher() {
        // Runs updateCommission twice per edit of the count field, for the same reason as watcher.
        public void onTextChanged(CharSequence s, int start,
                                  int before, int count) {
            updateCommission();
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {
        }

        public void afterTextChanged(Editable s) {
            updateCommission();
        }

    };

    /**
     * 发布交易的租金
     */
    private void updateMoney() {
        // Total is price times count in BigDecimal, so it is exact. For example "1.25" × "4" shows
        // "5.00", because the scales of the two numbers add. An empty or non-numeric field makes
        // BigDecimal throw; the catch then clears the total instead of showing a stale one.
        String untiprice = release_sale_price_input.getText().toString();
        String count = release_sale_number_input.getText().toString();
        try {
            BigDecimal total_prices = new BigDecimal(untiprice).multiply(new BigDecimal(count));
            release_sale_rental.setText(total_prices + "");
        } catch (Exception e) {
            release_sale_rental.setText("");
            e.printStackTrace();
        }
    }

    /**
     * 交易佣金
     */
    private void updateCommission() {
        // Commission is the stored poundage times count. For example "0.2" × "5" shows "1.0". If
        // no poundage was ever stored, new BigDecimal(null) throws, and the catch clears the
        // field.
        String count = release_sale_number_input.getText().toString();
        String commission = SPUtils.getString("poundage", null, getActivity());
        try {
            BigDecimal commission_prices = new BigDecimal(commission).multiply(new BigDecimal(count));
            release_sale_commission.setText(commission_prices + "");
        } catch (Exception e) {
            release_sale_commission.setText("");
            e.printStackTrace();
        }
    }

    @Override
    public void fault() {

    }

    /**
     * Stops the refresh spinner before checking the code, so it ends on failure too. Only code 200
     * saves currentPrice for the sheets and updates the header; any other code leaves the header
     * as it was.
     */
    @Override
    public void marketResult(ExchangeMarketResultBean exchangeMarketResultBean) {
        refresh.finishRefresh();
        if (exchangeMarketResultBean.getCode() == 200) {
            SPUtils.putString("currentPrice", exchangeMarketResultBean.getData().getCurrentPrice(), getActivity());
            saleMinPrice.setText(exchangeMarketResultBean.getData().getMinPrice());
            saleMaxPrice.setText(exchangeMarketResultBean.getData().getMaxPrice());
            saleCurrentPrice.setText(exchangeMarketResultBean.getData().getCurrentPrice());
            saleCurrentBuy.setText(exchangeMarketResultBean.getData().getCurrentBuy() + "");
            saleFinishAmount.setText(exchangeMarketResultBean.getData().getFinishAmount() + "");
            saleUpAndDown.setText(exchangeMarketResultBean.getData().getUpAndDown());
        }
    }

    @Override
    public void userSearchResult(ExchangeUserSearchResultBean exchangeUserSearchResultBean) {
        // A null result shows a toast and returns before getCode can be called.
        if (exchangeUserSearchResultBean == null) {
            ToastUtils.showShortToast(getActivity(), "数据为空");
            return;
        }
        if (exchangeUserSearchResultBean.getCode() == 200) {
        }
    }

    @Override
    public void releaseSaleResult(ReleaseSaleResultBean releaseSaleResultBean) {
        // On code 200, shows a centred success popup and reloads unfiltered page 1 through
        // refreshList. Any other code shows the server's message and leaves the list unchanged.
        if (releaseSaleResultBean.getCode() == 200) {
            LiWindow success = new LiWindow(getActivity());
            View successTip = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_fragment2_release_sale_success_tip, null);
            success.showCenterPopupWindow(successTip);
            refreshList();
            Message msg = Message.obtain();
            msg.what = 140;
            msg.obj = "发布卖单";
            mhandler.sendMessage(msg);

        } else {
            ToastUtils.showShortToast(getActivity(), releaseSaleResultBean.getMsg());
        }
    }

    @Override
    public void onBuyResult(OnBuyResultBean onBuyResultBean) {
        // On code 200, shows a success popup and reloads unfiltered page 1, so the bought row
        // drops out if the server no longer lists it. Any other code shows the server's message.
        if (onBuyResultBean.getCode() == 200) {
            LiWindow buySuccess = new LiWindow(getActivity());
            View tip = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_main_fragment2_on_buy_success_tip, null);
            buySuccess.showCenterPopupWindow(tip);
            refreshList();
        } else {
            ToastUtils.showShortToast(getActivity(), onBuyResultBean.getMsg());
        }
    }

    @Override
    public void goodsListResult(GoodsListResultBean goodsListResultBean) {
        // Ends both spinners before checking the code, so neither keeps spinning after a failed
        // request.
        refresh.finishRefresh();
        refresh.finishLoadMore();
        if (goodsListResultBean.getCode() == 200) {
            // Page 1 replaces the rows; later pages are appended after the existing ones.
            if (pageNo == 1) {
                goodsBeans.clear();
            }
            goodsContentsBeans = goodsListResultBean.getData().getGoodsContents();
            // A null page adds nothing, but the adapter is still told to redraw.
            if (goodsContentsBeans != null)
                goodsBeans.addAll(goodsContentsBeans);
            saleAdapter.notifyDataSetChanged();

            // Load-more stays on only after a full page. With size 10, a page of 10 rows enables
            // it and a page of 7 disables it. A null page also disables it.
            if(goodsContentsBeans != null && goodsContentsBeans.size() == size)
                refresh.setEnableLoadMore(true);
            else
                refresh.setEnableLoadMore(false);
        } else {
            // On failure the rows already shown stay as they are.
            ToastUtils.showLongToast(getActivity(), goodsListResultBean.getMsg());
        }
    }
    /**
     * Whether an enter animation has already triggered a market refresh. onCreateAnimation sets it
     * and clears it.
     */
    private boolean isGetData = false;// 是否已经获取了数据

    /**
     * mian主页行情区数据更新
     */
    private void refreshMarket() {
        // Same market request initData sends. Its answer refreshes the header and the stored
        // current price.
        ExchangeMarketBean exchangeMarketBean = new ExchangeMarketBean();
        exchangeMarketBean.setType(2);
        mPresenter.market(exchangeMarketBean);
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Reloads the market only on an enter with the flag clear. Any other call clears the flag.
        // So enter refreshes and sets the flag, exit clears it, and the next enter refreshes
        // again. This hook only runs when a fragment transition creates an animation.
        if (enter && !isGetData) {
            isGetData = true;
            refreshMarket();
        }else {
            isGetData=false;
        }
        return super.onCreateAnimation(transit, enter, nextAnim);
    }

}
