/*
 * Drives the task hall (TaskActivity) and orchard exchange against the in-process backend held by
 * BackendRule, and checks what its select, in-progress and history tabs show. Each test reaches
 * the main screen through arrive, which registers the user, credits beans and logs in. verify
 * passes the real-name check, while open, tab and pull load lists. Each of these ends with
 * Host.settle, so the backend's answers are in before any assertion. The recorder proxies let a
 * test call the app's presenters directly to exchange or harvest without the UI, and the tests
 * read the backend's state back through its operator methods.
 */
package com.lantarix.theframs.mvp.view;

import android.app.Application;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.contarct.FramContract;
import com.lantarix.theframs.mvp.contarct.RealNameContract;
import com.lantarix.theframs.mvp.contarct.TaskSelectContract;
import com.lantarix.theframs.mvp.model.bean.RealNameBean;
import com.lantarix.theframs.mvp.model.bean.TaskCollectBean;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeBean;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeResultBean;
import com.lantarix.theframs.mvp.presenter.FramPresenter;
import com.lantarix.theframs.mvp.presenter.RealNamePresenter;
import com.lantarix.theframs.mvp.presenter.TaskSelectPresenter;
import com.lantarix.theframs.util.MD5Util;
import com.lantarix.theframs.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;

import backend.StandInBackend;

