package com.lantarix.theframs.mvp.view;

import android.view.View;
import android.widget.TextView;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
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
}
