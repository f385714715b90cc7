/*
 * Declares one request that takes a RealNameBean, with View callbacks for its RealNameResultBean
 * through realNameResult or for realfualt(), which carries no data.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.RealNameBean;
import com.lantarix.theframs.mvp.model.bean.RealNameResultBean;

public interface RealNameContract {
    interface View extends BaseView {
        void realNameResult(RealNameResultBean data);  //实名认证信息
        void realfualt();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void realName(RealNameBean realNameBean);
    }
}
