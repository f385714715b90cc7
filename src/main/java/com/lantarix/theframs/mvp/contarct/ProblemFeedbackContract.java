/*
 * Pairs a Presenter that submits a ProblemFeedbackBean with a View that receives the
 * ProblemFeedbackResultBean through problemFeedbackResult, or a fault() call that carries no data.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.ProblemFeedbackBean;
import com.lantarix.theframs.mvp.model.bean.ProblemFeedbackResultBean;

public interface ProblemFeedbackContract {
    interface View extends BaseView {
        void problemFeedbackResult(ProblemFeedbackResultBean data);  //问题反馈
        void fault();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void problemFeedback(ProblemFeedbackBean problemFeedbackBean);  //问题反馈
    }
}
