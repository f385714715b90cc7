/*
 * Declares the trade-history contract: seven Presenter requests, each with a bean, and seven typed
 * View callbacks plus one data-less failure(). The sale, buy, in-deal and finished lists are
 * fetched by separate requests, and cancelling a buy and cancelling a sale each have their own
 * beans. goodsList reuses the GoodsListBean pair that the pay-list and sale-list contracts also
 * declare.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.CancelBuyBean;
import com.lantarix.theframs.mvp.model.bean.CancelBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.CancelSaleBean;
import com.lantarix.theframs.mvp.model.bean.CancelSaleResultBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealBuyBean;
import com.lantarix.theframs.mvp.model.bean.MyDealBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealInDealBean;
import com.lantarix.theframs.mvp.model.bean.MyDealInDealResultBean;
import com.lantarix.theframs.mvp.model.bean.MyDealSaleBean;
import com.lantarix.theframs.mvp.model.bean.MyDealSaleResultBean;

public interface MyDealContract {
    interface View extends BaseView {
        void myDealSaleResult(MyDealSaleResultBean data);//出售
        void myDealBuyResult(MyDealBuyResultBean data);  //购买
        void myDealInDealResult(MyDealInDealResultBean data); //交易中
        /**
         * Receives the same MyDealInDealResultBean type as myDealInDealResult, so only the
         * callback name tells finished results from in-progress ones.
         */
        void myDeaFinishResult(MyDealInDealResultBean data); //交易完成
        void cancelBuyResult(CancelBuyResultBean data); //取消buy
        void cancelSaleResult(CancelSaleResultBean data);  //取消sale
        void goodsListResult(GoodsListResultBean data); //商品列表
        /**
         * Shared by all seven requests; it carries no data about which one failed.
         */
        void failure();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void myDealSale(MyDealSaleBean myDealSaleBean);
        public abstract void myDealBuy(MyDealBuyBean myDealBuyBean);
        public abstract void myDealInDeal(MyDealInDealBean myDealInDealBean);
        /**
         * Takes the same MyDealInDealBean type as myDealInDeal, so only the method called
         * separates a finished-deals request from an in-deal one.
         */
        public abstract void myDealFinish(MyDealInDealBean myDealInDealBean);
        public abstract void cancelBuy(CancelBuyBean cancelBuyBean);
        public abstract void cancelSale(CancelSaleBean cancelSaleBean);
        public abstract void goodsList(GoodsListBean goodsListBean);

    }
}
