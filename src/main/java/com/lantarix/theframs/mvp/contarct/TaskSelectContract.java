/*
 * Declares both sides of one screen's MVP pairing. The View receives three kinds of result bean
 * and has one failure callback that takes no argument. The Presenter takes the matching request
 * beans. In the presenters below, each request is answered by exactly one callback: its result
 * method or the failure method.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeBean;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskSelectBean;
import com.lantarix.theframs.mvp.model.bean.TaskSelectResultBean;

public interface TaskSelectContract {

    public interface View extends BaseView {

        /**
         * Takes no argument, so the view cannot tell which of the three requests failed.
         */
        void fualt();

        void taskSelectResult(TaskSelectResultBean taskSelectResultBean);

        void taskInProgressResult(TaskInProgressResultBean taskInProgressResultBean);

        void taskExchangeResult(TaskExchangeResultBean taskExchangeResultBean);
    }

    public abstract class Presenter extends BasePresenter {
        public abstract void taskSelect(TaskSelectBean taskSelectBean);

        public abstract void taskInProgress(TaskInProgressBean taskInProgressBean);

        public abstract void taskExchange(TaskExchangeBean taskExchangeBean);
    }
}
