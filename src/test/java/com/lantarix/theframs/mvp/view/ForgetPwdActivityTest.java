/*
 * Tests the reset-password screen opened from the login screen's forgot-password link. A code
 * request starts a 60 second countdown that disables its button. The reset first checks phone,
 * code, new password and then the password rule on the device, and only then sends anything. The
 * backend finally checks the code. After a successful reset the screen finishes and the new
 * password logs in.
 */
package com.lantarix.theframs.mvp.view;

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

import static com.lantarix.theframs.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ForgetPwdActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Holds the login screen that started the reset screen; openFromLogin replaces it each time.
     */
    private LoginActivity login;

    private ForgetPwdActivity openFromLogin() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tx_forget_password).performClick();
        return Host.next(login, ForgetPwdActivity.class);
    }

    /**
     * All three inputs are overwritten on every call, so an empty argument clears what an earlier
     * call typed.
     */
    private static void fill(ForgetPwdActivity screen, String phone, String code, String pwd) {
        ((EditText) screen.findViewById(R.id.ed_phone_number)).setText(phone);
        ((EditText) screen.findViewById(R.id.ed_verification_code)).setText(code);
        ((EditText) screen.findViewById(R.id.ed_new_password)).setText(pwd);
    }

    @Test
    public void codeThenResetThenNewPasswordLogsIn() throws Exception {
        Host.register(backend.get(), "13600000001", "abc12345", "");
        backend.get().addNotice("公告", "欢迎");
        ForgetPwdActivity screen = openFromLogin();
        fill(screen, "13600000001", "", "");
        tap(screen.findViewById(R.id.forget_page_gain_verification_code));
        TextView codeButton = screen.findViewById(R.id.forget_page_gain_verification_code);
        // The wait ends when the countdown first shows 60s, and the button must be unclickable
        // while it runs.
        Host.await(() -> codeButton.getText().toString().equals("60s"));
        assertFalse(codeButton.isClickable());

        // smsCode reads the code the backend issued to this phone when the button was tapped.
        fill(screen, "13600000001", backend.get().smsCode("13600000001"), "xyz98765");
        tap(screen.findViewById(R.id.btn_update));
        Host.await(screen::isFinishing);
        assertEquals("密码修改成功", Host.toast());
        // Logging in with the new password succeeds only if the reset reached the backend. The
        // notice added earlier is there for the main screen this login opens.
        Host.loginToMain(backend.get(), "13600000001", "xyz98765");
    }

    @Test
    public void emptyFieldsPasswordRuleAndWrongCode() throws Exception {
        Host.register(backend.get(), "13600000002", "abc12345", "");
        ForgetPwdActivity screen = openFromLogin();
        tap(screen.findViewById(R.id.forget_page_gain_verification_code));
        // The phone is checked first for both buttons. Each later step fills one more field, so
        // each toast names the first missing or failing input.
        assertEquals(screen.getString(R.string.pleas_phone_number), Host.toast());
        tap(screen.findViewById(R.id.btn_update));
        assertEquals(screen.getString(R.string.pleas_phone_number), Host.toast());
        fill(screen, "13600000002", "", "");
        tap(screen.findViewById(R.id.btn_update));
        assertEquals(screen.getString(R.string.please_input_verification_code_tip), Host.toast());
        fill(screen, "13600000002", "123456", "");
        tap(screen.findViewById(R.id.btn_update));
        assertEquals(screen.getString(R.string.new_login_pwd_tip), Host.toast());
        fill(screen, "13600000002", "123456", "abcdefgh");
        tap(screen.findViewById(R.id.btn_update));
        // "abcdefgh" has no digit, so it fails the rule locally, though its length is within 8 to
        // 18.
        assertEquals("密码必须同时包含数字和字母,长度8-18位", Host.toast());
        Host.settle(backend.get());
        assertEquals(2, backend.get().answered());    // only the two register calls

        // "abc1234567" passes the rule, with letters and digits and length 10, so the wrong code
        // reaches the backend. The screen stays open after the refusal.
        fill(screen, "13600000002", "000000", "abc1234567");
        tap(screen.findViewById(R.id.btn_update));
        Host.await(() -> "验证码错误".equals(Host.toast()));
        assertFalse(screen.isFinishing());
    }
}
