/*
 * Handles sign-in. initData first stops MusicServer. If auto-login is on and both a phone and a
 * password are stored in SPUtils, it sends them straight to the presenter; otherwise the user
 * fills the form and taps login. Both paths end in loginResult. On code 200 it copies the returned
 * profile and token into SPUtils, opens MainActivity and finishes; any other code toasts the
 * server message. The stored phone comes only from a successful login and the stored password from
 * the last button press, so auto-login needs both to have happened once.
 */
package com.lantarix.theframs.mvp.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.LoginContract;
import com.lantarix.theframs.mvp.model.bean.LoginBean;
import com.lantarix.theframs.mvp.model.bean.LoginResultBean;
import com.lantarix.theframs.mvp.presenter.LoginPresenter;
import com.lantarix.theframs.service.MusicServer;
import com.lantarix.theframs.util.MD5Util;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * mPresenter comes from onCreatePresenter, and its login call answers through loginResult or
 * loginFailure.
 */
public class LoginActivity extends BaseMainActivity<LoginContract.Presenter> implements LoginContract.View {

    @BindView(R.id.ed_phone_input)
    EditText edPhoneInput;
    @BindView(R.id.ed_passwork)
    EditText edPasswork;
    @BindView(R.id.tx_forget_password)
    TextView txForgetPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tx_go_register)
    TextView txGoRegister;
    @BindView(R.id.auto_login_check)
    CheckBox autoLoginCheck;
    /**
     * Static, so it is shared by every instance. The first back press sets it and a Timer thread
     * clears it 2000 ms later.
     */
    private static boolean mBackKeyPressed = false;//记录是否已经按过一次back键


    /**
     * Filled only on the auto-login path in initData; the button path reads the text fields
     * directly.
     */
    String phone = "";
    String password = "";


    @Override
    protected int getLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginContract.Presenter onCreatePresenter() {
        // The activity is passed both as the context and as the view that receives results.
        return new LoginPresenter(this, this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        Intent intent = new Intent(this, MusicServer.class);
        stopService(intent);
        // The default true means a device with no saved preference counts as auto-login enabled,
        // but the inner check still needs a stored phone and password.
        if (SPUtils.getBoolean("auto_login", true, this)) {
            phone = SPUtils.getString("phone", "", this);
            // This is already the MD5 digest saved by the login button, so it is sent as-is
            // without hashing again.
            password = SPUtils.getString("password", "", this);
            if (!phone.equals("") && !password.equals("")) {
                LoginBean loginBean = new LoginBean();
                loginBean.setPhone(phone);
                loginBean.setLoginPwd(password);
                mPresenter.login(loginBean);
            }
        }
    }

    @OnClick({R.id.ed_phone_input, R.id.ed_passwork, R.id.auto_login_check, R.id.tx_forget_password, R.id.btn_login, R.id.tx_go_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //登陆
            case R.id.btn_login:
                // The checkbox state is saved on every press, before the fields are checked, so it
                // sticks even when nothing is sent.
                if (autoLoginCheck.isChecked()) {
                    SPUtils.putBoolean("auto_login", true, this);
                } else {
                    SPUtils.putBoolean("auto_login", false, this);
                }
                // The phone is checked before the password; each empty case shows its own toast
                // and sends no request.
                if (!TextUtils.isEmpty(edPhoneInput.getText().toString())) {
                    if (!TextUtils.isEmpty(edPasswork.getText().toString())) {
                        LoginBean loginBean = new LoginBean();
                        loginBean.setPhone(edPhoneInput.getText().toString());
                        // Only the MD5 digest of the typed password is used. It is saved before
                        // the server answers, so any attempt replaces the stored value.
                        String pwd = MD5Util.MD5(edPasswork.getText().toString());
                        SPUtils.putString("password", pwd, LoginActivity.this);
                        loginBean.setLoginPwd(pwd);
                        mPresenter.login(loginBean);
                    } else {
                        ToastUtils.showShortToast(LoginActivity.this, getResources().getString(R.string.passwork_tips));
                    }
                } else {
                    ToastUtils.showShortToast(LoginActivity.this, getResources().getString(R.string.pleas_phone_number));
                }

                break;
            // The password field and checkbox are listed in @OnClick but have no case, so clicks
            // on them do nothing here.
            case R.id.ed_phone_input:
                edPhoneInput.setCursorVisible(true);
                break;
            //忘记密码
            case R.id.tx_forget_password:
                Intent forget_password = new Intent(this, ForgetPwdActivity.class);
                startActivity(forget_password);
                break;
            //注册
            case R.id.tx_go_register:
                Intent go_register = new Intent(this, RegisterActivity.class);
                startActivity(go_register);
                break;
        }
    }

    @Override
    public void loginResult(LoginResultBean loginResultBean) {
        // 200 is the only success code; for any other code only getMsg is shown and nothing is
        // stored.
        if (loginResultBean.getCode() == 200) {
            ToastUtils.showShortToast(LoginActivity.this, getResources().getString(R.string.login_success));
            SPUtils.putInt("id", loginResultBean.getData().getId(), LoginActivity.this);
            SPUtils.putString("nickname", loginResultBean.getData().getNickname(), LoginActivity.this);
            // The phone is stored under both "phone" and "user_phone"; "phone" is the key initData
            // reads for auto-login.
            SPUtils.putString("phone", loginResultBean.getData().getPhone(), LoginActivity.this);
            SPUtils.putInt("level", loginResultBean.getData().getLevel(), LoginActivity.this);
            SPUtils.putString("goldBean", loginResultBean.getData().getGoldBean(), LoginActivity.this);
            SPUtils.putString("sunshine", loginResultBean.getData().getSunshine(), LoginActivity.this);

            // todayinComeGoldBean is seeded with the same goldBean value.
            SPUtils.putString("todayinComeGoldBean", loginResultBean.getData().getGoldBean(), LoginActivity.this);
            SPUtils.putInt("isReal", loginResultBean.getData().getIsReal(), LoginActivity.this);
            SPUtils.putString("portrait", loginResultBean.getData().getPortrait(), LoginActivity.this);
            SPUtils.putString("invUser", loginResultBean.getData().getInvUser(), LoginActivity.this);
            SPUtils.putString("url", loginResultBean.getData().getUrl(), LoginActivity.this);
            SPUtils.putString("inviteCode", loginResultBean.getData().getInviteCode(), LoginActivity.this);
            SPUtils.putString("token", loginResultBean.getData().getToken(), LoginActivity.this);
            SPUtils.putString("user_phone", loginResultBean.getData().getPhone(), LoginActivity.this);
            // poundage is turned into a String with String.valueOf so it can be stored with
            // putString.
            SPUtils.putString("poundage", String.valueOf(loginResultBean.getData().getPoundage()), LoginActivity.this);
            Intent intentmain = new Intent(this, MainActivity.class);
            startActivity(intentmain);
            // Finishing removes the login screen, so back from MainActivity does not return here.
            finish();
        } else {
            ToastUtils.showShortToast(LoginActivity.this, loginResultBean.getMsg());
        }
    }

    @Override
    public void loginFailure() {
        ToastUtils.showShortToast(LoginActivity.this, "请求失败");
    }


    @Override
    public void onBackPressed() {
        // Example: a press at 0 s shows the toast, a press at 1.5 s exits, and a press at 2.5 s
        // only shows the toast again because the timer has reset the flag.
        if (!mBackKeyPressed) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mBackKeyPressed = true;
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    mBackKeyPressed = false;
                }
            }, 2000);//2秒内没有再次点击返回键，则重置标记
        } else {
            finish();
            // After finishing, the whole process is ended, not just this activity.
            System.exit(0);
        }
    }
}
