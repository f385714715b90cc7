/*
 * Robolectric tests of the login screen. Each test seeds the backend from BackendRule, drives the
 * screen through the Host helpers, and then checks what the app stored, the toast shown, the
 * activity started next and whether the screen is finishing. Host.settle or Host.await runs before
 * any assertion that depends on the backend's reply.
 */
package com.lantarix.theframs.mvp.view;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * JUnit builds a new test object for every test method, so each test gets its own rule
     * instance.
     */
    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void loginKeepsTheUserAndReachesMain() throws Exception {
        // The backend is seeded with a notice before login, as every test here that reaches the
        // main screen does.
        backend.get().addNotice("果园开园啦", "欢迎");
        MainActivity main = Host.loginToMain(backend.get(), "13900000001", "abc12345");
        // The stored id must equal the backend's id for that phone. The default of 0 makes a
        // missing entry fail, unless the backend's id were 0 itself.
        assertEquals(backend.get().userId("13900000001"), SPUtils.getInt("id", 0, main));
        // With an empty default, a missing token fails the same way an empty one does.
        assertFalse(SPUtils.getString("token", "", main).isEmpty());
    }

    @Test
    public void emptyPhoneOrPasswordToastsAndSendsNothing() throws Exception {
        // Each field is left empty in turn while the other is valid, so both checks are exercised
        // separately.
        LoginActivity login = Host.typeLogin("", "abc12345");
        assertEquals(login.getString(R.string.pleas_phone_number), Host.toast());
        Host.typeLogin("13900000002", "");
        assertEquals(login.getString(R.string.passwork_tips), Host.toast());
        // Settling before counting gives any request sent in the background time to reach the
        // backend, so zero answered proves neither attempt sent one.
        Host.settle(backend.get());
        assertEquals(0, backend.get().answered());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void rememberedAccountLogsInAutomaticallyAtStart() throws Exception {
        backend.get().addNotice("公告", "欢迎");
        // A first full login leaves the account remembered, so the fresh LoginActivity below must
        // log in by itself without any typing.
        Host.loginToMain(backend.get(), "13900000003", "abc12345");

        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The test waits until the automatic login finishes the screen, then expects the success
        // toast and MainActivity as the next started screen.
        Host.await(start::isFinishing);
        assertEquals(start.getString(R.string.login_success), Host.toast());
        Host.next(start, MainActivity.class);
    }

    @Test
    public void backOnceToastsBackTwiceExits() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        // The first back press only toasts and leaves the screen open.
        assertEquals("再按一次退出程序", Host.toast());
        assertFalse(login.isFinishing());
        // The second press calls System.exit. This manager allows every permission but turns exit
        // into a SecurityException that carries the status, so the test JVM keeps running and the
        // test can check that the status was 0.
        SecurityManager before = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            login.onBackPressed();
            // This is reached only if the press returned without trying to exit.
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored whether or not the exit happened, so later tests do
            // not run under the exit-blocking one.
            System.setSecurityManager(before);
        }
        // The exception cut the press short at the exit call, so a finishing screen shows it was
        // marked finishing before System.exit was reached.
        assertTrue(login.isFinishing());
    }
}
