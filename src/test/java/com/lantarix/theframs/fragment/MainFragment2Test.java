package com.lantarix.theframs.fragment;

import android.app.Application;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The exchange tab (buy list, sell list); its helpers serve the other tests of trading too. */
@RunWith(RobolectricTestRunner.class)
public class MainFragment2Test {

    public static final String PWD = "abc12345";
    public static final String BUYER = "13900000021", SELLER = "13900000022";
    static final String REAL = "您当前还未进行实名认证", PAY = "您当前还未添加支付信息！";

    @Rule
    public BackendRule backend = new BackendRule();

    // ---- helpers ----

    public interface Ask<V> {
        void to(V view) throws Exception;
    }

    /** Calls a presenter with a view that keeps its first answer, and waits for that answer. */
    @SuppressWarnings("unchecked")
    public static <V> Object ask(Class<V> type, Ask<V> ask) throws Exception {
        Object[] got = new Object[1];
        ask.to((V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, args) -> {
            if (args != null && got[0] == null) got[0] = args[0];
            return null;
        }));
        Host.await(() -> got[0] != null);
        return got[0];
    }

    /** Logs out in the settings, as a user does before another logs in (else the login screen logs the last one in). */
    public static void logout() {
        tap(Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.login_out));
    }

    /** Logs in on the login screen (the app keeps the user's id, phone, token, real-name state and fee). */
    public static void login(String phone) throws Exception {
        logout();
        LoginActivity login = Host.typeLogin(phone, PWD);
        Host.await(login::isFinishing);
    }

    /** A user who may trade: registered, verified (real-name presenter), pay info saved on the Alipay screen, beans. */
    public static void trader(StandInBackend b, String phone, String beans) throws Exception {
        Host.register(b, phone, PWD, "");
        login(phone);
        Application app = RuntimeEnvironment.getApplication();
        RealNameBean id = new RealNameBean();
        id.setRealname("张三");
        id.setIdCard("11010119900307777X");
        ask(RealNameContract.View.class, v -> new RealNamePresenter(app, v).realName(id));
        payInfo(b, phone);
        b.payDividend(b.userId(phone), 1, beans);
    }

    /** Saves pay info on the Alipay screen, as a user would. */
    public static void payInfo(StandInBackend b, String phone) throws Exception {
        AlipayActivity pay = Robolectric.buildActivity(AlipayActivity.class).setup().get();
        Host.settle(b);
        View in = pay.getWindow().getDecorView();
        type(in, R.id.ed_name_input, "张三");
        type(in, R.id.ed_phone_input, phone);
        type(in, R.id.ed_alipay_account_input, "pay" + phone);
        tap(pay.findViewById(R.id.submit_alipay_info));
        Host.await(pay::isFinishing);
    }

    /** Logs in to the main screen and opens the exchange tab. */
    public static MainActivity exchange(StandInBackend b, String phone) throws Exception {
        logout();
        MainActivity main = Host.loginToMain(b, phone, PWD);
        ((RadioButton) ((RadioGroup) main.findViewById(R.id.act_main_rg)).getChildAt(1)).setChecked(true);
        Host.settle(b);
        return main;
    }

    public static View page(MainActivity main, Class<? extends Fragment> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        throw new AssertionError(type.getName());
    }

    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void type(View in, int id, String text) {
        ((EditText) in.findViewById(id)).setText(text);
    }

    public static String text(View in, int id) {
        return ((TextView) in.findViewById(id)).getText().toString();
    }

    /** A row of a list, laid out first. */
    public static View row(View in, int listId, int position) {
        RecyclerView list = in.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static int rows(View in, int listId) {
        return ((RecyclerView) in.findViewById(listId)).getAdapter().getItemCount();
    }

    public static PopupWindow latest() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** The content of the popup shown last (it must be showing). */
    public static View popup() {
        assertTrue(latest().isShowing());
        return latest().getContentView();
    }

    /** The text of a tip popup. */
    public static String tip() {
        return ((TextView) ((ViewGroup) popup()).getChildAt(0)).getText().toString();
    }

    /** Opens a release sheet: the first tap on a release button only arms it, the next opens the sheet. */
    static View releaseSheet(View page, int button) {
        PopupWindow before = latest();
        tap(page.findViewById(button));
        if (latest() == before) tap(page.findViewById(button));
        return popup();
    }

    /** Releases a buy request (buy list) or a sell offer (sell list) through its sheet. */
    static void release(StandInBackend b, View page, boolean buy, String price, String count) throws Exception {
        View sheet = releaseSheet(page, buy ? R.id.release_buy_btn : R.id.release_sale_btn);
        type(sheet, buy ? R.id.release_buy_number_input : R.id.release_sale_number_input, count);
        type(sheet, buy ? R.id.release_buy_price_input : R.id.release_sale_price_input, price);
        type(sheet, buy ? R.id.release_buy_paypwd : R.id.release_sale_paypwd, Host.PAY_PWD);
        tap(sheet.findViewById(buy ? R.id.release_the_order_sure : R.id.release_the_order_sale_sure));
        Host.settle(b);
    }

    /** Taps a sheet's button and gives the toast it showed (null: none). */
    static String press(View sheet, int button) {
        ShadowToast.reset();
        tap(sheet.findViewById(button));
        return Host.toast();
    }

    /** Taps the shown sheet's sure button and gives the toast; a sheet left open is cancelled. */
    static String sure(int sure, int cancel) {
        View sheet = popup();
        String toast = press(sheet, sure);
        if (latest().isShowing()) tap(sheet.findViewById(cancel));
        return toast;
    }

    /** The toasts of the four sheets' sure buttons with nothing typed: sell into, buy, release a request, an offer. */
    static List<String> gates(View pay, View sale) {
        List<String> seen = new ArrayList<>();
        tap(row(pay, R.id.buy_user_list, 0).findViewById(R.id.ower_sale));
        seen.add(sure(R.id.on_sale_sure, R.id.on_sale_cancel));
        tap(row(sale, R.id.sale_user_list, 0).findViewById(R.id.ower_buy));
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
        trader(backend.get(), BUYER, "0");
        trader(backend.get(), SELLER, "100");
        backend.get().addNotice("开市", "");

        MainActivity main = exchange(backend.get(), BUYER);
        TabLayout tabs = main.findViewById(R.id.change_center_tab);
        assertEquals(main.getString(R.string.buy_list), tabs.getTabAt(0).getText());
        assertEquals(main.getString(R.string.sell_list), tabs.getTabAt(1).getText());
        View pay = page(main, MainFragment2Paylist.class);
        View sheet = releaseSheet(pay, R.id.release_buy_btn);
        assertEquals("0", text(sheet, R.id.release_buy_current_price));
        assertEquals("0", text(sheet, R.id.release_buy_price_input));
        type(sheet, R.id.release_buy_number_input, "4");
        type(sheet, R.id.release_buy_price_input, "1.5");
        assertEquals("6.0", text(sheet, R.id.release_buy_rental));
        type(sheet, R.id.release_buy_paypwd, Host.PAY_PWD);
        tap(sheet.findViewById(R.id.release_the_order_sure));
        Host.settle(backend.get());
        assertEquals(main.getString(R.string.release_success), tip());
        assertEquals(1, rows(pay, R.id.buy_user_list));

        main = exchange(backend.get(), SELLER);
        pay = page(main, MainFragment2Paylist.class);
        assertEquals("1.5", text(pay, R.id.current_price));
        assertEquals("1", text(pay, R.id.current_buy));
        View request = row(pay, R.id.buy_user_list, 0);
        assertEquals("1.5", text(request, R.id.search_paylist_unit_price));
        tap(request.findViewById(R.id.ower_sale));
        sheet = popup();
        assertEquals("1.5", text(sheet, R.id.on_sale_price));
        assertEquals("4", text(sheet, R.id.on_sale_number));
        assertEquals("6", text(sheet, R.id.on_sale_total_price));
        assertEquals("0.4", text(sheet, R.id.on_sale_commission_info));
        type(sheet, R.id.on_sale_paypwd_input, Host.PAY_PWD);
        tap(sheet.findViewById(R.id.on_sale_sure));
        Host.settle(backend.get());
        assertEquals(main.getString(R.string.on_sale_success), tip());
        assertEquals(0, rows(pay, R.id.buy_user_list));
    }

    @Test
    public void sellListReleasesAnOfferWithItsFeeAndBuysIt() throws Exception {
        trader(backend.get(), SELLER, "100");
        trader(backend.get(), BUYER, "0");
        backend.get().setPoundage("0.2");
        backend.get().addNotice("开市", "");

        MainActivity main = exchange(backend.get(), SELLER);
        ((TabLayout) main.findViewById(R.id.change_center_tab)).getTabAt(1).select();
        View sale = page(main, MainFragment2Salelist.class);
        View sheet = releaseSheet(sale, R.id.release_sale_btn);
        assertEquals("0", text(sheet, R.id.release_sale_current_price));
        assertEquals("0", text(sheet, R.id.release_sale_price_input));
        type(sheet, R.id.release_sale_number_input, "5");
        type(sheet, R.id.release_sale_price_input, "2");
        assertEquals("10", text(sheet, R.id.release_sale_rental));
        assertEquals("1.0", text(sheet, R.id.release_sale_commission));
        type(sheet, R.id.release_sale_paypwd, Host.PAY_PWD);
        tap(sheet.findViewById(R.id.release_the_order_sale_sure));
        Host.settle(backend.get());
        assertEquals(main.getString(R.string.release_success), tip());
        assertEquals(1, rows(sale, R.id.sale_user_list));

        main = exchange(backend.get(), BUYER);
        sale = page(main, MainFragment2Salelist.class);
        assertEquals("2", text(sale, R.id.sale_current_price));
        assertEquals("1", text(sale, R.id.sale_current_buy));
        View offer = row(sale, R.id.sale_user_list, 0);
        assertEquals("5", text(offer, R.id.search_salelist_number));
        tap(offer.findViewById(R.id.ower_buy));
        sheet = popup();
        assertEquals("2", text(sheet, R.id.on_buy_price));
        assertEquals("5", text(sheet, R.id.on_buy_number));
        assertEquals("10", text(sheet, R.id.on_buy_total_price));
        type(sheet, R.id.on_buy_paypwd_input, Host.PAY_PWD);
        tap(sheet.findViewById(R.id.on_buy_sure));
        Host.settle(backend.get());
        assertEquals(main.getString(R.string.on_buy_success), tip());
        assertEquals(0, rows(sale, R.id.sale_user_list));
    }

    @Test
    public void listsPageTenAtATimeSearchByPhoneAndRefresh() throws Exception {
        trader(backend.get(), BUYER, "100");
        backend.get().addNotice("开市", "");
        MainActivity main = exchange(backend.get(), BUYER);
        release(backend.get(), page(main, MainFragment2Paylist.class), true, "1", "1");
        release(backend.get(), page(main, MainFragment2Salelist.class), false, "3", "1");
        trader(backend.get(), SELLER, "100");
        main = exchange(backend.get(), SELLER);
        View pay = page(main, MainFragment2Paylist.class);
        View sale = page(main, MainFragment2Salelist.class);
        for (int i = 0; i < 10; i++) {
            release(backend.get(), pay, true, "2", "1");
            release(backend.get(), sale, false, "2", "1");
        }
        int[][] lists = {{R.id.buy_user_list, R.id.ed_phone_input_query, R.id.search_btn},
                {R.id.sale_user_list, R.id.sale_ed_phone_input_query, R.id.sale_search_btn}};
        View[] pages = {pay, sale};
        for (int i = 0; i < 2; i++) {
            View p = pages[i];
            SmartRefreshLayout refresh = p.findViewById(R.id.refresh);
            assertEquals(10, rows(p, lists[i][0]));
            assertTrue(refresh.autoLoadMore());
            Host.settle(backend.get());
            assertEquals(11, rows(p, lists[i][0]));
            assertFalse(refresh.autoLoadMore());
            type(p, lists[i][1], BUYER);
            tap(p.findViewById(lists[i][2]));
            Host.settle(backend.get());
            assertEquals(1, rows(p, lists[i][0]));
            type(p, lists[i][1], "");
            tap(p.findViewById(lists[i][2]));
            Host.settle(backend.get());
            assertEquals(10, rows(p, lists[i][0]));
            refresh.autoLoadMore();
            Host.settle(backend.get());
            refresh.autoRefresh();
            Host.settle(backend.get());
            assertEquals(10, rows(p, lists[i][0]));
        }
        assertEquals("1", text(pay, R.id.min_price));
        assertEquals("2", text(pay, R.id.max_price));
        assertEquals("11", text(pay, R.id.current_buy));
        assertEquals("3", text(sale, R.id.sale_max_price));
    }

    // ---- rules ----

    @Test
    public void gatesComeInTheCodesOrder() throws Exception {
        trader(backend.get(), SELLER, "100");
        backend.get().addNotice("开市", "");
        MainActivity main = exchange(backend.get(), SELLER);
        release(backend.get(), page(main, MainFragment2Paylist.class), true, "1", "2");
        release(backend.get(), page(main, MainFragment2Salelist.class), false, "1", "2");

        Host.register(backend.get(), BUYER, PWD, "");
        main = exchange(backend.get(), BUYER);
        View pay = page(main, MainFragment2Paylist.class);
        View sale = page(main, MainFragment2Salelist.class);
        // the buy list asks for the real name first, the sell list's sheets for pay info first
        assertEquals(Arrays.asList(REAL, PAY, REAL, PAY), gates(pay, sale));
        payInfo(backend.get(), BUYER);
        assertEquals(Arrays.asList(REAL, REAL, REAL, REAL), gates(pay, sale));

        RealNameBean real = new RealNameBean();
        real.setRealname("李四");
        real.setIdCard("11010119900307777X");
        ask(RealNameContract.View.class, v -> new RealNamePresenter(RuntimeEnvironment.getApplication(), v).realName(real));
        main = exchange(backend.get(), BUYER);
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
            type(sheet, id[1], "");
            seen.add(press(sheet, id[4]));
            type(sheet, id[1], "1.5");
            seen.add(press(sheet, id[4]));
            type(sheet, id[2], "3");
            seen.add(press(sheet, id[4]));
            assertEquals("4.5", text(sheet, id[5]));
            if (i == 1) assertEquals("0.3", text(sheet, R.id.release_sale_commission));
            type(sheet, id[3], "654321");
            press(sheet, id[4]);
            Host.settle(backend.get());
            seen.add(Host.toast());
            assertEquals(Arrays.asList(main.getString(R.string.please_input_prices), num,
                    main.getString(R.string.please_paypwd), "支付密码错误"), seen);
        }

        // one's own order cannot be taken
        backend.get().payDividend(backend.get().userId(BUYER), 1, "10");
        release(backend.get(), pay, true, "1", "1");
        release(backend.get(), sale, false, "1", "1");
        tap(row(pay, R.id.buy_user_list, 0).findViewById(R.id.ower_sale));
        type(popup(), R.id.on_sale_paypwd_input, Host.PAY_PWD);
        assertEquals("对不起，不能出售自己的订单！", sure(R.id.on_sale_sure, R.id.on_sale_cancel));
        tap(row(sale, R.id.sale_user_list, 0).findViewById(R.id.ower_buy));
        type(popup(), R.id.on_buy_paypwd_input, Host.PAY_PWD);
        assertEquals("对不起，不能购买自己的订单！", sure(R.id.on_buy_sure, R.id.on_buy_cancel));
    }
}
