/*
 * Declares a profile refresh that takes a RefreshBean, with a View that receives RefreshResultBean
 * or refreshfault(). FramContract and ChangeNameAndHeadContract declare the same RefreshBean pair.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.RefreshBean;
import com.lantarix.theframs.mvp.model.bean.RefreshResultBean;

public interface RefreshContract {
    interface View extends BaseView {
        void refreshResult(RefreshResultBean data);  //个人信息
        void refreshfault();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void refresh(RefreshBean refreshBean);  //个人信息
    }
}
