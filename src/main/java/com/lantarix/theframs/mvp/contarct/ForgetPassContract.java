/*
 * Declares a password-reset flow with two requests: a verification-code request that takes a phone
 * number and an int template, and sumissionChange, which takes a ForgetPassBean. The View has two
 * callbacks typed with ForgetPassResultBean, one for the verification code and one for a
 * VerificationCodeReslutBean, plus fial(), which carries no data.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.ForgetPassBean;
import com.lantarix.theframs.mvp.model.bean.ForgetPassResultBean;
import com.lantarix.theframs.mvp.model.bean.VerificationCodeReslutBean;

public interface ForgetPassContract {
    interface View extends BaseView {
        void verificationCodeReslut(VerificationCodeReslutBean data);  //验证码
        void setVerificationCodeResults(ForgetPassResultBean data);
        void submissionResult(ForgetPassResultBean data);   //修改密码成功
        void fial();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void getVerificationCode(String phone, int template);
        public abstract void sumissionChange(ForgetPassBean fotgetPassBean);
    }
}