import static com.lantarix.theframs.Host.row;
import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static final String PHONE = "13900000021";
    private static final String PWD = "abc12345";

    /** A view for the app's own presenters: keeps the result it is given. */
    @SuppressWarnings("unchecked")
    static <V> V recorder(Class<V> type, Object[] got) {
        // Every call with exactly one argument overwrites got[0], so after Host.await the slot
        // holds the last result the presenter delivered. Calls with no argument or several
        // arguments leave it alone. Every call returns null, which fits view methods that return
        // nothing. A caller waiting on a second request must clear got[0] first, as the harvest
        // loop does.
        return (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (args != null && args.length == 1) {
                got[0] = args[0];
            }
            return null;
        });
    }

    /** The logged-in user exchanges an orchard of this type through the select tab's presenter. */
    public static void exchange(int type) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Object[] got = new Object[1];
        TaskExchangeBean bean = new TaskExchangeBean();
        // The user id is the one the app saved at login. The backend finds the user by the login
        // token and checks only the type, the pay password, the times left and the beans.
        bean.setUserId(SPUtils.getInt("id", 0, app));
        // The backend reads this field under the same key and refuses any type outside 1 to 6.
        bean.setTpye(type);
        // The backend compares this string with the stored pay password, so it must be hashed the
        // same way the stored one was.
        bean.setPayPwd(MD5Util.MD5(Host.PAY_PWD));
        new TaskSelectPresenter(app, recorder(TaskSelectContract.View.class, got)).taskExchange(bean);
        // Polls until the recorder has caught the presenter's answer. The assertion then needs
        // code 200, so a refusal such as too few beans or no times left fails the calling test
        // here.
        Host.await(() -> got[0] != null);
        assertEquals(200, ((TaskExchangeResultBean) got[0]).getCode());
    }

    /** The logged-in user passes the real-name check (RealNameActivity's presenter), then logs in again. */
    private void verify() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Object[] got = new Object[1];
        RealNameBean bean = new RealNameBean();
        bean.setUserId(SPUtils.getInt("id", 0, app));
        bean.setRealname("张三");
        bean.setIdCard("110101199001011234");
        // Empty images are accepted: the backend stores nothing for them and only needs the name
        // and the id number to be non-empty.
        bean.setImgF("");
        bean.setImgB("");
        // The backend sets isReal at once, but it sends isReal with the user data at login, so the
        // app sees the new state only after the login below.
        new RealNamePresenter(app, recorder(RealNameContract.View.class, got)).realName(bean);
        Host.await(() -> got[0] != null);
        // the login screen logs in twice (remembered account, then the button): let both answer, drop their main screens
        LoginActivity login = Host.typeLogin(PHONE, PWD);
        Host.settle(backend.get());
        // The empty loop drains the queue of started activities, so a later Host.next finds the
        // screen the test opens next rather than these main screens.
        while (shadowOf(login).getNextStartedActivity() != null) {
        }
    }

    /**
     * Funds the user with a level-1 team dividend of the given number of beans, then logs in to
     * the main screen. Registration also gives the user one type-1 orchard with no sunshine, and
     * the backend does not count that as an exchange.
     */
    private MainActivity arrive(String beans) throws Exception {
        Host.register(backend.get(), PHONE, PWD, "");
        backend.get().payDividend(backend.get().userId(PHONE), 1, beans);
        backend.get().addNotice("任务大厅开放", "欢迎");
        return Host.loginToMain(backend.get(), PHONE, PWD);
    }

    /**
     * Taps the task entry, takes the TaskActivity it started, and waits until that screen's list
     * requests have been answered.
     */
    private TaskActivity open(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.task));
        TaskActivity hall = Host.next(main, TaskActivity.class);
        Host.settle(backend.get());
        return hall;
    }

    /**
     * Selecting a tab may load that tab's list, so the backend is settled afterwards.
     */
    private void tab(TaskActivity hall, int index) throws Exception {
        ((TabLayout) hall.findViewById(R.id.task_tab)).getTabAt(index).select();
        Host.settle(backend.get());
    }

    /**
     * Counts adapter rows, not views on screen, so rows scrolled out of sight still count.
     */
    private static int count(TaskActivity hall, int listId) {
        return ((RecyclerView) hall.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Relies on the list's direct parent being its SmartRefreshLayout. autoRefresh fires that
     * layout's refresh just as a pull-down would.
     */
    private void pull(TaskActivity hall, int listId) throws Exception {
        ((SmartRefreshLayout) hall.findViewById(listId).getParent()).autoRefresh();
        Host.settle(backend.get());
    }

    /** Taps a row's exchange button and types the pay password; returns the password popup. */
    private static PopupWindow exchangeRow(TaskActivity hall, int position, String pwd) {
        tap(row(hall.findViewById(R.id.task_select_list), position).findViewById(R.id.task_exchange_btn));
        // Robolectric records the latest popup window, so this is the password popup the tap just
        // opened. Callers settle afterwards when a request is expected.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) popup.getContentView().findViewById(R.id.input_pay_pwd)).setText(pwd);
        tap(popup.getContentView().findViewById(R.id.sure_exchange));
        return popup;
    }

    @Test
    public void exchangeWithPayPasswordStartsNewOrchard() throws Exception {
        // 25 beans cover one exchange of the 10-bean lychee orchard and leave 15.
        MainActivity main = arrive("25");
        // The app refuses exchanges until it has seen the real-name check, as the gate test shows.
        verify();
        TaskActivity hall = open(main);

        // There is one row per type, 1 to 6, in the backend's order, so row 1 is type 2.
        assertEquals(6, count(hall, R.id.task_select_list));
        View lychee = row(hall.findViewById(R.id.task_select_list), 1);
        assertEquals("荔枝园", text(lychee, R.id.guoyuan_name));
        assertEquals("1", text(lychee, R.id.task_select_sunshine_number));
        assertEquals("10", text(lychee, R.id.task_select_trunk_number));
        // 5 is the exchange limit with no type-2 exchange used yet. 30 is the number of task days
        // and 11 the reward the backend lists for type 2.
        assertEquals("5", text(lychee, R.id.convertible_number));
        assertEquals("30", text(lychee, R.id.task_quantity_info));
        assertEquals("11", text(lychee, R.id.task_select_jiangli_number));

        PopupWindow popup = exchangeRow(hall, 1, Host.PAY_PWD);
        // The popup closes on the tap, before the backend answers.
        assertFalse(popup.isShowing());
        Host.settle(backend.get());
        assertEquals("兑换成功", Host.toast());
        // The times left drop from 5 to 4 without a pull, so the select list has been loaded again
        // after the success.
        assertEquals("4", text(row(hall.findViewById(R.id.task_select_list), 1), R.id.convertible_number));
        // These are the registration orchard and the new lychee one, both unfinished.
        assertEquals(2, backend.get().orchards(backend.get().userId(PHONE)).size());

        tab(hall, 1);
        // Before the pull the tab still holds a list loaded before the exchange, with only the
        // registration orchard in it.
        assertEquals(1, count(hall, R.id.task_in_progress_list));
        pull(hall, R.id.task_in_progress_list);
        assertEquals(2, count(hall, R.id.task_in_progress_list));
        // Row 1 is the newer orchard, because the backend lists orchards oldest first.
        View started = row(hall.findViewById(R.id.task_in_progress_list), 1);
        assertEquals("荔枝园", text(started, R.id.in_progress_guoyuan_name));
        assertEquals("1", text(started, R.id.sunshine_number));
        assertEquals("11", text(started, R.id.reward_fruit_bean_number));
        // 11 beans over 30 days is 0.3666…, shown to two places as 0.37.
        assertEquals("0.37", text(started, R.id.everyday_reward_fruit_bean_number));
        assertEquals("30", text(started, R.id.task_remaining_number));
    }

    @Test
    public void historyListsOrchardFinishedAfterThirtyHarvests() throws Exception {
        // With no beans, the only orchard is the type-1 one from registration.
        MainActivity main = arrive("0");
        StandInBackend b = backend.get();
        int farm = b.orchards(b.userId(PHONE)).get(0);
        Object[] got = new Object[1];
        FramPresenter presenter = new FramPresenter(main, recorder(FramContract.View.class, got));
        // Each round ripens the orchard to status 4 and harvests it through the farm presenter.
        // The backend counts one task day per harvest and sets the finish time at the 30th. That
        // moves the orchard from the in-progress list to history.
        for (int day = 0; day < 30; day++) {
            b.setGrowth(farm, 4, 0, 0, "");
            // Cleared so that the await waits for this round's answer, not the previous one.
            got[0] = null;
            TaskCollectBean bean = new TaskCollectBean();
            bean.setUserId(b.userId(PHONE));
            bean.setFarmsId(farm);
            presenter.taskCollect(bean);
            Host.await(() -> got[0] != null);
        }
        // The hall is opened only after all the harvests, so every tab loads the final state.
        TaskActivity hall = open(main);
        tab(hall, 2);

        assertEquals(1, count(hall, R.id.task_history_list));
        View done = row(hall.findViewById(R.id.task_history_list), 0);
        assertEquals("葡萄园", text(done, R.id.history_guoyuan_name));
        assertEquals("1", text(done, R.id.history_sunshine_number));
        assertEquals("10", text(done, R.id.trunk_number));
        assertEquals("11", text(done, R.id.task_history_jiangli_number));
        // Both dates match the backend's yyyy-MM-dd HH:mm:ss timestamps for creation and for the
        // finish set at the 30th harvest.
        assertTrue(text(done, R.id.start_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertTrue(text(done, R.id.end_date).matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals(0, count(hall, R.id.task_in_progress_list));
    }

    @Test
    public void exchangeGatesInTheCodesOrder() throws Exception {
        // 50 beans are exactly five 10-bean exchanges of type 1, which is the limit the backend
        // allows per type.
        MainActivity main = arrive("50");
        TaskActivity hall = open(main);

        // The user is not yet verified, so the app refuses before sending any request and keeps
        // the popup open for another try.
        PopupWindow popup = exchangeRow(hall, 0, Host.PAY_PWD);
        assertEquals("你未进行实名认证不能兑换！", Host.toast());
        assertTrue(popup.isShowing());
        popup.dismiss();

        verify();
        // The app treats a password of only spaces as nothing typed.
        popup = exchangeRow(hall, 0, "  ");
        assertEquals("请输入支付密码", Host.toast());
        popup.dismiss();

        // A wrong password passes the app's own checks, so the backend refuses it and its message
        // becomes the toast.
        exchangeRow(hall, 0, "654321");
        Host.settle(backend.get());
        assertEquals("支付密码错误", Host.toast());

        // Five exchanges through the presenter use up all of type 1's times and all 50 beans.
        for (int i = 0; i < 5; i++) {
            exchange(1);
        }
        pull(hall, R.id.task_select_list);
        // Row 0 is type 1, which now has no times left.
        assertEquals("0", text(row(hall.findViewById(R.id.task_select_list), 0), R.id.convertible_number));
        // Records the backend's answered count, so the next step can show that no request leaves
        // the app.
        int answered = backend.get().answered();
        popup = exchangeRow(hall, 0, Host.PAY_PWD);
        // The app refuses on the times it has listed, so this message is its own.
        assertEquals("该果园兑换次数已经没有了！", Host.toast());
        assertTrue(popup.isShowing());
        Host.settle(backend.get());
        // The count is unchanged after settling, so the exchange was never sent.
        assertEquals(answered, backend.get().answered());
    }
}
