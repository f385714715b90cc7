/*
 * Drives the exchange requests: the market listing, posting a buy order, user search, the goods
 * list and items on sale. Each of the five public methods follows the same steps: serialize the
 * bean with Gson, read the token stored under "token", wrap the JSON in a UTF-8 request body, and
 * enqueue the matching call on the shared AppApi service. The calls are independent and each
 * returns at once. Each reply goes to its own view result method, while every failure goes to the
 * one shared fault callback.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.PayListContract;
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
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PayListPresenter extends PayListContract.Presenter {
    private Context mContext;
    private PayListContract.View mView;

    public PayListPresenter(Context context,PayListContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * Requests the market listing. The body goes to marketResult unchecked and is null for a
     * non-2xx reply.
     */
    @Override
    public void market(ExchangeMarketBean exchangeMarketBean) {
        Gson gson = new Gson();
        String json = gson.toJson(exchangeMarketBean);

        String token = SPUtils.getString("token", "", mContext);
        // The token travels as its own argument while the bean goes in the JSON body. The media
        // type sets the body's charset to UTF-8.
        RequestBody route = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);

        AppApi.getInstance().apiService.market1(token,route).enqueue(new Callback<ExchangeMarketResultBean>() {
            @Override
            public void onResponse(Call<ExchangeMarketResultBean> call, Response<ExchangeMarketResultBean> response) {
                mView.marketResult(response.body());
            }

            @Override
            public void onFailure(Call<ExchangeMarketResultBean> call, Throwable t) {
                mView.fault();
            }
        });
    }

    /**
     * Posts a buy order built from the bean. A rejection from the server still arrives through
     * releaseBuyResult, so the view must read the result itself.
     */
    @Override
    public void releaseBuy(ExchangeReleaseBuyBean exchangeReleaseBuyBean) {
        Gson gson = new Gson();
        String json = gson.toJson(exchangeReleaseBuyBean);
        String token = SPUtils.getString("token", "", mContext);
        RequestBody route = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);

        AppApi.getInstance().apiService.releaseBuy1(token,route).enqueue(new Callback<ExchangeReleaseBuyResultBean>() {
            @Override
            public void onResponse(Call<ExchangeReleaseBuyResultBean> call, Response<ExchangeReleaseBuyResultBean> response) {
                mView.releaseBuyResult(response.body());
            }

            @Override
            public void onFailure(Call<ExchangeReleaseBuyResultBean> call, Throwable t) {
                mView.fault();
            }
        });
    }

    /**
     * Searches users by the fields of the bean and hands the reply to userSearchResult without
     * checks.
     */
    @Override
    public void userSearch(ExchangeUserSearchBean exchangeUserSearchBean) {
        Gson gson = new Gson();
        String json = gson.toJson(exchangeUserSearchBean);

        String token = SPUtils.getString("token", "", mContext);
        RequestBody route = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);

        AppApi.getInstance().apiService.userSearch1(token,route).enqueue(new Callback<ExchangeUserSearchResultBean>() {
            @Override
            public void onResponse(Call<ExchangeUserSearchResultBean> call, Response<ExchangeUserSearchResultBean> response) {
                mView.userSearchResult(response.body());
            }

            @Override
            public void onFailure(Call<ExchangeUserSearchResultBean> call, Throwable t) {
                mView.fault();
            }
        });
    }

    /**
     * Fetches the goods list and forwards the body, which may be null, to goodsListResult.
     */
    @Override
    public void goodsList(GoodsListBean goodsListBean) {
        Gson gson = new Gson();
        String json = gson.toJson(goodsListBean);

        String token = SPUtils.getString("token", "", mContext);
        RequestBody route = RequestBody.create(MediaType.parse("application/json;charset=utf-8"),json);

        AppApi.getInstance().apiService.goodsList(token,route).enqueue(new Callback<GoodsListResultBean>() {
            @Override
            public void onResponse(Call<GoodsListResultBean> call, Response<GoodsListResultBean> response) {
                mView.goodsListResult(response.body());
            }

            @Override
            public void onFailure(Call<GoodsListResultBean> call, Throwable t) {
                // As with the other four requests, a failure here only reaches fault. If several
                // requests are in flight, they all report failures through this same method.
                mView.fault();
            }
        });
    }

    /**
     * Loads the items on sale and forwards the body to onSaleResult as received.
     */
    @Override
    public void onSale(OnSaleBean onSaleBean) {
        Gson gson = new Gson();
        String json = gson.toJson(onSaleBean);

        String token = SPUtils.getString("token", "", mContext);
        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        AppApi.getInstance().apiService.onSale(token,route).enqueue(new Callback<OnSaleResultBean>() {
            @Override
            public void onResponse(Call<OnSaleResultBean> call, Response<OnSaleResultBean> response) {
                mView.onSaleResult(response.body());
            }

            @Override
            public void onFailure(Call<OnSaleResultBean> call, Throwable t) {
                mView.fault();
            }
        });
    }
}
