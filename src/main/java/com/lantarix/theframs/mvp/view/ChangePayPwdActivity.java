/*
 * Lets a user reset the pay password. initData reads the stored phone. Tapping the code link
 * disables it and asks the presenter for a text-message code; on success the reply starts a
 * sixty-second countdown that re-enables the link, otherwise the link is re-enabled at once with
 * the server message. Submitting checks both fields, hashes the new password with MD5Util and
 * sends it.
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
import com.lantarix.theframs.mvp.contarct.ChangePayPwdContract;
import com.lantarix.theframs.mvp.model.bean.ChangePayPwdBean;
import com.lantarix.theframs.mvp.model.bean.ChangePayPwdResultBean;
import com.lantarix.theframs.mvp.model.bean.VerificationCodeReslutBean;
import com.lantarix.theframs.mvp.presenter.ChangePayPwdPresenter;
import com.lantarix.theframs.util.MD5Util;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;

/**
 * 修改支付密码: a text-message code is sent to the stored phone; the code and the new pay
 * password (MD5, as at registration) are submitted, and the screen closes on success.
 */
public class ChangePayPwdActivity extends BaseMainActivity<ChangePayPwdContract.Presenter> implements ChangePayPwdContract.View {
    /**
     * Text-message template of this screen (1 is register, 2 forgotten password).
     */
    private static final int SMS_TYPE_PAY_PWD = 3;

    @BindView(R.id.img_change_pay_pwd_return)
    ImageButton imgChangePayPwdReturn;
    @BindView(R.id.tx_pay_pwd_phone)
    TextView txPayPwdPhone;
    @BindView(R.id.ed_pay_pwd_code)
    EditText edPayPwdCode;
    @BindView(R.id.tx_get_pay_pwd_code)
    TextView txGetPayPwdCode;
    @BindView(R.id.ed_new_pay_pwd)
    EditText edNewPayPwd;
    @BindView(R.id.btn_change_pay_pwd)
    Button btnChangePayPwd;

    /**
     * Null until a code request succeeds, which is why onDestroy checks it before cancelling.
     */
    private TimeCount time;
    /**
     * Stored phone; when it is empty, code requests are refused with a toast.
     */
    String phone;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_pay_pwd;
    }

    @Override
    protected ChangePayPwdContract.Presenter onCreatePresenter() {
        return new ChangePayPwdPresenter(this, this);
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        phone = SPUtils.getString("phone", "", this);
        // The phone is shown in a TextView, not an edit field, so codes always go to the saved
        // number.
        txPayPwdPhone.setText(phone);
    }

    @OnClick({R.id.img_change_pay_pwd_return, R.id.tx_get_pay_pwd_code, R.id.btn_change_pay_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_change_pay_pwd_return:
                finish();
                break;
            case R.id.tx_get_pay_pwd_code:
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.pleas_phone_number));
                } else {
                    // Disabled before the request so repeated taps cannot send several codes. The
                    // countdown's end, a non-200 reply or failure() enables it again.
                    txGetPayPwdCode.setClickable(false);
                    mPresenter.getVerificationCode(phone, SMS_TYPE_PAY_PWD);
                }
                break;
            case R.id.btn_change_pay_pwd:
                // Checks run in order, code first and then the new password, so only the first
                // missing field is reported.
                if (TextUtils.isEmpty(edPayPwdCode.getText().toString())) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.please_input_verification_code_tip));
                } else if (TextUtils.isEmpty(edNewPayPwd.getText().toString())) {
                    ToastUtils.showShortToast(this, getResources().getString(R.string.pay_passwork));
                } else {
                    ChangePayPwdBean changePayPwdBean = new ChangePayPwdBean();
                    changePayPwdBean.setPhone(phone);
                    changePayPwdBean.setCode(edPayPwdCode.getText().toString());
                    changePayPwdBean.setPayPwd(MD5Util.MD5(edNewPayPwd.getText().toString()));
                    mPresenter.changePayPwd(changePayPwdBean);
                }
                break;
        }
    }

    @Override
    public void getVerificationCodeResults(VerificationCodeReslutBean verificationCodeReslutBean) {
        // 200 is the only success code here; any other value shows the server msg and frees the
        // link for a retry.
        if (verificationCodeReslutBean.getCode() == 200) {
            time = new TimeCount(60000, 1000);
            time.start();
        } else {
            txGetPayPwdCode.setClickable(true);
            ToastUtils.showShortToast(this, verificationCodeReslutBean.getMsg());
        }
    }

    @Override
    public void changePayPwdResult(ChangePayPwdResultBean changePayPwdResultBean) {
        // On success the screen closes; any other code keeps it open with the entered values so
        // the user can try again.
        if (changePayPwdResultBean.getCode() == 200) {
            ToastUtils.showShortToast(this, getResources().getString(R.string.change_pay_pwd_success));
            finish();
        } else {
            ToastUtils.showShortToast(this, changePayPwdResultBean.getMsg());
        }
    }

    @Override
    public void failure() {
        // failure() is shared by both requests, so it re-enables the code link whichever call
        // failed.
        txGetPayPwdCode.setClickable(true);
        ToastUtils.showShortToast(this, getResources().getString(R.string.request_failed));
    }

    /**
     * 验证码计时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // After a successful code request, the end of the countdown is what makes the link
            // usable again.
            txGetPayPwdCode.setText("重新获取验证码");
            txGetPayPwdCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, for example 45300 ms left shows "45s".
            txGetPayPwdCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the views of a destroyed screen; time is null if no
        // code was ever sent.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}
