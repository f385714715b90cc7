/*
 * Tests the buy list and sell list of the exchange tab end to end against the backend, and holds
 * static helpers that other trading tests reuse. A trader is registered, logged in through the
 * real login screen, verified through the real-name presenter and given pay info through the
 * Alipay screen. Each job logs out and back in as the other user to see the other side of a trade.
 * It finds the tab's child fragment pages by type, fills and confirms popup sheets, and settles
 * the backend before reading the tip, toast or list rows. The gate test fixes the order in which a
 * missing real name, pay info, price, number and password are reported.
 */
package com.lantarix.theframs.fragment;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.contarct.RealNameContract;
import com.lantarix.theframs.mvp.model.bean.RealNameBean;
import com.lantarix.theframs.mvp.presenter.RealNamePresenter;
import com.lantarix.theframs.mvp.view.AlipayActivity;
import com.lantarix.theframs.mvp.view.LoginActivity;
import com.lantarix.theframs.mvp.view.MainActivity;
import com.lantarix.theframs.mvp.view.SettingActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.StandInBackend;

import static com.lantarix.theframs.Host.row;
import static com.lantarix.theframs.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exchange tab (buy list, sell list); its helpers serve the other tests of trading too. */
@RunWith(RobolectricTestRunner.class)
public class MainFragment2Test {

    public static final String PWD = "abc12345";
    public static final String BUYER = "13900000021", SELLER = "13900000022";
    /**
     * The toasts the gates show for a user without a real name or without pay info.
     */
    static final String REAL = "您当前还未进行实名认证", PAY = "您当前还未添加支付信息！";

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * A call that passes a view callback to a presenter and may throw.
     */
    public interface Ask<V> {
        void to(V view) throws Exception;
    }

