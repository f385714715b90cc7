/*
 * Declares the pay-list screen contract. It has five Presenter requests, each with its own bean,
 * covering market data, user search, the goods list, selling and publishing a buy order, matched
 * one-to-one by five typed View callbacks and one data-less fault(). It mirrors SaleListContract
 * and shares its market, search and goods-list beans, but its trade pair is onSale and releaseBuy
 * where that contract has onBuy and releaseSale.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.ExchangeMarketBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeMarketResultBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeReleaseBuyBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeReleaseBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeUserSearchBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeUserSearchResultBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListResultBean;
import com.lantarix.theframs.mvp.model.bean.OnSaleBean;
import com.lantarix.theframs.mvp.model.bean.OnSaleResultBean;

public interface PayListContract {
    interface View extends BaseView {
        //付款列表
        void marketResult(ExchangeMarketResultBean data);
        void userSearchResult(ExchangeUserSearchResultBean data);  //搜索
        void goodsListResult(GoodsListResultBean data);    //商品列表
        /**
         * Receives the OnSaleResultBean for the onSale request.
         */
        void onSaleResult(OnSaleResultBean data);  //出售
        void releaseBuyResult(ExchangeReleaseBuyResultBean data);          //发布购买
        /**
         * One failure callback for all five requests, with no argument naming the request that
         * failed.
         */
        void fault();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void market(ExchangeMarketBean exchangeMarketBean); //市场行情
        public abstract void userSearch(ExchangeUserSearchBean exchangeUserSearchBean); //搜索
        public abstract void goodsList(GoodsListBean goodsListBean);    //商品列表
        public abstract void onSale(OnSaleBean onSaleBean);  // 出售
        public abstract void releaseBuy(ExchangeReleaseBuyBean exchangeReleaseBuyBean); //发布购买
    }
}
