/*
 * Pairs a Presenter that submits a ComplaintsBean with a View that receives either a
 * ComplaintsResultBean through complaintResult or a fault() call with no data.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.ComplaintsBean;
import com.lantarix.theframs.mvp.model.bean.ComplaintsResultBean;

public interface ComplaintsContarct {
    interface View extends BaseView {
        void complaintResult(ComplaintsResultBean data);
        void fault();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void complaint(ComplaintsBean complaintsBean);
    }
}
