/*
 * Sends the five server requests behind the sale and exchange screen: market listing, releasing a
 * sale, user search, goods list and buying. Each method takes the same path. Gson turns the
 * request bean into JSON, the stored token is read, and the JSON is wrapped in an OkHttp body. The
 * method then asks the shared AppApi service for a Retrofit call and enqueues it, and the callback
 * hands the reply or a failure to the view. The calls share only the context and view set in the
 * constructor, so they may be issued in any order and several can run at once, each reporting back
 * on its own.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.SaleListContract;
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
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaleListPresenter extends SaleListContract.Presenter{
    private Context mContext;
    private SaleListContract.View mView;


    /**
     * Both arguments are kept for the presenter's lifetime. The context is used only to look up
     * the token, and the view receives every result and every failure.
     */
    public SaleListPresenter(Context context, SaleListContract.View view) {
        mContext = context;
        mView = view;
    }

    /**
     * Returns as soon as the call is enqueued, so the view learns the outcome only later through
     * the callback. No Call is kept, so a sent request cannot be cancelled from here.
     */
    @Override
    public void market(ExchangeMarketBean requestBean) {
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);
        // The token is looked up on every request rather than cached, so a token stored after this
        // presenter was built is still sent. An empty string is passed as the fallback argument.
        String token = SPUtils.getString("token", "", mContext);
        // Because the media type names charset utf-8, OkHttp encodes the JSON string as UTF-8
        // bytes.
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data);
        Call<ExchangeMarketResultBean> call = AppApi.getInstance().apiService.market1(token, body);
        call.enqueue(new Callback<ExchangeMarketResultBean>() {
            @Override
            public void onResponse(Call<ExchangeMarketResultBean> call, Response<ExchangeMarketResultBean> response) {
                // Retrofit calls onResponse for any HTTP reply, including error statuses. For an
                // unsuccessful status body() is null, so marketResult must cope with a null
                // argument.
                mView.marketResult(response.body());
            }

            @Override
            public void onFailure(Call<ExchangeMarketResultBean> call, Throwable t) {
                // onFailure is reached only when no usable reply was produced, such as a network
                // error or a body Gson could not convert. fault() receives no details, and all
                // five requests share it, so the view cannot tell which one failed.
                mView.fault();
            }
        });
    }

    @Override
    public void releaseSale(ReleaseSaleBean requestBean) {
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);
        String token = SPUtils.getString("token", "", mContext);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data);
        Call<ReleaseSaleResultBean> call = AppApi.getInstance().apiService.releaseSale1(token, body);
        call.enqueue(new Callback<ReleaseSaleResultBean>() {
            @Override
            public void onResponse(Call<ReleaseSaleResultBean> call, Response<ReleaseSaleResultBean> response) {
                // The same rule as in market applies: an error status reaches releaseSaleResult as
                // null, not fault().
                mView.releaseSaleResult(response.body());
            }

            @Override
            public void onFailure(Call<ReleaseSaleResultBean> call, Throwable t) {
                mView.fault();
            }
        });

    }

    @Override
    public void userSearch(ExchangeUserSearchBean requestBean) {
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);
        String token = SPUtils.getString("token", "", mContext);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data);
        // The search reply goes to userSearchResult, so a search and a goods list can be in flight
        // together without their results mixing.
        Call<ExchangeUserSearchResultBean> call = AppApi.getInstance().apiService.userSearch1(token, body);
        call.enqueue(new Callback<ExchangeUserSearchResultBean>() {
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

    @Override
    public void goodsList(GoodsListBean requestBean){
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);
        String token = SPUtils.getString("token", "", mContext);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), data);
        Call<GoodsListResultBean> call=AppApi.getInstance().apiService.goodsList(token, body);
        call.enqueue(new Callback<GoodsListResultBean>() {
            @Override
            public void onResponse(Call<GoodsListResultBean> call, Response<GoodsListResultBean> response) {
                mView.goodsListResult(response.body());
            }

            @Override
            public void onFailure(Call<GoodsListResultBean> call, Throwable t) {
                mView.fault();
            }
        });
    }

    /**
     * Built exactly like the other four requests. The buy result goes to onBuyResult, and a
     * failure goes to the shared fault().
     */
    @Override
    public void onBuy(OnBuyBean onBuyBean) {
        Gson gson = new Gson();
        String data = gson.toJson(onBuyBean);

        String token = SPUtils.getString("token", "", mContext);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

        // The token is the first argument and the JSON body the second, the same order as every
        // other endpoint in this class.
        Call<OnBuyResultBean> call = AppApi.getInstance().apiService.onBuy1(token,body);

        call.enqueue(new Callback<OnBuyResultBean>() {
            @Override
            public void onResponse(Call<OnBuyResultBean> call, Response<OnBuyResultBean> response) {
                mView.onBuyResult(response.body());
            }

            @Override
            public void onFailure(Call<OnBuyResultBean> call, Throwable t) {
                mView.fault();
            }
        });
    }
}
