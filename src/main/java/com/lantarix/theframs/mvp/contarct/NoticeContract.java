/*
 * Declares one notice request that takes a NoticeBean, and View callbacks for a NoticeResultBean
 * or a data-less fualt(). FramContract declares the same notice bean pair.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.NoticeBean;
import com.lantarix.theframs.mvp.model.bean.NoticeResultBean;

public interface NoticeContract {
    interface View extends BaseView {
        void noticeResult(NoticeResultBean data);
        void fualt();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void notice(NoticeBean noticeBean);
    }
}
