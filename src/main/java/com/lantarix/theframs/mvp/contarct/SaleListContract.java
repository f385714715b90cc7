/*
 * Declares the sale-list screen contract. It has five Presenter requests, each with its own bean,
 * for market data, user search, the goods list, buying and publishing a sale, matched one-to-one
 * by five typed View callbacks plus a data-less fault(). It mirrors PayListContract and shares its
 * market, search and goods-list bean pairs, but its trade pair is onBuy and releaseSale.
 */
package com.lantarix.theframs.mvp.contarct;

import com.lantarix.theframs.base.BasePresenter;
import com.lantarix.theframs.base.BaseView;
import com.lantarix.theframs.mvp.model.bean.ExchangeMarketBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeMarketResultBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeUserSearchBean;
import com.lantarix.theframs.mvp.model.bean.ExchangeUserSearchResultBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListBean;
import com.lantarix.theframs.mvp.model.bean.GoodsListResultBean;
import com.lantarix.theframs.mvp.model.bean.OnBuyBean;
import com.lantarix.theframs.mvp.model.bean.OnBuyResultBean;
import com.lantarix.theframs.mvp.model.bean.ReleaseSaleBean;
import com.lantarix.theframs.mvp.model.bean.ReleaseSaleResultBean;

public interface SaleListContract {
    interface View extends BaseView {
        //买入列表
        void marketResult(ExchangeMarketResultBean data);
        void userSearchResult(ExchangeUserSearchResultBean data);  //搜索
        void goodsListResult(GoodsListResultBean data);    //商品列表
        void onBuyResult(OnBuyResultBean data);  //买入
        void releaseSaleResult(ReleaseSaleResultBean data);          //发布出售
        /**
         * Shared by all five requests; it carries no argument naming the one that failed.
         */
        void fault();
    }

    abstract class Presenter extends BasePresenter {
        public abstract void market(ExchangeMarketBean exchangeMarketBean); //市场行情
        public abstract void userSearch(ExchangeUserSearchBean exchangeUserSearchBean); //搜索
        public abstract void goodsList(GoodsListBean goodsListBean);    //商品列表
        /**
         * Pairs with onBuyResult, which receives OnBuyResultBean.
         */
        public abstract void onBuy(OnBuyBean onBuyBean);  //买入
        public abstract void releaseSale(ReleaseSaleBean releaseSaleBean); //发布出售
    }
}
