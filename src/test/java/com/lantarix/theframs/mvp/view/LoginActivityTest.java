package com.lantarix.theframs.mvp.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;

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

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void loginReachesMainWithOrchardTabFilled() throws Exception {
        Host.register(backend.get(), "13900000001", "abc12345", "");
        int user = backend.get().userId("13900000001");
        backend.get().setGrowth(backend.get().orchards(user).get(0), 4, 0, 0, "");
        backend.get().addNotice("果园开园啦", "欢迎");

        MainActivity main = Host.loginToMain(backend.get(), "13900000001", "abc12345");

        assertTrue(((TextView) main.findViewById(R.id.fram_new_msg_tip)).getText().toString().startsWith("果园开园啦"));
        assertEquals("0", ((TextView) main.findViewById(R.id.fruits_bean_num)).getText().toString());
        View farm = main.findViewById(R.id.vineyard_exchange);
        assertEquals(R.mipmap.vineyard_6, shadowOf(farm.getBackground()).getCreatedFromResId());
        assertEquals(View.VISIBLE, main.findViewById(R.id.shouhuo).getVisibility());
    }

    @Test
    public void emptyPhoneOrPasswordToastsAndSendsNothing() throws Exception {
        LoginActivity login = Host.typeLogin("", "abc12345");
        assertEquals(login.getString(R.string.pleas_phone_number), Host.toast());
        Host.typeLogin("13900000002", "");
        assertEquals(login.getString(R.string.passwork_tips), Host.toast());
        Host.settle(backend.get());
        assertEquals(0, backend.get().answered());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    /** Types phone and password on this login screen, taps login and opens the main screen. */
    static MainActivity logIn(LoginActivity login, String phone, String pwd) throws Exception {
        ((EditText) login.findViewById(R.id.ed_phone_input)).setText(phone);
        ((EditText) login.findViewById(R.id.ed_passwork)).setText(pwd);
        login.findViewById(R.id.btn_login).performClick();
        Host.await(login::isFinishing);
        return Host.next(login, MainActivity.class);
    }

    @Test
    public void rememberedAccountLogsInAutomaticallyAtStart() throws Exception {
        backend.get().addNotice("公告", "欢迎");
        Host.loginToMain(backend.get(), "13900000003", "abc12345");

        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Host.await(start::isFinishing);
        assertEquals(start.getString(R.string.login_success), Host.toast());
        Host.next(start, MainActivity.class);
    }

    @Test
    public void backOnceToastsBackTwiceExits() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.onBackPressed();
        assertEquals("再按一次退出程序", Host.toast());
        assertFalse(login.isFinishing());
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
            fail("the app did not exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        assertTrue(login.isFinishing());
    }
}
