/*
 * Declares the widest contract in these files. The Presenter has nine request methods, each taking
 * its own bean, and the View matches them one-to-one with nine typed callbacks, plus a single
 * data-less fualt() shared by all of them. Several bean pairs also appear in narrower contracts
 * (RefreshBean, CurrentVersionBean, TaskInProgressBean, NoticeBean, ChangeAlipayBean). A screen
 * that implements this View can therefore cover orchard setup, tasks, notices, profile refresh,
 * version checks and Alipay lookup through one presenter.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.ChangeAlipayBean;
import com.lantarix.theframs.mvp.model.bean.ChangeAlipayResultBean;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionBean;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionResultBean;
import com.lantarix.theframs.mvp.model.bean.InitGuoyuanBean;
import com.lantarix.theframs.mvp.model.bean.InitGuoyuanResultBean;
import com.lantarix.theframs.mvp.model.bean.NoticeBean;
import com.lantarix.theframs.mvp.model.bean.NoticeResultBean;
import com.lantarix.theframs.mvp.model.bean.OrchardDetailsBean;
import com.lantarix.theframs.mvp.model.bean.OrchardDetailsResultBean;
import com.lantarix.theframs.mvp.model.bean.RefreshBean;
import com.lantarix.theframs.mvp.model.bean.RefreshResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskCollectBean;
import com.lantarix.theframs.mvp.model.bean.TaskCollectResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskWormGrassBean;
import com.lantarix.theframs.mvp.model.bean.TaskWormGrassResultBean;

public interface FramContract {
    interface View extends BaseView {
        void initOrchardOneResult(InitGuoyuanResultBean data);  //初始化果园
        void orchardDetailResult(OrchardDetailsResultBean data);     //果园详情
        void noticeResult(NoticeResultBean data);//通知和公告
        void taskCollectResult(TaskCollectResultBean data);          //采摘
        void taskWormGrassResult(TaskWormGrassResultBean data);      //除虫草
        void refreshResult(RefreshResultBean data);  //刷新信息
        void updateVersionResult(CurrentVersionResultBean data);  // 版本更新
        void chooseOrchardResult(TaskInProgressResultBean data);   //重新选择果园
        void alipayInfoResult(ChangeAlipayResultBean data); //支付宝信息
        /**
         * The only failure callback here; it takes no argument, so it cannot tell which of the
         * nine requests failed.
         */
        void fualt();
    }

    abstract class Presenter extends BasePresenter {
        /**
         * Pairs by name and type with initOrchardOneResult, which receives InitGuoyuanResultBean.
         */
        public abstract void initOrchardOne(InitGuoyuanBean initGuoyuanBean);
        public abstract void orchardDetail(OrchardDetailsBean orchardDetailsBean);  //果园详情
        public abstract void notice(NoticeBean noticeBean);  //通知和公告
        public abstract void taskCollect(TaskCollectBean taskCollectBean);  //采摘
        public abstract void taskWormGrass(TaskWormGrassBean taskWormGrassBean);  //除虫草
        public abstract void refresh(RefreshBean refreshBean);  //刷新信息
        /**
         * Named updateVersion here, but it takes the same CurrentVersionBean as
         * CurrentVersionContract.currentVersion, and its callback receives
         * CurrentVersionResultBean.
         */
        public abstract void updateVersion(CurrentVersionBean currentVersionBean);  //版本更新
        public abstract void chooseOrchard(TaskInProgressBean taskInProgressBean);   //重新选择果园
        /**
         * Uses the same ChangeAlipayBean and ChangeAlipayResultBean pair that AlipayContract uses
         * for queryAlipay.
         */
        public abstract void alipayInfo(ChangeAlipayBean changeAlipayBean); //支付宝信息
    }
}
