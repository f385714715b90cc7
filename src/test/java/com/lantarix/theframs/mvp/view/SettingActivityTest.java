/*
 * Covers the settings screen reached from the my tab and the screens it opens: the version read
 * from the backend, the about page's copy actions, changing the login password, changing the pay
 * password, and logging out. openSettings logs in and keeps the main screen in main for the logout
 * test; releaseBuyWith checks which pay password the backend accepts by sending a buy request
 * directly through the API with the saved id and token.
 */
package com.lantarix.theframs.mvp.view;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionResultBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeReleaseBuyBean;
import com.lantarix.theframs.util.MD5Util;
import com.lantarix.theframs.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import static com.lantarix.theframs.Host.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * The application context reads the saved id and token and serves the clipboard without
     * needing a screen.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Set by openSettings, so it is valid only after that call; the logout test checks it is
     * finishing.
     */
    private MainActivity main;

    private SettingActivity openSettings() throws Exception {
        backend.get().addNotice("公告", "欢迎");
        main = Host.loginToMain(backend.get(), "13500000009", "abc12345");
        SettingActivity setting = MainActivityTest.fromMyTab(main, backend, R.id.setting, SettingActivity.class);
        Host.settle(backend.get());
        return setting;
    }

    private static void type(android.app.Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Opens a buy request with this pay password, as the exchange centre would; the backend's msg. */
    private String releaseBuyWith(String payPwd) throws Exception {
        // A buy of 10 at unit price 1.5 is sent with the MD5 of the given pay password, the same
        // form the exchange centre uses.
        ExchangeReleaseBuyBean bean = new ExchangeReleaseBuyBean();
        bean.setUserId(SPUtils.getInt("id", 0, app));
        bean.setUnitPrice("1.5");
        bean.setCount(10);
        bean.setPayPwd(MD5Util.MD5(payPwd));
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), new Gson().toJson(bean));
        // The call runs synchronously with the token saved at login and returns only the backend's
        // message, which tells the accepted password from the refused one.
        return AppApi.getInstance().apiService.releaseBuy1(SPUtils.getString("token", "", app), body)
                .execute().body().getMsg();
    }

    @Test
    public void currentVersionComesFromBackend() throws Exception {
        backend.get().setVersion(7, "2.1.0");
        SettingActivity setting = openSettings();
        TextView version = setting.findViewById(R.id.current_version);
        // The screen shows the version name the backend reports on opening.
        assertEquals("2.1.0", version.getText().toString());
        backend.get().setVersion(8, "2.2.0");
        // Tapping the version row fetches again, so the newly set name replaces the old one.
        tap(setting.findViewById(R.id.current_version_lay));
        Host.await(() -> version.getText().toString().equals("2.2.0"));
        setting.currentVersionResult(new Gson().fromJson("{\"code\":500,\"msg\":\"服务器错误\"}",
                CurrentVersionResultBean.class));   // a refusal without data
        // A refusal without data leaves the shown version unchanged.
        assertEquals("2.2.0", version.getText().toString());
    }

    @Test
    public void aboutUsCopiesQqAndEmail() throws Exception {
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.about_us));
        AboutUsActivity about = Host.next(setting, AboutUsActivity.class);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        String qq = setting.getString(R.string.service_qq);
        tap(about.findViewById(R.id.qq_tx));
        assertEquals(qq, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // Each copy puts the value on the clipboard and toasts it followed by a fixed suffix.
        assertEquals(qq + "QQ号码已复制", Host.toast());
        String email = setting.getString(R.string.service_email);
        tap(about.findViewById(R.id.email_tx));
        assertEquals(email, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(email + "电子邮箱已复制", Host.toast());
    }

    @Test
    public void changeLoginPasswordThenNewOneLogsIn() throws Exception {
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.update_login_pwd));
        ChangeLoginPwdActivity change = Host.next(setting, ChangeLoginPwdActivity.class);
        type(change, R.id.ed_before_login_pwd, "abc12345");
        type(change, R.id.ed_new_login_pwd, "new54321");
        type(change, R.id.ed_again_new_login_pwd, "new54321");
        tap(change.findViewById(R.id.update_login_pwd_sure_btn));
        // Waits until the change screen closes, which happens only after the backend accepts the
        // change.
        Host.await(change::isFinishing);
        assertEquals("修改成功", Host.toast());
        LoginActivity login = Host.next(change, LoginActivity.class);
        Host.settle(backend.get());
        assertFalse(login.isFinishing());           // automatic login is off after the change
        // The new password logs in, which shows the backend stored it.
        Host.loginToMain(backend.get(), "13500000009", "new54321");
    }

    @Test
    public void changeLoginPasswordToasts() throws Exception {
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.update_login_pwd));
        ChangeLoginPwdActivity change = Host.next(setting, ChangeLoginPwdActivity.class);
        int[] fields = {R.id.ed_before_login_pwd, R.id.ed_new_login_pwd, R.id.ed_again_new_login_pwd};
        int[] toasts = {R.string.please_input_before_login_pwd_tip, R.string.please_input_new_login_pwd_tip,
                R.string.please_again_input_new_login_pwd_tip};
        String[] typed = {"wrong999", "new54321", "new54320"};
        // Each tap fails on the first empty field, which is then filled; the wrong old password
        // and the mismatched confirmation are typed on purpose.
        for (int i = 0; i < fields.length; i++) {
            tap(change.findViewById(R.id.update_login_pwd_sure_btn));
            assertEquals(change.getString(toasts[i]), Host.toast());
            type(change, fields[i], typed[i]);
        }
        tap(change.findViewById(R.id.update_login_pwd_sure_btn));
        // With all three filled, "new54321" and "new54320" differ, so the screen refuses before
        // any request.
        assertEquals(change.getString(R.string.the_two_passwords_do_not_match), Host.toast());
        type(change, R.id.ed_again_new_login_pwd, "new54321");
        tap(change.findViewById(R.id.update_login_pwd_sure_btn));
        // With matching new passwords the request is sent and the backend refuses the wrong old
        // password; the screen stays open.
        Host.await(() -> "原登录密码错误".equals(Host.toast()));
        assertFalse(change.isFinishing());
    }

    @Test
    public void changePayPasswordThenBackendTakesTheNewOne() throws Exception {
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.update_bargain_pwd));
        ChangePayPwdActivity change = Host.next(setting, ChangePayPwdActivity.class);
        // The screen shows the logged-in phone number the code will be sent to.
        assertEquals("13500000009", ((TextView) change.findViewById(R.id.tx_pay_pwd_phone)).getText().toString());
        tap(change.findViewById(R.id.tx_get_pay_pwd_code));
        TextView codeButton = change.findViewById(R.id.tx_get_pay_pwd_code);
        // The countdown text appears once the code is sent, so the backend now holds an SMS code
        // for this phone.
        Host.await(() -> codeButton.getText().toString().equals("60s"));
        type(change, R.id.ed_pay_pwd_code, backend.get().smsCode("13500000009"));
        type(change, R.id.ed_new_pay_pwd, "654321");
        tap(change.findViewById(R.id.btn_change_pay_pwd));
        Host.await(change::isFinishing);
        assertEquals(change.getString(R.string.change_pay_pwd_success), Host.toast());
        // After the change the old pay password is refused and the new one accepted.
        assertEquals("支付密码错误", releaseBuyWith(Host.PAY_PWD));
        assertEquals("发布成功", releaseBuyWith("654321"));
    }

    @Test
    public void changePayPasswordToasts() throws Exception {
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.update_bargain_pwd));
        ChangePayPwdActivity change = Host.next(setting, ChangePayPwdActivity.class);
        // Each tap fails on the first empty field before any request: the code first, then the new
        // pay password.
        tap(change.findViewById(R.id.btn_change_pay_pwd));
        assertEquals(change.getString(R.string.please_input_verification_code_tip), Host.toast());
        type(change, R.id.ed_pay_pwd_code, "000000");
        tap(change.findViewById(R.id.btn_change_pay_pwd));
        assertEquals(change.getString(R.string.pay_passwork), Host.toast());
        type(change, R.id.ed_new_pay_pwd, "654321");
        tap(change.findViewById(R.id.btn_change_pay_pwd));
        // With both filled, the wrong code is sent and the backend's refusal is shown; the screen
        // stays open.
        Host.await(() -> "验证码错误".equals(Host.toast()));
        assertFalse(change.isFinishing());
    }

    @Test
    public void logOutReturnsToLoginAndClosesTheOthers() throws Exception {
        SettingActivity setting = openSettings();
        tap(setting.findViewById(R.id.login_out));
        LoginActivity login = Host.next(setting, LoginActivity.class);
        // Logging out closes both settings and the main screen behind it.
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        Host.settle(backend.get());
        // The login screen stays open after settling.
        assertFalse(login.isFinishing());
        // The saved user id is reset to -1 on logout.
        assertEquals(-1, SPUtils.getInt("id", 0, app));
    }
}
