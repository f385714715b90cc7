/*
 * Declares the view and presenter sides for a screen that issues three separate requests:
 * vegeteal, friendOrchard and vegetealFriendList. Each request has its own request bean and result
 * bean. The view gets one callback per result and one shared failure callback.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.FriendOrchardBean;
import com.lantarix.theframs.mvp.model.bean.FriendOrchardResultBean;
import com.lantarix.theframs.mvp.model.bean.VegetealBean;
import com.lantarix.theframs.mvp.model.bean.VegetealFriendListBean;
import com.lantarix.theframs.mvp.model.bean.VegetealFriendListResultBean;
import com.lantarix.theframs.mvp.model.bean.VegetealResultBean;

public interface VegetealFriendList1Contract {

    public interface View extends BaseView {

        /**
         * Shared by all three requests, so this call alone does not show which one failed.
         */
        void vegetealfualt();

        void vegetealResult(VegetealResultBean vegetealResultBean);

        void friendOrchardResult(FriendOrchardResultBean friendOrchardResultBean);

        void vegetealFriendListResult(VegetealFriendListResultBean vegetealFriendListResultBean);
    }

    public abstract class Presenter extends BasePresenter {
        public abstract void vegeteal(VegetealBean vegetealBean);

        public abstract void friendOrchard(FriendOrchardBean friendOrchardBean);

        public abstract void vegetealFriendList(VegetealFriendListBean vegetealFriendListBean);
    }
}
