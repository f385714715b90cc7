/*
 * Screen for resetting a forgotten login password through a presenter. Input is checked on the
 * device first. Requesting a code needs a phone number. Submitting needs a phone number, a code
 * and a new password that passes RegexUtils.isLoginPwd; the password is then hashed with MD5Util
 * and sent in a ForgetPassBean. The presenter reports back through verificationCodeReslut and
 * submissionResult. A successful code request starts a 60 second countdown that disables the code
 * button, a successful submission closes the screen, and onDestroy cancels any running countdown.
 */
package com.lantarix.theframs.mvp.view;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.ForgetPassContract;
import com.lantarix.theframs.mvp.model.bean.ForgetPassBean;
import com.lantarix.theframs.mvp.model.bean.ForgetPassResultBean;
import com.lantarix.theframs.mvp.model.bean.VerificationCodeReslutBean;
import com.lantarix.theframs.mvp.presenter.ForgetPassPresenter;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.MD5Util;
import com.lantarix.theframs.util.RegexUtils;
import com.lantarix.theframs.util.ToastUtils;
import com.orhanobut.logger.Logger;

public class ForgetPwdActivity extends BaseMainActivity<ForgetPassContract.Presenter> implements ForgetPassContract.View{
    @BindView(R.id.img_forget_pwd_return)
    ImageButton imgForgetPwdReturn;
    @BindView(R.id.ed_phone_number)
    EditText edPhoneNumber;
    @BindView(R.id.ed_verification_code)
    EditText edVerificationCode;
    @BindView(R.id.forget_page_gain_verification_code)
    TextView forgetPageGainVerificationCode;
    @BindView(R.id.ed_new_password)
    EditText edNewPassword;
    @BindView(R.id.btn_update)
    Button btnUpdate;

    /**
     * Countdown for the get-code button. It stays null until a code request succeeds, and each
     * later success assigns a new timer.
     */
    private TimeCount time;



    @Override
    protected int getLayout() {
        return R.layout.activity_forget__pwd;
    }

    @Override
    protected ForgetPassContract.Presenter onCreatePresenter() {
        // The activity is passed both as the context and as the view that receives the presenter's
        // results.
        return new ForgetPassPresenter(this, this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void initData() {

    }

    /**
     * The edit text ids are listed so that tapping the phone field makes its cursor visible; taps
     * on the other two edit texts match no case and do nothing.
     */
    @OnClick({R.id.img_forget_pwd_return, R.id.ed_phone_number, R.id.ed_verification_code, R.id.forget_page_gain_verification_code, R.id.ed_new_password, R.id.btn_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ed_phone_number://手机号码
                edPhoneNumber.setCursorVisible(true);
                break;
            case R.id.forget_page_gain_verification_code://获取验证码
                if (!TextUtils.isEmpty(edPhoneNumber.getText().toString())) {
                    // Only emptiness is checked here, not the number's format; the value 2 is
                    // passed to the presenter along with the number.
                    mPresenter.getVerificationCode(edPhoneNumber.getText().toString(),2);
                } else {
                    ToastUtils.showShortToast(ForgetPwdActivity.this, getResources().getString(R.string.pleas_phone_number));
                }
                break;
            case R.id.btn_update://提交
                // Checks run in a fixed order and stop at the first empty or invalid field,
                // showing one toast per tap, so the request is sent only when all four checks
                // pass.
                if (TextUtils.isEmpty(edPhoneNumber.getText().toString())) {
                    ToastUtils.showShortToast(ForgetPwdActivity.this, getResources().getString(R.string.pleas_phone_number));
                } else if (TextUtils.isEmpty(edVerificationCode.getText().toString())) {
                    ToastUtils.showShortToast(ForgetPwdActivity.this, getResources().getString(R.string.please_input_verification_code_tip));
                } else if (TextUtils.isEmpty(edNewPassword.getText().toString())) {
                    ToastUtils.showShortToast(ForgetPwdActivity.this, getResources().getString(R.string.new_login_pwd_tip));
                } else if (!RegexUtils.isLoginPwd(edNewPassword.getText().toString())) {
                    ToastUtils.showShortToast(this,"密码必须同时包含数字和字母,长度8-18位");
                } else {
                    ForgetPassBean forgetPassBean=new ForgetPassBean();
                    forgetPassBean.setPhone(edPhoneNumber.getText().toString());
                    forgetPassBean.setCode(edVerificationCode.getText().toString());
                    // Only the MD5 hash of the new password goes into the bean; the phone number
                    // and code are sent as typed.
                    forgetPassBean.setLoginPwd(MD5Util.MD5(edNewPassword.getText().toString()));
                    mPresenter.sumissionChange(forgetPassBean);
                }
                break;
            case R.id.img_forget_pwd_return://返回
                Back back = new Back();
                back.onBack();
                break;
        }
    }

    /**
     * 提交修改密码请求
     */
    @Override
    public void submissionResult(ForgetPassResultBean forgetPassResultBean) {
        // The server message is shown for every response. Code 200 closes the screen, 201, 202 and
        // 250 only log and leave the form open, and any other code shows just the toast.
        ToastUtils.showShortToast(ForgetPwdActivity.this, forgetPassResultBean.getMsg());
        if (forgetPassResultBean.getCode()==200) {
            Logger.w("发送成功");
            finish();
        } else if (forgetPassResultBean.getCode()==201) {
            Logger.w("手机验证码错误");
        } else if (forgetPassResultBean.getCode()==202) {
            Logger.w("手机验证码过期");
        } else if (forgetPassResultBean.getCode()==250) {
            Logger.w("用户不存在");
        }
    }

    @Override
    public void fial() {

    }
    /**
     * 获取验证码
     *
     * @param verificationCodeReslutBean
     */
    @Override
    public void verificationCodeReslut(VerificationCodeReslutBean verificationCodeReslutBean) {
        // Only code 200 starts the countdown, with 60000 ms in total and 1000 ms steps. Any other
        // code shows the server message and leaves the button usable.
        if (verificationCodeReslutBean.getCode()==200) {
            time = new TimeCount(60000, 1000);
            time.start();
        } else {
            ToastUtils.showShortToast(ForgetPwdActivity.this, verificationCodeReslutBean.getMsg());
        }
    }

    /**
     * 设置验证码
     *
     * @param forgetPassResultBean
     */
    @Override
    public void setVerificationCodeResults(ForgetPassResultBean forgetPassResultBean) {
        ToastUtils.showShortToast(ForgetPwdActivity.this, forgetPassResultBean.getMsg());
    }
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            forgetPageGainVerificationCode.setText("重新获取验证码");
            forgetPageGainVerificationCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // The button is disabled again on every tick so it stays unclickable for the whole
            // countdown, and onFinish turns it back on with the retry text. Example: with 42500 ms
            // left the label becomes "42s", because integer division drops the remainder.
            forgetPageGainVerificationCode.setClickable(false);
            forgetPageGainVerificationCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void onDestroy() {
        // time is still null if no code request ever succeeded. Cancelling stops the ticks from
        // updating the view after the activity is destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}
