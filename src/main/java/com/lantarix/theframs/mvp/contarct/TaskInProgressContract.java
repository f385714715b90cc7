/*
 * Declares one in-progress task request that takes a TaskInProgressBean, with View callbacks for a
 * TaskInProgressResultBean or fualt(). TaskHistoryContract uses the same beans, and only the
 * method tells the two apart.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;

public interface TaskInProgressContract {
    interface View extends BaseView {
        void taskInProgressResult(TaskInProgressResultBean data);
        void fualt();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void taskInProgress(TaskInProgressBean taskInProgressBean);
    }
}
