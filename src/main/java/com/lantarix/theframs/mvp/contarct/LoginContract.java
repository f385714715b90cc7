/*
 * Pairs a Presenter whose login method takes a LoginBean with a View that receives a
 * LoginResultBean or a loginFailure() call with no data.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.LoginBean;
import com.lantarix.theframs.mvp.model.bean.LoginResultBean;

public interface LoginContract {

    interface View extends BaseView {
        void loginResult(LoginResultBean data);
        void loginFailure();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void login(LoginBean loginBean);
    }
}
