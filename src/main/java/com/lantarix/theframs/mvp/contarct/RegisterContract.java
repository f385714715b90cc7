/*
 * Declares registration plus a verification-code request that takes a phone number and an int
 * template, the same signature as in the password contracts. The View receives a
 * VerificationCodeReslutBean or a RegisterResultBean, and setVerificationCodeResults() and fial()
 * take no arguments.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.RegisterBean;
import com.lantarix.theframs.mvp.model.bean.RegisterResultBean;
import com.lantarix.theframs.mvp.model.bean.VerificationCodeReslutBean;

public interface RegisterContract {

    interface View extends BaseView {
        void getVerificationCodeResults(VerificationCodeReslutBean data);
        void setVerificationCodeResults();
        void registerResults(RegisterResultBean data);
        void fial();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void register(RegisterBean registerBean);
        public abstract void getVerificationCode(String phone, int template);
    }
}
