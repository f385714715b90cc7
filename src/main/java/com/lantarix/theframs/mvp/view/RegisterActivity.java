/*
 * Registers a new account. The user requests a verification code for a phone number, fills in a
 * login password, a pay password and an invitation code, ticks the agreement and submits.
 * mIsVerification blocks repeat code requests until the presenter answers through
 * getVerificationCodeResults, setVerificationCodeResults or fial. A successful answer starts a
 * 60-second TimeCount that keeps the resend label unclickable. Both passwords are MD5-hashed into
 * the shared RegisterBean before register is called, and a 200 reply moves to the login screen
 * after two seconds.
 */
package com.lantarix.theframs.mvp.view;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.RegisterContract;
import com.lantarix.theframs.mvp.model.bean.RegisterBean;
import com.lantarix.theframs.mvp.model.bean.RegisterResultBean;
import com.lantarix.theframs.mvp.model.bean.VerificationCodeReslutBean;
import com.lantarix.theframs.mvp.presenter.RegisterPresenter;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.MD5Util;
import com.lantarix.theframs.util.ToastUtils;

//注册页面
public class RegisterActivity extends BaseMainActivity<RegisterContract.Presenter> implements RegisterContract.View {

    @BindView(R.id.ed_invitation_code)
    EditText edInvitationCode;
  
