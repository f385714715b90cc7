/*
 * Drives registration opened from the login screen: the code button's sixty-second countdown, a
 * full registration that returns to login and lets the new account log in, the agreement link,
 * each empty field toasting in order before the agreement check, and a wrong code that shows the
 * backend's message and keeps the form.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Looper;
import android.widget.CheckBox;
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

import java.time.Duration;

import static com.lantarix.theframs.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static void type(RegisterActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Opens registration the way a user does, through the login screen's link, and returns the
     * started screen.
     */
    private RegisterActivity openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tx_go_register).performClick();
        return Host.next(login, RegisterActivity.class);
    }

    @Test
    public void codeCountdownRegisterThenLogIn() throws Exception {
        Host.register(backend.get(), "13700000001", "abc12345", "");   // the friend whose code is typed
        backend.get().addNotice("公告", "欢迎");
        RegisterActivity screen = openFromLogin();
        type(screen, R.id.ed_phone_number, "13700000002");
        tap(screen.findViewById(R.id.agin_verification_code));
        Host.await(() -> "验证码已发送".equals(Host.toast()));
        TextView codeButton = screen.findViewById(R.id.agin_verification_code);
        // Right after the code is sent the button shows the countdown and cannot be tapped again.
        assertEquals("60s", codeButton.getText().toString());
        assertFalse(codeButton.isClickable());
        // Moving the main looper clock 61 seconds lets the whole 60-second countdown run out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("重新获取验证码", codeButton.getText().toString());
        assertTrue(codeButton.isClickable());

        // The code the backend sent by SMS for this number is typed back.
        type(screen, R.id.ed_verification_code, backend.get().smsCode("13700000002"));
        type(screen, R.id.ed_login_pwd_code, "abc12345");
        type(screen, R.id.ed_pay_passwork, "123456");
        type(screen, R.id.ed_invitation_code, "100001");
        tap(screen.findViewById(R.id.i_agree_checkbox));
        tap(screen.findViewById(R.id.btn_register));
        Host.await(() -> screen.getString(R.string.register_success).equals(Host.toast()));
        // The screen waits before closing, so two seconds are idled before checking that it
        // finishes and opens login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(screen.isFinishing());
        LoginActivity login = Host.next(screen, LoginActivity.class);

        // Logging in with the new account proves the backend stored it.
        Host.loginToMain(backend.get(), "13700000002", "abc12345");
    }

    @Test
    public void agreementLinkOpensTheAgreement() {
        RegisterActivity screen = openFromLogin();
        tap(screen.findViewById(R.id.agreement_the_fram));
        Host.next(screen, AgreementActivity.class);
    }

    @Test
    public void eachEmptyFieldToastsInOrderThenAgreement() throws Exception {
        RegisterActivity screen = openFromLogin();
        tap(screen.findViewById(R.id.agin_verification_code));
        // The code button checks the phone number before sending anything.
        assertEquals(screen.getString(R.string.pleas_phone_number), Host.toast());
        int[] fields = {R.id.ed_phone_number, R.id.ed_verification_code, R.id.ed_login_pwd_code,
                R.id.ed_pay_passwork, R.id.ed_invitation_code};
        int[] toasts = {R.string.pleas_phone_number, R.string.please_input_verification_code_tip,
                R.string.please_login_pw, R.string.pay_passwork, R.string.plesa_invitation_code};
        for (int i = 0; i < fields.length; i++) {
            // Each tap fails on the first empty field, then that field is filled: the phone gets
            // "12345670", the code "12345671", and so on, so the next tap fails on the next field.
            tap(screen.findViewById(R.id.btn_register));
            assertEquals(screen.getString(toasts[i]), Host.toast());
            type(screen, fields[i], "1234567" + i);
        }
        // With every field filled, only the unticked agreement remains to stop the register tap.
        assertFalse(((CheckBox) screen.findViewById(R.id.i_agree_checkbox)).isChecked());
        tap(screen.findViewById(R.id.btn_register));
        assertEquals(screen.getString(R.string.chck_afreement), Host.toast());
        Host.settle(backend.get());
        // No request reached the backend during any of these taps, and no screen was started.
        assertEquals(0, backend.get().answered());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void wrongCodeShowsBackendMessageAndKeepsTheForm() throws Exception {
        RegisterActivity screen = openFromLogin();
        type(screen, R.id.ed_phone_number, "13700000003");
        type(screen, R.id.ed_verification_code, "000000");
        type(screen, R.id.ed_login_pwd_code, "abc12345");
        type(screen, R.id.ed_pay_passwork, "123456");
        type(screen, R.id.ed_invitation_code, "100001");
        tap(screen.findViewById(R.id.i_agree_checkbox));
        tap(screen.findViewById(R.id.btn_register));
        Host.await(() -> "验证码错误".equals(Host.toast()));
        // A userId of 0 shows the account was not created.
        assertEquals(0, backend.get().userId("13700000003"));
        // Idling two seconds shows the screen does not close later as it does after a success.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
