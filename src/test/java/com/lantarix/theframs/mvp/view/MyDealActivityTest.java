/*
 * Robolectric tests of the my-deals screen and its four tab pages, with helpers that create trades
 * without touching the UI. post, take, pay and release each build a bean from JSON and call the
 * matching presenter through MainFragment2Test.ask, acting as the user currently logged in. A test
 * seeds traders, runs these helpers in a fixed order so goods and orders get known ids (1, 2, 3 in
 * creation order), then opens my deals as one user. It then checks each tab's rows, popups,
 * badges, colours and cancellations. MyDealDetailActivityTest reuses post, take and pay.
 */
package com.lantarix.theframs.mvp.view;

import android.app.Application;
import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.contarct.MyDealDetailContract;
import com.lantarix.theframs.mvp.contarct.PayListContract;
import com.lantarix.theframs.mvp.contarct.SaleListContract;
import com.lantarix.theframs.mvp.model.bean.ExchangeReleaseBuyBean;
import com.lantarix.theframs.mvp.model.bean.MyDealInDealResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealSaleResultBean;
import com.lantarix.theframs.mvp.model.bean.OnBuyBean;
import com.lantarix.theframs.mvp.model.bean.OnDownloadPayPicBean;
import com.lantarix.theframs.mvp.model.bean.OnSaleBean;
import com.lantarix.theframs.mvp.model.bean.ReleaseSaleBean;
import com.lantarix.theframs.mvp.model.bean.SendFruitsBean;
import com.lantarix.theframs.mvp.presenter.MyDealDetailPresenter;
import com.lantarix.theframs.mvp.presenter.PayListPresenter;
import com.lantarix.theframs.mvp.presenter.SaleListPresenter;
import com.lantarix.theframs.util.MD5Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.StandInBackend;

