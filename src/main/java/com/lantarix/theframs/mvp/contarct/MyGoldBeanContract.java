/*
 * Declares income and expense queries that both take a MyGoldBean, with View callbacks that both
 * receive MyGoldResultBean. The method name alone separates the two kinds of record, and
 * myGoldBeanFailure() carries no data.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.MyGoldBean;
import com.lantarix.theframs.mvp.model.bean.MyGoldResultBean;

public interface MyGoldBeanContract {

    interface View extends BaseView {
        void myGoldBeanIncome(MyGoldResultBean data);
        void myGoldBeanExpend(MyGoldResultBean data);
        void myGoldBeanFailure();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void myGoldBeanIncome(MyGoldBean myGoldBean);
        public abstract void myGoldBeanExpend(MyGoldBean myGoldBean);
    }
}