    /** Calls a presenter with a view that keeps its first answer, and waits for that answer. */
    @SuppressWarnings("unchecked")
    public static <V> Object ask(Class<V> type, Ask<V> ask) throws Exception {
        // The one-slot array lets the handler record an answer. Only the first call that has
        // arguments is kept; later calls and calls without arguments are ignored, and every method
        // returns null.
        Object[] got = new Object[1];
        ask.to((V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (args != null && got[0] == null) got[0] = args[0];
            return null;
        }));
        // ask returns only once a callback with an argument has arrived, and gives that first
        // argument.
        Host.await(() -> got[0] != null);
        return got[0];
    }

    /** Logs out in the settings, as a user does before another logs in (else the login screen logs the last one in). */
    public static void logout() {
        // Builds the settings screen fresh and taps its logout button.
        tap(Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.login_out));
    }

    /** Logs in on the login screen (the app keeps the user's id, phone, token, real-name state and fee). */
    public static void login(String phone) throws Exception {
        logout();
        LoginActivity login = Host.typeLogin(phone, PWD);
        // The login screen finishing itself marks the login as done.
        Host.await(login::isFinishing);
    }

    /** A user who may trade: registered, verified (real-name presenter), pay info saved on the Alipay screen, beans. */
    public static void trader(StandInBackend b, String phone, String beans) throws Exception {
        // The order matters: verify and payInfo act on the logged-in user, so login must come
        // before them.
        Host.register(b, phone, PWD, "");
        login(phone);
        verify();
        payInfo(b, phone);
        b.payDividend(b.userId(phone), 1, beans);
    }

    /** Real-name verification of the logged-in user, through its presenter (the screen wants two ID photos). */
    static void verify() throws Exception {
        RealNameBean id = new RealNameBean();
        id.setRealname("张三");
        id.setIdCard("11010119900307777X");
        // ask waits for the presenter's first view callback, so verification has answered before
        // pay info is saved.
        ask(RealNameContract.View.class, v -> new RealNamePresenter(RuntimeEnvironment.getApplication(), v).realName(id));
    }

    /** Saves pay info on the Alipay screen, as a user would. */
    public static void payInfo(StandInBackend b, String phone) throws Exception {
        AlipayActivity pay = Robolectric.buildActivity(AlipayActivity.class).setup().get();
        Host.settle(b);
        type(pay, R.id.ed_name_input, "张三");
        type(pay, R.id.ed_phone_input, phone);
        type(pay, R.id.ed_alipay_account_input, "pay" + phone);
        tap(pay.findViewById(R.id.submit_alipay_info));
        // The Alipay screen finishing marks the pay info as saved.
        Host.await(pay::isFinishing);
    }

    /** Logs in to the main screen and opens its tab of this index (1: the exchange). */
    public static MainActivity mainTab(StandInBackend b, String phone, int index) throws Exception {
        logout();
        MainActivity main = Host.loginToMain(b, phone, PWD);
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.act_main_rg)).getChildAt(index)).setChecked(true);
        Host.settle(b);
        return main;
    }

    static MainActivity exchange(StandInBackend b, String phone) throws Exception {
        return mainTab(b, phone, 1);
    }

    /** The view of a screen's fragment of this type (the exchange's pages are its tab's children). */
    public static View page(FragmentActivity screen, Class<? extends Fragment> type) {
        // The copy grows while it is walked by index, so every nested level is searched breadth
        // first. Only added fragments are descended into, and the test fails with the type's name
        // when nothing matches.
        List<Fragment> all = new ArrayList<>(screen.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (type.isInstance(f)) return f.getView();
            if (f.isAdded()) all.addAll(f.getChildFragmentManager().getFragments());
        }
        throw new AssertionError(type.getName());
    }

    /** A view of a screen (an Activity) or of a view. */
    static View find(Object in, int id) {
        // Anything that is not an Activity is cast to View.
        return in instanceof Activity ? ((Activity) in).findViewById(id) : ((View) in).findViewById(id);
    }

    public static void type(Object in, int id, String text) {
        ((EditText) find(in, id)).setText(text);
    }

    public static String text(Object in, int id) {
        return ((TextView) find(in, id)).getText().toString();
    }

    public static int rows(View in, int listId) {
        // Counts the adapter's items, not only the rows on screen.
        return ((RecyclerView) in.findViewById(listId)).getAdapter().getItemCount();
    }

    public static PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The content of the popup shown last (it must be showing). */
    public static View popup() {
        // Asserts on every call, so a helper that reads a sheet fails at once when nothing is
        // open.
        assertTrue(latest().isShowing());
        return latest().getContentView();
    }

    /** The text of a tip popup. */
    public static String tip() {
        // Assumes the tip popup's first child is its TextView.
        return ((TextView) ((ViewGroup) popup()).getChildAt(0)).getText().toString();
    }

    /** Opens a release sheet: one tap on a release button. */
    static View releaseSheet(View page, int button) {
        tap(page.findViewById(button));
        return popup();
    }

    /** Releases a buy request (buy list) or a sell offer (sell list) through its sheet; gives the sheet. */
    static View release(StandInBackend b, View page, boolean buy, String price, String count) throws Exception {
        // Types count, price and pay password, confirms, then settles, so the returned sheet
        // already shows the backend's answer.
        View sheet = releaseSheet(page, buy ? R.id.release_buy_btn : R.id.release_sale_btn);
        type(sheet, buy ? R.id.release_buy_number_input : R.id.release_sale_number_input, count);
        type(sheet, buy ? R.id.release_buy_price_input : R.id.release_sale_price_input, price);
        type(sheet, buy ? R.id.release_buy_paypwd : R.id.release_sale_paypwd, Host.PAY_PWD);
        tap(sheet.findViewById(buy ? R.id.release_the_order_sure : R.id.release_the_order_sale_sure));
        Host.settle(b);
        return sheet;
    }

    /** Texts of these views, joined by spaces. */
    public static String texts(Object in, int... ids) {
        StringBuilder all = new StringBuilder();
        // The separator goes only before the second and later texts.
        for (int id : ids) all.append(all.length() == 0 ? "" : " ").append(text(in, id));
        return all.toString();
    }

    /** Taps a sheet's button and gives the toast it showed (null: none). */
    static String press(View sheet, int button) {
        // The reset makes Host.toast give only this tap's toast.
        ShadowToast.reset();
        tap(sheet.findViewById(button));
        return Host.toast();
    }

    /** Taps the shown sheet's sure button and gives the toast; a sheet left open is cancelled. */
    static String sure(int sure, int cancel) {
        View sheet = popup();
        String toast = press(sheet, sure);
        // A sheet still open after the tap is cancelled, so the next sheet opened becomes the
        // latest popup.
        if (latest().isShowing()) tap(sheet.findViewById(cancel));
        return toast;
    }

    /** The toasts of the four sheets' sure buttons with nothing typed: sell into, buy, release a request, an offer. */
    static List<String> gates(View pay, View sale) {
        List<String> seen = new ArrayList<>();
        // Row 0 of each list must exist, so both lists need an order from another user.
        tap(row(pay.findViewById(R.id.buy_user_list), 0).findViewById(R.id.ower_sale));
        seen.add(sure(R.id.on_sale_sure, R.id.on_sale_cancel));
        tap(row(sale.findViewById(R.id.sale_user_list), 0).findViewById(R.id.ower_buy));
        seen.add(sure(R.id.on_buy_sure, R.id.on_buy_cancel));
        releaseSheet(pay, R.id.release_buy_btn);
        seen.add(sure(R.id.release_the_order_sure, R.id.release_the_order_cancel));
        releaseSheet(sale, R.id.release_sale_btn);
        seen.add(sure(R.id.release_the_order_sale_sure, R.id.release_the_order_sale_cancel));
        return seen;
    }

    // ---- jobs ----

    @Test
    public void buyListReleasesARequestAndSellsIntoIt() throws Exception {
        StandInBackend b = backend.get();
        // The buyer starts with 0 beans and the seller with 100.
        trader(b, BUYER, "0");
        trader(b, SELLER, "100");
        b.addNotice("开市", "");

        MainActivity main = exchange(b, BUYER);
        TabLayout tabs = main.findViewById(R.id.change_center_tab);
        assertEquals(main.getString(R.string.buy_list), tabs.getTabAt(0).getText());
        assertEquals(main.getString(R.string.sell_list), tabs.getTabAt(1).getText());
        View pay = page(main, MainFragment2Paylist.class);
        View sheet = release(b, pay, true, "1.5", "4");
        // No trade yet, so the current price is 0; the total is 1.5 × 4 = 6.0.
        assertEquals("0 6.0", texts(sheet, R.id.release_buy_current_price, R.id.release_buy_rental));
        assertEquals(main.getString(R.string.release_success), tip());
        assertEquals(1, rows(pay, R.id.buy_user_list));

        main = exchange(b, SELLER);
        pay = page(main, MainFragment2Paylist.class);
        // The seller sees the request's price and one open request.
        assertEquals("1.5 1", texts(pay, R.id.current_price, R.id.current_buy));
        tap(row(pay.findViewById(R.id.buy_user_list), 0).findViewById(R.id.ower_sale));
        sheet = popup();
        // price, count, total and the fee (poundage 0.1 a bean)
        assertEquals("1.5 4 6 0.4", texts(sheet, R.id.on_sale_price, R.id.on_sale_number,
                R.id.on_sale_total_price, R.id.on_sale_commission_info));
        // Only the pay password is typed; the sheet fills in the rest from the row.
        type(sheet, R.id.on_sale_paypwd_input, Host.PAY_PWD);
        tap(sheet.findViewById(R.id.on_sale_sure));
        Host.settle(b);
        assertEquals(main.getString(R.string.on_sale_success), tip());
        // The request is fully taken, so the list empties.
        assertEquals(0, rows(pay, R.id.buy_user_list));
    }

    @Test
    public void sellListReleasesAnOfferWithItsFeeAndBuysIt() throws Exception {
        StandInBackend b = backend.get();
        trader(b, SELLER, "100");
        trader(b, BUYER, "0");
        // A poundage of 0.2 makes the fee for 5 beans 5 × 0.2 = 1.0.
        b.setPoundage("0.2");
        b.addNotice("开市", "");

        MainActivity main = exchange(b, SELLER);
        ((TabLayout) main.findViewById(R.id.change_center_tab)).getTabAt(1).select();
        View sale = page(main, MainFragment2Salelist.class);
        View sheet = release(b, sale, false, "2", "5");
        // Current price 0, total 2 × 5 = 10, fee 1.0.
        assertEquals("0 10 1.0", texts(sheet, R.id.release_sale_current_price, R.id.release_sale_rental,
                R.id.release_sale_commission));
        assertEquals(main.getString(R.string.release_success), tip());
        assertEquals(1, rows(sale, R.id.sale_user_list));

        main = exchange(b, BUYER);
        sale = page(main, MainFragment2Salelist.class);
        assertEquals("2 1", texts(sale, R.id.sale_current_price, R.id.sale_current_buy));
        tap(row(sale.findViewById(R.id.sale_user_list), 0).findViewById(R.id.ower_buy));
        sheet = popup();
        assertEquals("2 5 10", texts(sheet, R.id.on_buy_price, R.id.on_buy_number, R.id.on_buy_total_price));
        type(sheet, R.id.on_buy_paypwd_input, Host.PAY_PWD);
        tap(sheet.findViewById(R.id.on_buy_sure));
        Host.settle(b);
        assertEquals(main.getString(R.string.on_buy_success), tip());
        // The offer is fully bought, so the sell list empties.
        assertEquals(0, rows(sale, R.id.sale_user_list));
    }

    @Test
    public void listsPageTenAtATimeSearchByPhoneAndRefresh() throws Exception {
        StandInBackend b = backend.get();
        trader(b, BUYER, "100");
        b.addNotice("开市", "");
        MainActivity main = exchange(b, BUYER);
        release(b, page(main, MainFragment2Paylist.class), true, "1", "1");
        release(b, page(main, MainFragment2Salelist.class), false, "3", "1");
        // The seller joins after the buyer's two orders, so each list ends with the buyer's order
        // oldest and 10 of the seller's.
        trader(b, SELLER, "100");
        main = exchange(b, SELLER);
        View pay = page(main, MainFragment2Paylist.class);
        View sale = page(main, MainFragment2Salelist.class);
        for (int i = 0; i < 10; i++) {
            release(b, pay, true, "2", "1");
            release(b, sale, false, "2", "1");
        }
        int[][] lists = {{R.id.buy_user_list, R.id.ed_phone_input_query, R.id.search_btn},
                {R.id.sale_user_list, R.id.sale_ed_phone_input_query, R.id.sale_search_btn}};
        View[] pages = {pay, sale};
        for (int i = 0; i < 2; i++) {
            View p = pages[i];
            SmartRefreshLayout refresh = p.findViewById(R.id.refresh);
            // There are 11 orders: the first page shows 10, one load-more adds the eleventh, and a
            // further load-more returns false.
            assertEquals(10, rows(p, lists[i][0]));
            assertTrue(refresh.autoLoadMore());
            Host.settle(b);
            assertEquals(11, rows(p, lists[i][0]));
            assertFalse(refresh.autoLoadMore());
            type(p, lists[i][1], BUYER);
            tap(p.findViewById(lists[i][2]));
            Host.settle(b);
            // Only the buyer's single order matches that phone.
            assertEquals(1, rows(p, lists[i][0]));
            // the next page of a search is that phone's too; the list keeps one divider
            type(p, lists[i][1], SELLER);
            tap(p.findViewById(lists[i][2]));
            Host.settle(b);
            assertTrue(refresh.autoLoadMore());
            Host.settle(b);
            // The seller has exactly 10 orders, so loading more on this search adds none.
            assertEquals(10, rows(p, lists[i][0]));
            // Reloads must not stack a second divider.
            assertEquals(1, ((RecyclerView) p.findViewById(lists[i][0])).getItemDecorationCount());
            // an empty search after that shows the first page of all
            type(p, lists[i][1], "");
            tap(p.findViewById(lists[i][2]));
            Host.settle(b);
            // The empty search is asked after a filtered load-more, so the page size is checked
            // again from the start.
            assertEquals(10, rows(p, lists[i][0]));
            refresh.autoLoadMore();
            Host.settle(b);
            refresh.autoRefresh();
            Host.settle(b);
            // A refresh after load-more goes back to one page of 10.
            assertEquals(10, rows(p, lists[i][0]));
            // a trade after load-more reloads the first page: the taken row (the buyer's, the oldest) goes
            refresh.autoLoadMore();
            Host.settle(b);
            int[] take = i == 0 ? new int[]{R.id.ower_sale, R.id.on_sale_paypwd_input, R.id.on_sale_sure}
                    : new int[]{R.id.ower_buy, R.id.on_buy_paypwd_input, R.id.on_buy_sure};
            // Index 10 exists only after load-more; it is the buyer's order. After the trade the
            // reload shows the 10 orders left.
            tap(row(p.findViewById(lists[i][0]), 10).findViewById(take[0]));
            type(popup(), take[1], Host.PAY_PWD);
            tap(popup().findViewById(take[2]));
            Host.settle(b);
            assertEquals(10, rows(p, lists[i][0]));
        }
        assertEquals("1 2 11", texts(pay, R.id.min_price, R.id.max_price, R.id.current_buy));
        assertEquals("3", text(sale, R.id.sale_max_price));

        // the exchange tab's view rebuilt: its new pager shows the pages again
        for (Fragment tab : main.getSupportFragmentManager().getFragments()) {
            if (!(tab instanceof MainFragment2)) continue;
            main.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            main.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
        }
        Host.settle(b);
        pay = page(main, MainFragment2Paylist.class);
        // The page found must be the new, attached one, not the view from before the rebuild.
        assertTrue(pay.isAttachedToWindow());
        assertEquals(10, rows(pay, R.id.buy_user_list));
    }

    // ---- rules ----

    @Test
    public void gatesComeInTheCodesOrder() throws Exception {
        StandInBackend b = backend.get();
        trader(b, SELLER, "100");
        b.addNotice("开市", "");
        MainActivity main = exchange(b, SELLER);
        // The seller's orders at price 1 give both lists a row 0 for the gates.
        release(b, page(main, MainFragment2Paylist.class), true, "1", "2");
        release(b, page(main, MainFragment2Salelist.class), false, "1", "2");

        // The buyer is only registered, with no real name and no pay info.
        Host.register(b, BUYER, PWD, "");
        main = exchange(b, BUYER);
        View pay = page(main, MainFragment2Paylist.class);
        View sale = page(main, MainFragment2Salelist.class);
        // the buy list asks for the real name first, the sell list's sheets for pay info first
        assertEquals(Arrays.asList(REAL, PAY, REAL, PAY), gates(pay, sale));
        // With pay info saved, all four sheets now stop at the real name.
        payInfo(b, BUYER);
        assertEquals(Arrays.asList(REAL, REAL, REAL, REAL), gates(pay, sale));

        verify();
        // The app keeps the real-name state from login, so the check sees it only after a new
        // login.
        main = exchange(b, BUYER);
        pay = page(main, MainFragment2Paylist.class);
        sale = page(main, MainFragment2Salelist.class);
        // then the password (the release sheets start with a price: the number is asked for first)
        String num = main.getString(R.string.please_input_number);
        assertEquals(Arrays.asList("请输入交易密码", "请输入交易密码", num, num), gates(pay, sale));

        // a release sheet asks for the price, the number, the password in turn; the total and the fee follow the typing
        int[][] sheets = {{R.id.release_buy_btn, R.id.release_buy_price_input, R.id.release_buy_number_input,
                R.id.release_buy_paypwd, R.id.release_the_order_sure, R.id.release_buy_rental},
                {R.id.release_sale_btn, R.id.release_sale_price_input, R.id.release_sale_number_input,
                        R.id.release_sale_paypwd, R.id.release_the_order_sale_sure, R.id.release_sale_rental}};
        for (int i = 0; i < 2; i++) {
            int[] id = sheets[i];
            View sheet = releaseSheet(i == 0 ? pay : sale, id[0]);
            List<String> seen = new ArrayList<>();
            assertEquals("1", text(sheet, id[1]));      // the current price
            // An empty price must give please_input_prices.
            type(sheet, id[1], "");
            seen.add(press(sheet, id[4]));
            type(sheet, id[1], "1.5");
            seen.add(press(sheet, id[4]));
            // The number is typed only after the empty-number gate was seen.
            type(sheet, id[2], "3");
            seen.add(press(sheet, id[4]));
            // The total follows the typing: 1.5 × 3 = 4.5.
            assertEquals("4.5", text(sheet, id[5]));
            // The sale fee at the default poundage is 3 × 0.1 = 0.3.
            if (i == 1) assertEquals("0.3", text(sheet, R.id.release_sale_commission));
            // A wrong pay password passes the local checks, so the refusal comes from the backend
            // after settle.
            type(sheet, id[3], "654321");
            press(sheet, id[4]);
            Host.settle(b);
            seen.add(Host.toast());
            assertEquals(Arrays.asList(main.getString(R.string.please_input_prices), num,
                    main.getString(R.string.please_paypwd), "支付密码错误"), seen);
        }

        // one's own order cannot be taken
        b.payDividend(b.userId(BUYER), 1, "10");
        // These orders are newest, so they are row 0 of both lists, ahead of the seller's.
        release(b, pay, true, "1", "1");
        release(b, sale, false, "1", "1");
        tap(row(pay.findViewById(R.id.buy_user_list), 0).findViewById(R.id.ower_sale));
        type(popup(), R.id.on_sale_paypwd_input, Host.PAY_PWD);
        // The backend refuses the buyer's own order; sure then cancels the sheet left open.
        assertEquals("对不起，不能出售自己的订单！", sure(R.id.on_sale_sure, R.id.on_sale_cancel));
        tap(row(sale.findViewById(R.id.sale_user_list), 0).findViewById(R.id.ower_buy));
        type(popup(), R.id.on_buy_paypwd_input, Host.PAY_PWD);
        assertEquals("对不起，不能购买自己的订单！", sure(R.id.on_buy_sure, R.id.on_buy_cancel));
    }
}
