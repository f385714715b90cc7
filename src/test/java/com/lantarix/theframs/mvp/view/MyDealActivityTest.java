package com.lantarix.theframs.mvp.view;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.contarct.MyDealDetailContract;
import com.lantarix.theframs.mvp.contarct.PayListContract;
import com.lantarix.theframs.mvp.contarct.SaleListContract;
import com.lantarix.theframs.mvp.model.bean.ExchangeReleaseBuyBean;
import com.lantarix.theframs.mvp.model.bean.OnBuyBean;
import com.lantarix.theframs.mvp.model.bean.OnDownloadPayPicBean;
import com.lantarix.theframs.mvp.model.bean.OnSaleBean;
import com.lantarix.theframs.mvp.model.bean.ReleaseSaleBean;
import com.lantarix.theframs.mvp.model.bean.SendFruitsBean;
import com.lantarix.theframs.mvp.presenter.MyDealDetailPresenter;
import com.lantarix.theframs.mvp.presenter.PayListPresenter;
import com.lantarix.theframs.mvp.presenter.SaleListPresenter;
import com.lantarix.theframs.util.MD5Util;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lantarix.theframs.fragment.MainFragment2Test.BUYER;
import static com.lantarix.theframs.fragment.MainFragment2Test.SELLER;
import static com.lantarix.theframs.fragment.MainFragment2Test.ask;
import static com.lantarix.theframs.fragment.MainFragment2Test.latest;
import static com.lantarix.theframs.fragment.MainFragment2Test.login;
import static com.lantarix.theframs.fragment.MainFragment2Test.popup;
import static com.lantarix.theframs.fragment.MainFragment2Test.row;
import static com.lantarix.theframs.fragment.MainFragment2Test.rows;
import static com.lantarix.theframs.fragment.MainFragment2Test.tap;
import static com.lantarix.theframs.fragment.MainFragment2Test.text;
import static com.lantarix.theframs.fragment.MainFragment2Test.trader;
import static com.lantarix.theframs.mvp.view.MyDealDetailActivityTest.myDeals;
import static com.lantarix.theframs.mvp.view.MyDealDetailActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** My deals: my buy requests, my sell offers, orders in trading, finished orders. */
@RunWith(RobolectricTestRunner.class)
public class MyDealActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    // What the logged-in user does through the exchange's and the detail's presenters.

    static void post(boolean buy, String price, int count) throws Exception {
        if (buy) {
            ExchangeReleaseBuyBean bean = new ExchangeReleaseBuyBean();
            bean.setUnitPrice(price);
            bean.setCount(count);
            bean.setPayPwd(MD5Util.MD5(Host.PAY_PWD));
            ask(PayListContract.View.class, v -> new PayListPresenter(RuntimeEnvironment.getApplication(), v).releaseBuy(bean));
        } else {
            ReleaseSaleBean bean = new ReleaseSaleBean();
            bean.setUnitPrice(price);
            bean.setCount(count);
            bean.setPayPwd(MD5Util.MD5(Host.PAY_PWD));
            ask(SaleListContract.View.class, v -> new SaleListPresenter(RuntimeEnvironment.getApplication(), v).releaseSale(bean));
        }
    }

    /** Sells into a buy request or buys a sell offer. */
    static void take(boolean request, int goodsId) throws Exception {
        if (request) {
            OnSaleBean bean = new OnSaleBean();
            bean.setGoodsId(goodsId);
            bean.setPayPwd(MD5Util.MD5(Host.PAY_PWD));
            ask(PayListContract.View.class, v -> new PayListPresenter(RuntimeEnvironment.getApplication(), v).onSale(bean));
        } else {
            OnBuyBean bean = new OnBuyBean();
            bean.setGoodsId(goodsId);
            bean.setPayPwd(MD5Util.MD5(Host.PAY_PWD));
            ask(SaleListContract.View.class, v -> new SaleListPresenter(RuntimeEnvironment.getApplication(), v).onBuy(bean));
        }
    }

    /** The buyer uploads a voucher. */
    static void pay(String orderId) throws Exception {
        OnDownloadPayPicBean bean = new OnDownloadPayPicBean();
        bean.setOrderId(orderId);
        bean.setResult(2);
        bean.setVoucher("AAAA");
        ask(MyDealDetailContract.View.class, v -> new MyDealDetailPresenter(RuntimeEnvironment.getApplication(), v).onDownloadPayPic(bean));
    }

    /** The seller releases the beans. */
    static void release(String orderId) throws Exception {
        SendFruitsBean bean = new SendFruitsBean();
        bean.setOrderId(orderId);
        bean.setResult(2);
        ask(MyDealDetailContract.View.class, v -> new MyDealDetailPresenter(RuntimeEnvironment.getApplication(), v).sendFruits(bean));
    }

    static int badge(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fourTabsShowViewAndCancelMyDeals() throws Exception {
        trader(backend.get(), SELLER, "100");
        trader(backend.get(), BUYER, "100");
        backend.get().addNotice("开市", "");
        post(true, "1", 1);                                             // goods 1, 2: mine
        post(false, "2", 2);
        login(SELLER);
        post(false, "3", 3);                                            // goods 3, 4, 5: the other's
        post(true, "4", 4);
        post(false, "5", 1);
        login(BUYER);
        take(false, 3);                                                 // order 1: I buy, locked
        take(true, 4);                                                  // order 2: I sell, paid below
        take(false, 5);                                                 // order 3: I buy, pay, it is released
        pay("3");
        login(SELLER);
        pay("2");
        release("3");

        MyDealActivity deals = myDeals(backend.get(), BUYER);
        String[] names = {deals.getString(R.string.my_deal_buy), deals.getString(R.string.my_deal_sell),
                deals.getString(R.string.my_deal_in_trading), deals.getString(R.string.my_deal_yet_finish)};
        TabLayout tabs = deals.findViewById(R.id.my_deal_tab);
        for (int i = 0; i < 4; i++) assertEquals(names[i], tabs.getTabAt(i).getText());

        View buys = tab(backend.get(), deals, 0, MyDealBuyFragment.class);
        assertEquals(1, rows(buys, R.id.my_deal_buy_list));
        tap(row(buys, R.id.my_deal_buy_list, 0).findViewById(R.id.my_deal_buy_item));
        View info = popup();
        assertEquals("1 1 1 1", text(info, R.id.order_id_info) + " " + text(info, R.id.deal_unit_price_info) + " "
                + text(info, R.id.total_price_info) + " " + text(info, R.id.deal_count_info));
        tap(info.findViewById(R.id.buy_order_info_return));
        assertFalse(latest().isShowing());
        tap(row(buys, R.id.my_deal_buy_list, 0).findViewById(R.id.my_deal_cancel_buy));
        Host.settle(backend.get());
        assertEquals("取消成功", Host.toast());
        assertEquals(0, rows(buys, R.id.my_deal_buy_list));

        View sells = tab(backend.get(), deals, 1, MyDealSellFragment.class);
        tap(row(sells, R.id.my_deal_sell_list, 0).findViewById(R.id.my_deal_sale_item));
        info = popup();
        assertEquals("2 2 4 2", text(info, R.id.order_id_info) + " " + text(info, R.id.deal_unit_price_info) + " "
                + text(info, R.id.total_price_info) + " " + text(info, R.id.deal_count_info));
        tap(info.findViewById(R.id.buy_order_info_return));
        tap(row(sells, R.id.my_deal_sell_list, 0).findViewById(R.id.cancel_sell));
        Host.settle(backend.get());
        assertEquals("取消出售成功", Host.toast());
        assertEquals(0, rows(sells, R.id.my_deal_sell_list));

        View trading = tab(backend.get(), deals, 2, MyDealInTradingFragment.class);
        assertEquals(2, rows(trading, R.id.my_deal_in_trading_list));
        View sold = row(trading, R.id.my_deal_in_trading_list, 0);
        assertEquals(R.mipmap.my_deal_sell_state_bg, badge(sold, R.id.my_deal_in_trading_state));
        assertEquals("待放行", text(sold, R.id.locked));
        assertEquals(Color.GREEN, ((TextView) sold.findViewById(R.id.locked)).getCurrentTextColor());
        View bought = row(trading, R.id.my_deal_in_trading_list, 1);
        assertEquals(R.mipmap.my_deal_buy_state_bg, badge(bought, R.id.my_deal_in_trading_state));
        assertEquals("已锁定", text(bought, R.id.locked));
        assertEquals(Color.YELLOW, ((TextView) bought.findViewById(R.id.locked)).getCurrentTextColor());
        tap(bought.findViewById(R.id.my_deal_in_deal_item));
        MyDealDetailActivity detail = Host.next(deals, MyDealDetailActivity.class);
        Host.settle(backend.get());
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.order_id_info));

        View finished = tab(backend.get(), deals, 3, MyDealYetFinishFragment.class);
        assertEquals(1, rows(finished, R.id.my_deal_yet_finish_list));
        View done = row(finished, R.id.my_deal_yet_finish_list, 0);
        assertEquals(R.mipmap.my_deal_buy_state_bg, badge(done, R.id.my_deal_yet_finish_state));
        tap(done.findViewById(R.id.finish_item));
        info = popup();
        assertEquals("3 交易完成 ¥5 ¥5 1果豆", text(info, R.id.order_id_info) + " " + text(info, R.id.order_state_info) + " "
                + text(info, R.id.deal_unit_price_info) + " " + text(info, R.id.total_price_info) + " "
                + text(info, R.id.deal_count_info));

        tap(deals.findViewById(R.id.payment_term));
        Host.next(deals, AlipayActivity.class);
    }
}
