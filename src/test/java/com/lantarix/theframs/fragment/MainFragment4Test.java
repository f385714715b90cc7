/*
 * Robolectric tests for the fourth tab of MainActivity, run against the in-process backend that
 * BackendRule hands each test. Each test builds backend state first, then logs in and taps the
 * tab, then lets Host.settle wait for the backend's answers before it reads the tab's views. The
 * static helpers take the rule or the activity as arguments rather than using this class's field.
 * That lets other screens' tests import them and reach their screens through this tab, with the
 * chain loginToMe, then open, then pull or rows.
 */
package com.lantarix.theframs.fragment;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.view.ChangePersonalDetailsActivity;
import com.lantarix.theframs.mvp.view.FreshClassroomActivity;
import com.lantarix.theframs.mvp.view.MainActivity;
import com.lantarix.theframs.mvp.view.MyDealActivity;
import com.lantarix.theframs.mvp.view.MyGoldBeanActivity;
import com.lantarix.theframs.mvp.view.MyInvitationActivity;
import com.lantarix.theframs.mvp.view.MyTeamActivity;
import com.lantarix.theframs.mvp.view.ProblemFeedbackActivity;
import com.lantarix.theframs.mvp.view.RealNameActivity;
import com.lantarix.theframs.mvp.view.SettingActivity;
import com.lantarix.theframs.util.SPUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "me" tab; its helpers serve the tests of the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MainFragment4Test {

    /**
     * A fresh backend is created per test, so accounts, notices and dividends never carry over
     * between tests.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    /** Logs in (registering when new) with a notice on hand, as the main screen needs, and shows the "me" tab. */
    public static MainActivity loginToMe(BackendRule backend, String phone) throws Exception {
        backend.get().addNotice("公告", "欢迎");
        // The password is always "abc12345", so a test that logs the same phone in again by
        // another path must use that password.
        return showMe(backend, Host.loginToMain(backend.get(), phone, "abc12345"));
    }

    /**
     * Child 3 of the bottom radio group is the fourth button. The settle lets the tab's profile
     * request answer before callers read its views. The same activity is returned so calls can
     * chain.
     */
    static MainActivity showMe(BackendRule backend, MainActivity main) throws Exception {
        tap(((RadioGroup) main.findViewById(R.id.act_main_rg)).getChildAt(3));
        Host.settle(backend.get());
        return main;
    }

    /** The "me" tab's own view (other tabs reuse some of its ids). */
    public static View me(MainActivity main) {
        // Fragments are matched by type, not by view id, so a reused id in another tab cannot be
        // picked up. With no such fragment the test fails instead of getting null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment4) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    /** Taps an entry of the "me" tab and opens the screen it starts. */
    public static <T extends Activity> T open(MainActivity main, int id, Class<T> type) {
        // The id is looked up inside the tab's own view only. Host.next then returns the screen
        // the tap started, typed as the caller asked.
        tap(me(main).findViewById(id));
        return Host.next(main, type);
    }

    /** Pulls a SmartRefreshLayout down (refresh) or up (next page), waits for the answer; false if it would not start. */
    public static boolean pull(BackendRule backend, View refresh, boolean down) throws Exception {
        // The return value of autoRefresh or autoLoadMore is what the method reports. The settle
        // runs either way, so any answer already pending still lands before the caller checks the
        // list.
        boolean started = down ? ((SmartRefreshLayout) refresh).autoRefresh() : ((SmartRefreshLayout) refresh).autoLoadMore();
        Host.settle(backend.get());
        return started;
    }

    /**
     * This counts the adapter's items, not the rows laid out on screen. The list must already have
     * an adapter.
     */
    public static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @Test
    public void storedProfileThenBackendsPullToRefreshAndEachEntry() throws Exception {
        // Two accounts are registered, the second with invite code "100001". The later assertion
        // expects the first phone as referrer, so this code ties the second account to the first.
        Host.register(backend.get(), "13900000100", "abc12345", "");
        Host.register(backend.get(), "13900000101", "abc12345", "100001");
        int user = backend.get().userId("13900000101");
        backend.get().setLevel(user, 2);
        backend.get().addNotice("公告", "欢迎");
        MainActivity main = Host.loginToMain(backend.get(), "13900000101", "abc12345");
        // The dividend is paid after login but before the tab opens, so only the tab's own request
        // can bring it in.
        backend.get().payDividend(user, 1, "12.5");
        // The tap and the first read happen while this thread holds the backend object's monitor.
        // The tab is therefore checked before any answer arrives, and it shows 0 beans from what
        // it already had.
        synchronized (backend.get()) {
            tap(((RadioGroup) main.findViewById(R.id.act_main_rg)).getChildAt(3));
            assertEquals("0", text(me(main), R.id.gold_bean_num));
        }
        // The lock is now released, so settling lets the profile answer in. Name, the 12.5 beans,
        // referrer, level 2 label and star, and the unverified badge all come from the backend.
        Host.settle(backend.get());
        View me = me(main);
        assertEquals("13900000101", text(me, R.id.nick_name));
        assertEquals("12.5", text(me, R.id.gold_bean_num));
        assertEquals("13900000100", text(me, R.id.my_referrer_info));
        assertEquals(main.getString(R.string.two_star), text(me, R.id.user_level_tx));
        assertEquals(View.VISIBLE, me.findViewById(R.id.two_star).getVisibility());
        // the backend's default head picture, loaded in place of the layout's
        assertEquals(-1, shadowOf(((ImageView) me.findViewById(R.id.user_header)).getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, me.findViewById(R.id.real_name_state_no).getVisibility());

        // A second dividend of 0.5 raises the total to 12.5 + 0.5 = 13. The refreshed tab shows it
        // as "13", not "13.0".
        backend.get().payDividend(user, 1, "0.5");
        pull(backend, me.findViewById(R.id.refresh), true);
        assertEquals("13", text(me, R.id.gold_bean_num));

        // ids and screens are parallel arrays: tapping ids[i] must start screens[i]. Adding an
        // entry needs both arrays changed together.
        int[] ids = {R.id.one_lay, R.id.two_lay, R.id.three_lay, R.id.my_team, R.id.my_invite,
                R.id.fresh_classroom, R.id.feedback, R.id.setting, R.id.user_header};
        Class<?>[] screens = {MyGoldBeanActivity.class, RealNameActivity.class, MyDealActivity.class,
                MyTeamActivity.class, MyInvitationActivity.class, FreshClassroomActivity.class,
                ProblemFeedbackActivity.class, SettingActivity.class, ChangePersonalDetailsActivity.class};
        for (int i = 0; i < ids.length; i++) {
            tap(me.findViewById(ids[i]));
            // getNextStartedActivity takes the intent off the queue, so each pass checks only the
            // start from its own tap. The screens are never created.
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** The stored level 0..5 gives its label and as many stars, the stored isReal 0/1 its badge (1 also locks the
     * real-name entry); other values (-1 after logging out) leave the layout as it is. */
    @Test
    public void levelStarsAndRealNameBadgeFollowTheStoredProfile() throws Exception {
        loginToMe(backend, "13900000110");
        int[] labels = {R.string.none_star, R.string.one_star, R.string.two_star, R.string.three_star,
                R.string.four_star, R.string.five_star};
        int[] stars = {R.id.one_star, R.id.two_star, R.id.three_star, R.id.four_star, R.id.five_star};
        // Levels run from -1 to 5. isReal is -1 when the level is -1, else level % 2, so levels 0,
        // 2 and 4 test isReal 0 and levels 1, 3 and 5 test isReal 1. Each pass builds a new
        // MainActivity.
        for (int level = -1; level <= 5; level++) {
            int isReal = level < 0 ? -1 : level % 2;
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // The new activity's startup requests are settled before the preferences are written,
            // so the values written next are the ones the tab shows.
            Host.settle(backend.get());
            SPUtils.putInt("level", level, RuntimeEnvironment.getApplication());
            SPUtils.putInt("isReal", isReal, RuntimeEnvironment.getApplication());
            View me = me(showMe(backend, main));
            // Math.max maps level -1 to index 0, so the none_star label is expected both for level
            // 0 and for the untouched layout.
            assertEquals(main.getString(labels[Math.max(level, 0)]), text(me, R.id.user_level_tx));
            for (int s = 0; s < 5; s++) {
                // Star s is visible only when s < level. For example, level 3 shows one_star,
                // two_star and three_star and hides four_star and five_star; levels -1 and 0 hide
                // all five.
                assertEquals(s < level ? View.VISIBLE : View.GONE, me.findViewById(stars[s]).getVisibility());
            }
            assertEquals(isReal == 1 ? View.VISIBLE : View.GONE, me.findViewById(R.id.real_name_state_yes).getVisibility());
            assertEquals(isReal == 0 ? View.VISIBLE : View.GONE, me.findViewById(R.id.real_name_state_no).getVisibility());
            // The real-name entry two_lay is disabled only for isReal 1. For 0 and -1 it stays
            // enabled.
            assertEquals(isReal != 1, me.findViewById(R.id.two_lay).isEnabled());
        }
    }

    /** A pull to refresh that cannot reach the server ends, so the user can pull again. */
    @Test
    public void failedRefreshEnds() throws Exception {
        SmartRefreshLayout refresh = me(loginToMe(backend, "13900000120")).findViewById(R.id.refresh);
        // Stopping the backend after login means only the refresh below meets the unreachable
        // server.
        backend.get().stop();
        // The first refresh must start; otherwise the wait below would prove nothing.
        assertTrue(refresh.autoRefresh());
        // Host.await keeps calling autoRefresh until it starts again, which needs the failed
        // refresh to have finished.
        Host.await(refresh::autoRefresh);
    }
}
