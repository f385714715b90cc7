/*
 * Declares a version lookup: the Presenter takes a CurrentVersionBean, and the View receives a
 * CurrentVersionResultBean or fault(). FramContract reuses the same bean pair under updateVersion.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionBean;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionResultBean;

public interface CurrentVersionContract {

    interface View extends BaseView {
        void currentVersionResult(CurrentVersionResultBean data);  //当前版本号
        void fault();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void currentVersion(CurrentVersionBean currentVersionBean);
    }
}