    @BindView(R.id.ed_login_pwd_code)
    EditText edLoginPwdCode;
    @BindView(R.id.ed_pay_passwork)
    EditText edPayPasswork;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.img_register_return)
    ImageButton imgRegisterReturn;
    @BindView(R.id.i_agree_checkbox)
    CheckBox iAgreeCheckbox;
    @BindView(R.id.agreement_the_fram)
    TextView agreementTheFram;
    @BindView(R.id.ed_phone_number)
    EditText edPhoneNumber;
    @BindView(R.id.ed_verification_code)
    EditText edVerificationCode;
    @BindView(R.id.agin_verification_code)
    TextView aginVerificationCode;
    //验证码相关
    private TimeCount time;
    /**
     * True while a code request is waiting for an answer. Every presenter callback clears it.
     */
    boolean mIsVerification;
    boolean mIsRegister;
    /**
     * Created once in initData and refilled on each submit attempt.
     */
    RegisterBean mRegisterBean;
    @Override
    protected RegisterContract.Presenter onCreatePresenter() {
        return new RegisterPresenter(this, this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void initData() {
        if (mRegisterBean==null){
            mRegisterBean=new RegisterBean();
        }
    }



    /**
     * 验证码计时器
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Restores the resend text and makes the label clickable again when the countdown
            // ends.
            aginVerificationCode.setText("重新获取验证码");
            aginVerificationCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Kept unclickable for the whole countdown, so no new code can be requested before
            // onFinish.
            aginVerificationCode.setClickable(false);
            // Integer division drops the fraction. For example, 59,400 ms left shows "59s".
            aginVerificationCode.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @OnClick({R.id.img_register_return, R.id.ed_phone_number, R.id.agin_verification_code, R.id.agreement_the_fram, R.id.i_agree_checkbox, R.id.btn_register, R.id.ed_pay_passwork,R.id.ed_verification_code,R.id.ed_login_pwd_code,R.id.ed_invitation_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_register_return:
                Back back=new Back();
                back.onBack();
                break;
            case R.id.ed_phone_number:
                edPhoneNumber.setCursorVisible(true);
                break;
            case R.id.agin_verification_code:
                // Ignored while a request is pending. The flag is set only after a non-empty phone
                // number has been passed to the presenter.
                if (!mIsVerification){
                    if (!TextUtils.isEmpty(edPhoneNumber.getText().toString())){
                        mPresenter.getVerificationCode(edPhoneNumber.getText().toString(),1);
                        mIsVerification=true;
                    }else {
                        ToastUtils.showShortToast(this,getResources().getString(R.string.pleas_phone_number));
                    }
                }
                break;
            case R.id.agreement_the_fram:
                Intent intent=new Intent(this,AgreementActivity.class);
                startActivity(intent);
                break;
            case R.id.i_agree_checkbox:
                break;
            case R.id.btn_register:
                // Fields are checked in order: phone, code, login password, pay password,
                // invitation code, then the agreement box. The first failing check shows its
                // toast, and nothing is sent.
                if (!TextUtils.isEmpty(edPhoneNumber.getText().toString())){
                    if (!TextUtils.isEmpty(edVerificationCode.getText().toString())){
                        if (!TextUtils.isEmpty(edLoginPwdCode.getText().toString())){
                            if (!TextUtils.isEmpty(edPayPasswork.getText().toString())){
                                if (!TextUtils.isEmpty(edInvitationCode.getText().toString())){
                                    if (iAgreeCheckbox.isChecked()){
                                     mRegisterBean.setPhone(edPhoneNumber.getText().toString());
                                     mRegisterBean.setCode(edVerificationCode.getText().toString());
                                     // Both passwords pass through MD5Util.MD5 before going into
                                     // the bean. The phone, code and invitation code are stored as
                                     // typed.
                                     mRegisterBean.setLoginPwd(MD5Util.MD5(edLoginPwdCode.getText().toString()));
                                     mRegisterBean.setPayPwd(MD5Util.MD5(edPayPasswork.getText().toString()));
                                     mRegisterBean.setInviteCode(edInvitationCode.getText().toString());
                                     mPresenter.register(mRegisterBean);
                                    }else {
                                        ToastUtils.showShortToast(this,getResources().getString(R.string.chck_afreement));
                                    }
                                }else {
                                    ToastUtils.showShortToast(this,getResources().getString(R.string.plesa_invitation_code));
                                }

                            }else {
                                ToastUtils.showShortToast(this,getResources().getString(R.string.pay_passwork));
                            }

                        }else {
                            ToastUtils.showShortToast(this,getResources().getString(R.string.please_login_pw));
                        }

                    }else {
                        ToastUtils.showShortToast(this,getResources().getString(R.string.please_input_verification_code_tip));
                    }

                }else {
                    ToastUtils.showShortToast(this,getResources().getString(R.string.pleas_phone_number));
                }

                break;
        }
    }

    @Override
    public void getVerificationCodeResults(VerificationCodeReslutBean verificationCodeReslutBean) {
        ToastUtils.showShortToast(this,verificationCodeReslutBean.getMsg());
        // The 60,000 ms countdown with 1,000 ms ticks starts whenever this callback fires,
        // whatever message the reply carries.
        time = new TimeCount(60000, 1000);
        time.start();
        mIsVerification=false;
    }

    @Override
    public void setVerificationCodeResults() {
        // Error callback for the code request. It frees the resend label without starting a
        // countdown.
        mIsVerification=false;
        ToastUtils.showShortToast(this,getResources().getString(R.string.invitation_code_defial));
    }

    @Override
    public void registerResults(RegisterResultBean registerResultBean) {
        mIsRegister=false;

        // A non-200 code shows the server's message and stays on this screen. Only 200 continues
        // to the delayed navigation.
        if (registerResultBean.getCode()==200){
            ToastUtils.showShortToast(this,getResources().getString(R.string.register_success));

        }else {
            ToastUtils.showShortToast(this,registerResultBean.getMsg());
            return;
        }
        // After 2,000 ms, opens LoginActivity and finishes this activity.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent=new Intent(RegisterActivity.this,LoginActivity.class);
                startActivity(intent);
                finish();
            }
        },2000);

        }

    @Override
    public void fial() {
        // Generic failure callback. It clears both flags so the user can try again.
        mIsVerification=false;
        mIsRegister=false;
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown so its callbacks stop updating the label. time is null when no
        // code reply ever arrived.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }
}
