/*
 * Declares one dividend request that takes a MyTeamDividendBean, with View callbacks for a
 * MyTeamDividendResultBean through myTeamDividendResult or for fault(), which carries no data.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.MyTeamDividendBean;
import com.lantarix.theframs.mvp.model.bean.MyTeamDividendResultBean;

public interface MyTeamDividendContract {
    interface View extends BaseView {
        void myTeamDividendResult(MyTeamDividendResultBean data);
        void fault();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void myTeamDividend(MyTeamDividendBean myTeamDividendBean);
    }
}
