/*
 * Logs a user in to main, then builds the refresh screen directly and waits for its two toasts,
 * checking that the last is the refresh-success text.
 */
package com.lantarix.theframs.mvp.view;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class RefreshActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void refreshesTheLoggedInUser() throws Exception {
        backend.get().addNotice("公告", "欢迎");
        Host.loginToMain(backend.get(), "13300000001", "abc12345");
        // The toast count is read before building so the wait can count exactly the two new
        // toasts.
        int before = ShadowToast.shownToastCount();
        RefreshActivity refresh = Robolectric.buildActivity(RefreshActivity.class).setup().get();
        Host.await(() -> ShadowToast.shownToastCount() == before + 2);   // msg, then refresh_success
        assertEquals(refresh.getString(R.string.refresh_success), Host.toast());
    }
}
