/*
 * Groups three requests in an abstract Presenter, each taking its own request bean: a nickname
 * change, a head portrait change and a profile refresh. The View has one callback per request plus
 * a data-less failure(). The nickname and head portrait callbacks both receive
 * ChangeNameAndHeadResultBean, so an implementer tells them apart by which method is called, not
 * by the bean type.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.ChangeNameAndHeadBean;
import com.lantarix.theframs.mvp.model.bean.ChangeNameAndHeadResultBean;
import com.lantarix.theframs.mvp.model.bean.RefreshBean;
import com.lantarix.theframs.mvp.model.bean.RefreshResultBean;

public interface ChangeNameAndHeadContract {

    interface View extends BaseView {
        void changeNickNameResult(ChangeNameAndHeadResultBean data);
        void changeHeadPortraitResult(ChangeNameAndHeadResultBean data);
        void refreshResult(RefreshResultBean data);  //刷新信息
        void failure();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void changeNickName(ChangeNameAndHeadBean changeNameAndHeadBean);
        public abstract void changeHeadPortrait(ChangeNameAndHeadBean changeNameAndHeadBean);
        public abstract void refresh(RefreshBean refreshBean);
    }
}
