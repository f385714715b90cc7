package com.lantarix.theframs.mvp.view;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.contarct.TaskSelectContract;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeBean;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskSelectResultBean;
import com.lantarix.theframs.mvp.presenter.TaskSelectPresenter;
import com.lantarix.theframs.util.MD5Util;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lantarix.theframs.fragment.MainFragment4Test.loginToMe;
import static com.lantarix.theframs.fragment.MainFragment4Test.me;
import static com.lantarix.theframs.fragment.MainFragment4Test.open;
import static com.lantarix.theframs.fragment.MainFragment4Test.row;
import static com.lantarix.theframs.fragment.MainFragment4Test.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyGoldBeanActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Logs in, has the operator pay `income` dividends of one bean, exchanges a grape orchard (10 beans) as the
     * task screen does, pulls the "me" tab to refresh and opens the gold beans. */
    private MyGoldBeanActivity goldBeans(int income) throws Exception {
        MainActivity main = loginToMe(backend, "13900000200");
        for (int i = 0; i < income; i++) {
            backend.get().payDividend(backend.get().userId("13900000200"), 1, "1");
        }
        TaskSelectContract.View none = new TaskSelectContract.View() {
            public void fualt() { }
            public void taskSelectResult(TaskSelectResultBean bean) { }
            public void taskInProgressResult(TaskInProgressResultBean bean) { }
            public void taskExchangeResult(TaskExchangeResultBean bean) { }
        };
        TaskExchangeBean exchange = new TaskExchangeBean();
        exchange.setUserId(backend.get().userId("13900000200"));
        exchange.setTpye(1);
        exchange.setPayPwd(MD5Util.MD5(Host.PAY_PWD));
        new TaskSelectPresenter(main, none).taskExchange(exchange);
        Host.settle(backend.get());
        ((SmartRefreshLayout) me(main).findViewById(R.id.refresh)).autoRefresh();
        Host.settle(backend.get());
        MyGoldBeanActivity beans = open(main, R.id.one_lay, MyGoldBeanActivity.class);
        Host.settle(backend.get());
        return beans;
    }

    private static Fragment tab(MyGoldBeanActivity beans, Class<?> type) {
        for (Fragment f : beans.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @Test
    public void totalIncomeAndExpenditureTabs() throws Exception {
        MyGoldBeanActivity beans = goldBeans(11);
        assertEquals("1", beans.goldBeanSum.getText().toString());
        RecyclerView income = tab(beans, MyGoldBeanIncome.class).getView().findViewById(R.id.income_list);
        assertEquals(10, income.getAdapter().getItemCount());
        assertEquals("团队分红", row(income, 0, R.id.income_info));
        assertEquals("1", row(income, 0, R.id.income_num));

        TabLayout tabs = beans.findViewById(R.id.gold_bean_tab);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ((android.support.v4.view.ViewPager) beans.findViewById(R.id.gold_bean_vp)).getCurrentItem());
        RecyclerView expend = tab(beans, MyGoldBeanExpend.class).getView().findViewById(R.id.expend_list);
        assertEquals(1, expend.getAdapter().getItemCount());
        assertEquals("兑换葡萄园", row(expend, 0, R.id.expend_info));
        assertEquals("10", row(expend, 0, R.id.expend_num));

        beans.findViewById(R.id.img_my_fortunella_venosa_return).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(beans.isFinishing());
    }

    /** A full page (10) keeps load-more on and the next page is appended; a short page turns it off; a refresh
     * starts again from page 1. */
    @Test
    public void incomeIsPagedByTen() throws Exception {
        MyGoldBeanActivity beans = goldBeans(12);
        Fragment income = tab(beans, MyGoldBeanIncome.class);
        RecyclerView list = income.getView().findViewById(R.id.income_list);
        SmartRefreshLayout refresh = income.getView().findViewById(R.id.refresh);
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(refresh.autoLoadMore());
        Host.settle(backend.get());
        assertEquals(12, list.getAdapter().getItemCount());
        assertFalse(refresh.autoLoadMore());
        assertTrue(refresh.autoRefresh());
        Host.settle(backend.get());
        assertEquals(10, list.getAdapter().getItemCount());
    }
}
