/*
 * Robolectric tests of the main screen's bottom tabs. After a login through Host, each tab click
 * must leave exactly one fragment visible in the content container. After recreation, the checked
 * tab must survive, with one fragment for each tab visited. fromMyTab is a shared helper: it
 * reaches a screen started from an item on the "me" tab and returns it. shown finds the single
 * visible page and fails if there is none or more than one.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.RadioButton;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.fragment.MainFragment1;
import com.lantarix.theframs.fragment.MainFragment2;
import com.lantarix.theframs.fragment.MainFragment3;
import com.lantarix.theframs.fragment.MainFragment4;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /** Opens the "me" tab and taps one of its items; the screen it starts is returned. */
    static <T extends android.app.Activity> T fromMyTab(MainActivity main, BackendRule backend, int item,
            Class<T> type) throws Exception {
        // Settling after the tab click lets the page's backend requests complete before the item
        // is tapped.
        main.findViewById(R.id.main_tab_my).performClick();
        Host.settle(backend.get());
        main.findViewById(item).performClick();
        // Idling the main looper runs anything the click queued, so a screen start that was
        // posted, not made at once, is still recorded when Host.next reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return Host.next(main, type);
    }

    @Test
    public void fourTabsEachShowTheirPage() throws Exception {
        backend.get().addNotice("公告", "欢迎");
        MainActivity main = Host.loginToMain(backend.get(), "13500000001", "abc12345");
        // pages[i] is the fragment expected after clicking tabs[i]. The order ends on the farm
        // tab, which also checks that switching back to the first page works after the others were
        // shown.
        int[] tabs = {R.id.main_tab_exchange, R.id.main_tab_task, R.id.main_tab_my, R.id.main_tab_farm};
        Class<?>[] pages = {MainFragment2.class, MainFragment3.class, MainFragment4.class, MainFragment1.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            Host.settle(backend.get());
            assertEquals(pages[i], shown(main).getClass());
        }
    }

    /** The one page shown in the content area. */
    private static Fragment shown(MainActivity main) {
        // A fragment counts only if it sits in main_content and its view is actually shown, so
        // hidden pages kept by the manager are skipped. A second match fails the
        // assertEquals(null, shown) check.
        Fragment shown = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.main_content && f.getView() != null && f.getView().isShown()) {
                assertEquals(null, shown);
                shown = f;
            }
        }
        assertNotNull(shown);
        return shown;
    }

    @Test
    public void rotationKeepsTheTabAndOnePagePerTab() throws Exception {
        backend.get().addNotice("公告", "欢迎");
        // This test logs in by hand instead of using loginToMain, so that it can build
        // MainActivity from the started intent through an ActivityController, which recreate
        // needs.
        Host.register(backend.get(), "13500000002", "abc12345", "");
        LoginActivity login = Host.typeLogin("13500000002", "abc12345");
        Host.await(login::isFinishing);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        Host.settle(backend.get());
        screen.get().findViewById(R.id.main_tab_exchange).performClick();
        Host.settle(backend.get());
        // recreate destroys the activity and builds it again, as a configuration change does, so
        // the fragment manager restores its fragments.
        screen.recreate();
        Host.settle(backend.get());
        MainActivity main = screen.get();
        // Every fragment in main_content is counted, shown or not, so a page added again on top of
        // a restored one would push the count above two.
        int pages = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            pages += f.getId() == R.id.main_content ? 1 : 0;
        }
        assertEquals(2, pages);                     // the farm page and the exchange page, once each
        assertTrue(((RadioButton) main.findViewById(R.id.main_tab_exchange)).isChecked());
        assertEquals(MainFragment2.class, shown(main).getClass());
        // Switching back after recreation checks that the restored farm page can still be shown.
        main.findViewById(R.id.main_tab_farm).performClick();
        Host.settle(backend.get());
        assertEquals(MainFragment1.class, shown(main).getClass());
    }
}
