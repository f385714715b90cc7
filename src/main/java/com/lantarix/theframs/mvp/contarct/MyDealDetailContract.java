/*
 * Declares three requests about a single deal: fetching its detail, checking an uploaded payment
 * picture and sending fruits. Each takes its own bean and is matched by a View callback with its
 * own result bean, and one data-less failure() serves all three.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.MyDealDetailBean;
import com.lantarix.theframs.mvp.model.bean.MyDealDetailResultBean;
import com.lantarix.theframs.mvp.model.bean.OnDownloadPayPicBean;
import com.lantarix.theframs.mvp.model.bean.OnDownloadPayPicResultBean;
import com.lantarix.theframs.mvp.model.bean.SendFruitsBean;
import com.lantarix.theframs.mvp.model.bean.SendFruitsResultBean;

public interface MyDealDetailContract {
    interface View extends BaseView {
        void myDealDetailResult(MyDealDetailResultBean data);
        void onDownloadPayPicResult(OnDownloadPayPicResultBean data); //检测上传的图片是否可用
        void sendFruitsRresult(SendFruitsResultBean data);
        void failure();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void myDealDetail(MyDealDetailBean myDealDetailBean);
        /**
         * Pairs with onDownloadPayPicResult, which receives OnDownloadPayPicResultBean.
         */
        public abstract void onDownloadPayPic(OnDownloadPayPicBean onDownloadPayPicBean);
        public abstract void sendFruits(SendFruitsBean sendFruitsBean);
    }
}
