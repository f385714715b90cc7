/*
 * Declares a task history request that takes a TaskInProgressBean, with a data-less fualt(). It
 * uses the same request and result bean types as the in-progress and orchard-choice contracts.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;

public interface TaskHistoryContract {
    interface View extends BaseView {
        void taskHistoryResult(TaskInProgressResultBean data);
        void fualt();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void taskHistory(TaskInProgressBean taskInProgressBean);
    }
}
