/*
 * Declares a pay-password change next to a verification-code request. getVerificationCode takes a
 * phone number and an int template, and changePayPwd takes a ChangePayPwdBean. The View receives a
 * VerificationCodeReslutBean or a ChangePayPwdResultBean, and failure() carries no data.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.ChangePayPwdBean;
import com.lantarix.theframs.mvp.model.bean.ChangePayPwdResultBean;
import com.lantarix.theframs.mvp.model.bean.VerificationCodeReslutBean;

public interface ChangePayPwdContract {
    interface View extends BaseView {
        void getVerificationCodeResults(VerificationCodeReslutBean data);
        void changePayPwdResult(ChangePayPwdResultBean data);
         void failure();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void changePayPwd(ChangePayPwdBean changePayPwdBean);

        public abstract void getVerificationCode(String phone, int template);
    }
}
