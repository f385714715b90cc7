/*
 * Drives the gold-bean screen end to end against the test backend: goldBeans logs a user in to the
 * me tab, pays dividends, spends ten beans through the task presenter, refreshes the me tab and
 * opens the screen. list finds a tab's RecyclerView through the fragment that owns it, so each
 * test can check rows on the income and expenditure pages. The tests then check the balance,
 * paging by ten on load-more, how a refresh starts over, and how refused requests keep their page.
 */
package com.lantarix.theframs.mvp.view;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.google.gson.Gson;
import com.lantarix.theframs.mvp.contarct.TaskSelectContract;
import com.lantarix.theframs.mvp.model.bean.MyGoldResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeBean;
import com.lantarix.theframs.mvp.presenter.TaskSelectPresenter;
import com.lantarix.theframs.util.MD5Util;
import com.lantarix.theframs.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.Host.text;
import static com.lantarix.theframs.Host.row;
import static com.lantarix.theframs.fragment.MainFragment4Test.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MyGoldBeanActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** The operator pays `income` dividends of one bean, the user exchanges a grape orchard (10 beans) as the task
     * screen does, pulls the "me" tab to refresh and opens the gold beans. */
    private MyGoldBeanActivity goldBeans(int income) throws Exception {
        // The same phone number is used for the login and for the user id lookup, so the dividends
        // and the exchange land on the account whose screen is opened.
        MainActivity main = loginToMe(backend, "13900000200");
        int user = backend.get().userId("13900000200");
        for (int i = 0; i < income; i++) {
            // Each dividend is one bean, so the income list gets exactly income rows and the
            // balance before the exchange is income beans.
            backend.get().payDividend(user, 1, "1");
        }
        TaskExchangeBean exchange = new TaskExchangeBean();
        exchange.setUserId(user);
        exchange.setTpye(1);
        exchange.setPayPwd(MD5Util.MD5(Host.PAY_PWD));
        // The presenter needs a view, but only the backend effect matters here: every callback on
        // this dynamic proxy does nothing and returns null, so no screen is driven by the exchange
        // result.
        new TaskSelectPresenter(main, (TaskSelectContract.View) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{TaskSelectContract.View.class}, (proxy, method, args) -> null)).taskExchange(exchange);
        // The exchange must be settled before the me tab is pulled, or the refreshed totals could
        // still lack its ten-bean cost.
        Host.settle(backend.get());
        pull(backend, me(main).findViewById(R.id.refresh), true);
        // Settling again after opening lets the screen's first income and expenditure requests
        // come back before any test reads rows.
        MyGoldBeanActivity beans = open(main, R.id.one_lay, MyGoldBeanActivity.class);
        Host.settle(backend.get());
        return beans;
    }

    /**
     * Returns the view with this id from the first attached fragment of the given class; the
     * lookup goes through the fragment because each tab's list lives in its own fragment view.
     */
    private static RecyclerView list(MyGoldBeanActivity beans, Class<?> tab, int id) {
        for (Fragment f : beans.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView().findViewById(id);
            }
        }
        // Fails the test, naming the class, when no such fragment is attached.
        throw new AssertionError("no " + tab.getSimpleName());
    }

    @Test
    public void totalIncomeAndExpenditureTabs() throws Exception {
        // Eleven one-bean dividends minus the ten-bean exchange gives the balance of 1 checked
        // below.
        MyGoldBeanActivity beans = goldBeans(11);
        assertEquals("1", beans.goldBeanSum.getText().toString());
        RecyclerView income = list(beans, MyGoldBeanIncome.class, R.id.income_list);
        // Eleven income entries exist but only the first page of 10 is shown.
        assertEquals(10, rows(income));
        assertEquals("团队分红", text(row(income, 0), R.id.income_info));
        assertEquals("1", text(row(income, 0), R.id.income_num));

        ((TabLayout) beans.findViewById(R.id.gold_bean_tab)).getTabAt(1).select();
        assertEquals(1, ((ViewPager) beans.findViewById(R.id.gold_bean_vp)).getCurrentItem());
        RecyclerView expend = list(beans, MyGoldBeanExpend.class, R.id.expend_list);
        // The single expenditure row is the exchange itself, worth 10 beans.
        assertEquals(1, rows(expend));
        assertEquals("兑换葡萄园", text(row(expend, 0), R.id.expend_info));
        assertEquals("10", text(row(expend, 0), R.id.expend_num));

        // The return button closes the screen.
        tap(beans.findViewById(R.id.img_my_fortunella_venosa_return));
        assertTrue(beans.isFinishing());
    }

    /** A full page (10) keeps load-more on and the next page is appended; a short page turns it off; a refresh
     * starts again from page 1. */
    @Test
    public void incomeIsPagedByTen() throws Exception {
        // Twelve entries make a full first page of 10 and a short second page of 2.
        MyGoldBeanActivity beans = goldBeans(12);
        RecyclerView list = list(beans, MyGoldBeanIncome.class, R.id.income_list);
        View refresh = (View) list.getParent();
        assertEquals(10, rows(list));
        // A load-more from the first page appends page 2: 10 + 2 = 12 rows.
        assertTrue(pull(backend, refresh, false));
        assertEquals(12, rows(list));
        // After the short page of 2, this pull returns false, which is how the test sees load-more
        // turned off.
        assertFalse(pull(backend, refresh, false));
        // A refresh goes back to page 1, so the list holds 10 rows again, not 12.
        assertTrue(pull(backend, refresh, true));
        assertEquals(10, rows(list));
    }

    /** A request refused for an expired login ends its spinner, and a load-more asks for the same page again
     * once the login is valid; a page without a content list shows no rows. */
    @Test
    public void refusedRequestsEndAndKeepTheirPage() throws Exception {
        MyGoldBeanActivity beans = goldBeans(12);
        // The valid token is kept so it can be put back after the refused request.
        String token = SPUtils.getString("token", "", beans);
        RecyclerView income = list(beans, MyGoldBeanIncome.class, R.id.income_list);
        SPUtils.putString("token", "expired", beans);
        // With the expired token the load-more is refused, yet the pull still returns true because
        // its spinner ends.
        assertTrue(pull(backend, (View) income.getParent(), false));
        SPUtils.putString("token", token, beans);
        // With the token back, load-more yields 12 rows: page 2 is asked for again; had the
        // refused pull moved the page on, page 3 would add nothing and 10 rows would remain.
        assertTrue(pull(backend, (View) income.getParent(), false));
        assertEquals(12, rows(income));

        ((TabLayout) beans.findViewById(R.id.gold_bean_tab)).getTabAt(1).select();
        RecyclerView expend = list(beans, MyGoldBeanExpend.class, R.id.expend_list);
        SPUtils.putString("token", "expired", beans);
        // A refused refresh on the expenditure tab must also end.
        assertTrue(pull(backend, (View) expend.getParent(), true));
        SPUtils.putString("token", token, beans);
        assertTrue(pull(backend, (View) expend.getParent(), true));
        assertEquals(1, rows(expend));
        // The result is handed straight to the expenditure fragment to test a success answer whose
        // data has no content list.
        for (Fragment f : beans.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyGoldBeanExpend) {
                ((MyGoldBeanExpend) f).myGoldBeanExpend(new Gson().fromJson("{code:200,data:{}}", MyGoldResultBean.class));
            }
        }
        // Such a page clears the list instead of keeping the earlier row.
        assertEquals(0, rows(expend));
    }
}
