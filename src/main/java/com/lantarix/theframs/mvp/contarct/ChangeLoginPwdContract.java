/*
 * Pairs a View that receives a ChangeLoginPwdResultBean, or a failure() call with no data, with a
 * Presenter whose single request method takes a ChangeLoginPwdBean.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.ChangeLoginPwdBean;
import com.lantarix.theframs.mvp.model.bean.ChangeLoginPwdResultBean;

public interface ChangeLoginPwdContract {

    interface View extends BaseView {
        void changeLoginPwdResult(ChangeLoginPwdResultBean data);
        void failure();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void changeLoginPwd(ChangeLoginPwdBean changeLoginPwdBean);
    }
}