import static com.lantarix.theframs.fragment.MainFragment2Test.BUYER;
import static com.lantarix.theframs.fragment.MainFragment2Test.SELLER;
import static com.lantarix.theframs.fragment.MainFragment2Test.ask;
import static com.lantarix.theframs.fragment.MainFragment2Test.latest;
import static com.lantarix.theframs.fragment.MainFragment2Test.login;
import static com.lantarix.theframs.fragment.MainFragment2Test.popup;
import static com.lantarix.theframs.Host.row;
import static com.lantarix.theframs.fragment.MainFragment2Test.rows;
import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.fragment.MainFragment2Test.text;
import static com.lantarix.theframs.fragment.MainFragment2Test.texts;
import static com.lantarix.theframs.fragment.MainFragment2Test.trader;
import static com.lantarix.theframs.mvp.view.MyDealDetailActivityTest.myDeals;
import static com.lantarix.theframs.mvp.view.MyDealDetailActivityTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My deals: my buy requests, my sell offers, orders in trading, finished orders. */
@RunWith(RobolectricTestRunner.class)
public class MyDealActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    // What the logged-in user does through the exchange's and the detail's presenters (beans as JSON).

    static <T> T bean(Class<T> type, String json) {
        // Gson's default lenient parsing accepts the unquoted keys and single-quoted values used
        // here. The PWD placeholder is first replaced with MD5Util.MD5 of Host.PAY_PWD, so every
        // bean carries that value as its pay password.
        return new Gson().fromJson(json.replace("PWD", MD5Util.MD5(Host.PAY_PWD)), type);
    }

    /** Opens a buy request or a sell offer. */
    static void post(boolean buy, String price, int count) throws Exception {
        // For example, post(true, "1", 1) sends {unitPrice:'1',count:1,payPwd:'PWD'} before the
        // substitution in bean. Buy requests go through the pay-list presenter and sell offers
        // through the sale-list presenter.
        String json = "{unitPrice:'" + price + "',count:" + count + ",payPwd:'PWD'}";
        Application app = RuntimeEnvironment.getApplication();
        if (buy) ask(PayListContract.View.class, v -> new PayListPresenter(app, v).releaseBuy(bean(ExchangeReleaseBuyBean.class, json)));
        else ask(SaleListContract.View.class, v -> new SaleListPresenter(app, v).releaseSale(bean(ReleaseSaleBean.class, json)));
    }

    /** Sells into a buy request or buys a sell offer. */
    static void take(boolean request, int goodsId) throws Exception {
        // take(true, id) sells into buy request id through onSale; take(false, id) buys sell offer
        // id through onBuy.
        String json = "{goodsId:" + goodsId + ",payPwd:'PWD'}";
        Application app = RuntimeEnvironment.getApplication();
        if (request) ask(PayListContract.View.class, v -> new PayListPresenter(app, v).onSale(bean(OnSaleBean.class, json)));
        else ask(SaleListContract.View.class, v -> new SaleListPresenter(app, v).onBuy(bean(OnBuyBean.class, json)));
    }

    /** The buyer uploads a voucher. */
    static void pay(String orderId) throws Exception {
        // orderId is spliced in without quotes, so it must be numeric text. AAAA is accepted by
        // lenient Gson as an unquoted string.
        OnDownloadPayPicBean paid = bean(OnDownloadPayPicBean.class, "{orderId:" + orderId + ",result:2,voucher:AAAA}");
        ask(MyDealDetailContract.View.class, v -> new MyDealDetailPresenter(RuntimeEnvironment.getApplication(), v).onDownloadPayPic(paid));
    }

    /** The seller releases the beans. */
    static void release(String orderId) throws Exception {
        SendFruitsBean sent = bean(SendFruitsBean.class, "{orderId:" + orderId + ",result:2}");
        ask(MyDealDetailContract.View.class, v -> new MyDealDetailPresenter(RuntimeEnvironment.getApplication(), v).sendFruits(sent));
    }

    /**
     * The popup fields in the order texts joins them: order id, unit price, total and count. For
     * example, goods 2 (unit price 2, count 2) reads "2 2 4 2".
     */
    static final int[] INFO = {R.id.order_id_info, R.id.deal_unit_price_info, R.id.total_price_info, R.id.deal_count_info};

    /**
     * Returns the resource id the badge drawable was created from, which tells buy rows from sell
     * rows. Robolectric reports -1 for a drawable not created from a resource.
     */
    static int badge(View row, int id) {
        return shadowOf(((ImageView) row.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void fourTabsShowViewAndCancelMyDeals() throws Exception {
        StandInBackend b = backend.get();
        // Both traders start with a balance of "100". The asserts below rely on ids following
        // creation order exactly as the inline comments list them.
        trader(b, SELLER, "100");
        trader(b, BUYER, "100");
        b.addNotice("开市", "");
        post(true, "1", 1);     // goods 1, 2: mine
        post(false, "2", 2);
        login(SELLER);
        post(false, "3", 3);    // goods 3, 4, 5: the other's
        post(true, "4", 4);
        post(false, "5", 1);
        login(BUYER);
        take(false, 3);         // order 1: I buy, locked
        take(true, 4);          // order 2: I sell, paid below
        take(false, 5);         // order 3: I buy, pay, it is released
        // After these steps, order 1 stays locked, order 2 is paid but not released, and order 3
        // is released. Tab 2 therefore holds orders 1 and 2, and tab 3 holds order 3.
        pay("3");
        login(SELLER);
        pay("2");
        release("3");

        MyDealActivity deals = myDeals(b, BUYER);
        int[] names = {R.string.my_deal_buy, R.string.my_deal_sell, R.string.my_deal_in_trading, R.string.my_deal_yet_finish};
        TabLayout tabs = deals.findViewById(R.id.my_deal_tab);
        for (int i = 0; i < 4; i++) assertEquals(deals.getString(names[i]), tabs.getTabAt(i).getText());

        View buys = tab(b, deals, 0, MyDealBuyFragment.class);
        // Only goods 1 is still an open buy request of the buyer; goods 4 belongs to the other
        // trader.
        assertEquals(1, rows(buys, R.id.my_deal_buy_list));
        tap(row(buys.findViewById(R.id.my_deal_buy_list), 0).findViewById(R.id.my_deal_buy_item));
        View info = popup();
        // Goods 1 shows 1 for id, unit price, total and count.
        assertEquals("1 1 1 1", texts(info, INFO));
        tap(info.findViewById(R.id.buy_order_info_return));
        // Return must close the popup, checked on the newest one.
        assertFalse(latest().isShowing());
        tap(row(buys.findViewById(R.id.my_deal_buy_list), 0).findViewById(R.id.my_deal_cancel_buy));
        // Settling lets the cancel reach the backend and the list reload, so the row count
        // reflects the backend's state.
        Host.settle(b);
        assertEquals("取消成功", Host.toast());
        assertEquals(0, rows(buys, R.id.my_deal_buy_list));

        View sells = tab(b, deals, 1, MyDealSellFragment.class);
        tap(row(sells.findViewById(R.id.my_deal_sell_list), 0).findViewById(R.id.my_deal_sale_item));
        info = popup();
        assertEquals("2 2 4 2", texts(info, INFO));
        tap(info.findViewById(R.id.buy_order_info_return));
        tap(row(sells.findViewById(R.id.my_deal_sell_list), 0).findViewById(R.id.cancel_sell));
        Host.settle(b);
        assertEquals("取消出售成功", Host.toast());
        assertEquals(0, rows(sells, R.id.my_deal_sell_list));

        View trading = tab(b, deals, 2, MyDealInTradingFragment.class);
        // The paid sale (order 2) is row 0 and the locked purchase (order 1) is row 1. They differ
        // by badge resource and by the state label's text and colour: green for the paid sale,
        // yellow for the locked purchase.
        assertEquals(2, rows(trading, R.id.my_deal_in_trading_list));
        View sold = row(trading.findViewById(R.id.my_deal_in_trading_list), 0);
        assertEquals(R.mipmap.my_deal_sell_state_bg, badge(sold, R.id.my_deal_in_trading_state));
        assertEquals("待放行", text(sold, R.id.locked));
        assertEquals(Color.GREEN, ((TextView) sold.findViewById(R.id.locked)).getCurrentTextColor());
        View bought = row(trading.findViewById(R.id.my_deal_in_trading_list), 1);
        assertEquals(R.mipmap.my_deal_buy_state_bg, badge(bought, R.id.my_deal_in_trading_state));
        assertEquals("已锁定", text(bought, R.id.locked));
        assertEquals(Color.YELLOW, ((TextView) bought.findViewById(R.id.locked)).getCurrentTextColor());
        // Tapping the locked purchase opens its detail, which shows order id 1 once its load
        // settles.
        tap(bought.findViewById(R.id.my_deal_in_deal_item));
        MyDealDetailActivity detail = Host.next(deals, MyDealDetailActivity.class);
        Host.settle(b);
        assertEquals("1", text(detail, R.id.order_id_info));

        View finished = tab(b, deals, 3, MyDealYetFinishFragment.class);
        // Only order 3 was released, so it alone appears as finished.
        assertEquals(1, rows(finished, R.id.my_deal_yet_finish_list));
        View done = row(finished.findViewById(R.id.my_deal_yet_finish_list), 0);
        assertEquals(R.mipmap.my_deal_buy_state_bg, badge(done, R.id.my_deal_yet_finish_state));
        tap(done.findViewById(R.id.finish_item));
        info = popup();
        // Order 3 was one bean at 5, so the unit price and the total both read ¥5.
        assertEquals("3 交易完成 ¥5 ¥5 1果豆", texts(info, R.id.order_id_info, R.id.order_state_info,
                R.id.deal_unit_price_info, R.id.total_price_info, R.id.deal_count_info));

        // The payment-terms entry starts AlipayActivity.
        tap(deals.findViewById(R.id.payment_term));
        Host.next(deals, AlipayActivity.class);
    }

    @Test
    public void aCancelAfterLoadingMoreShowsTheFirstPageAgain() throws Exception {
        StandInBackend b = backend.get();
        trader(b, BUYER, "100");
        b.addNotice("开市", "");
        // Eleven buy requests and eleven sell offers. On each list, autoLoadMore must start and
        // all 11 rows must then show, and a cancel must bring the list to 10 rows.
        for (int i = 0; i < 11; i++) {
            post(true, "1", 1);
            post(false, "1", 1);
        }
        MyDealActivity deals = myDeals(b, BUYER);
        View[] pages = {tab(b, deals, 0, MyDealBuyFragment.class), tab(b, deals, 1, MyDealSellFragment.class)};
        int[][] ids = {{R.id.my_deal_buy_list, R.id.my_deal_cancel_buy}, {R.id.my_deal_sell_list, R.id.cancel_sell}};
        for (int i = 0; i < 2; i++) {
            // SmartRefreshLayout.autoLoadMore returns whether loading started; settling lets the
            // extra page arrive.
            assertTrue(((SmartRefreshLayout) pages[i].findViewById(R.id.refresh)).autoLoadMore());
            Host.settle(b);
            assertEquals(11, rows(pages[i], ids[i][0]));
            tap(row(pages[i].findViewById(ids[i][0]), 0).findViewById(ids[i][1]));
            Host.settle(b);
            assertEquals(10, rows(pages[i], ids[i][0]));
        }

        // a reply of code 200 without content empties the list (tab 2 keeps pages 1 to 3)
        View trading = tab(b, deals, 2, MyDealInTradingFragment.class);
        // This reply is fed straight to each page's result callback, without the backend.
        String none = "{code:200,data:{}}";
        // Every matching fragment gets the reply, the finished page included, although only the
        // sell list and the in-trading list are counted.
        for (Fragment f : deals.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyDealSellFragment) ((MyDealSellFragment) f).myDealSaleResult(bean(MyDealSaleResultBean.class, none));
            if (f instanceof MyDealInTradingFragment) ((MyDealInTradingFragment) f).myDealInDealResult(bean(MyDealInDealResultBean.class, none));
            if (f instanceof MyDealYetFinishFragment) ((MyDealYetFinishFragment) f).myDeaFinishResult(bean(MyDealInDealResultBean.class, none));
        }
        // The sum is zero only if both lists were cleared.
        assertEquals(0, rows(pages[1], R.id.my_deal_sell_list) + rows(trading, R.id.my_deal_in_trading_list));
    }
}
