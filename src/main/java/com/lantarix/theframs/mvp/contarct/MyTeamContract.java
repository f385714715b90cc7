/*
 * Pairs a Presenter whose myTeam method takes a MyTeamBean with a View that receives a
 * MyTeamResultBean or a fault() call with no data.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.MyTeamBean;
import com.lantarix.theframs.mvp.model.bean.MyTeamResultBean;

public interface MyTeamContract {
    interface View extends BaseView {
        void myTeamResult(MyTeamResultBean data);
        void fault();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void myTeam(MyTeamBean myTeamBean);
    }
}
