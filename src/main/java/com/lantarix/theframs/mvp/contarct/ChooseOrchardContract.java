/*
 * Declares one request, chooseOrchard, which takes a TaskInProgressBean, and View callbacks for
 * its TaskInProgressResultBean or a data-less fualt(). The task history and in-progress contracts
 * use the same bean pair.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;

public interface ChooseOrchardContract {

    interface View extends BaseView {
        void chooseOrchardResult(TaskInProgressResultBean data);
        void fualt();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void chooseOrchard(TaskInProgressBean taskInProgressBean);
    }
}
