/*
 * Serves the deal-list screen: the buy, sale, in-progress and finished lists, cancelling a buy or
 * a sale, and a goods list. Every method serializes its bean with a new Gson and reads the "token"
 * stored in SPUtils through mContext. It then enqueues the matching AppApi call with the token and
 * the JSON body. On a reply, response.body() goes to that request's own view method. Any transport
 * failure goes to the single failure() callback. Because calls are asynchronous and independent, a
 * cancel and a list reload started together can finish in either order, so the view should not
 * assume the list reflects the cancel.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.MyDealContract;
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
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDealPresenter extends MyDealContract.Presenter {

    /**
     * Used only to look up the stored token before each request.
     */
    private Context mContext;
    /**
     * Target of all results. The async callbacks hold this reference until their request
     * completes.
     */
    private MyDealContract.View mView;

    public MyDealPresenter(Context mContext, MyDealContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * Posts the buy-list bean to myDealBuy1 and forwards the reply to myDealBuyResult.
     */
    @Override
    public void myDealBuy(MyDealBuyBean myDealBuyBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(myDealBuyBean);
        String token= SPUtils.getString("token","",mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.myDealBuy1(token,body)).enqueue(new Callback<MyDealBuyResultBean>() {
            @Override
            public void onResponse(Call<MyDealBuyResultBean> call, Response<MyDealBuyResultBean> response) {
                // body() is null when the server answers with an error status, so myDealBuyResult
                // can receive null.
                mView.myDealBuyResult(response.body());
            }

            @Override
            public void onFailure(Call<MyDealBuyResultBean> call, Throwable t) {
                // Reached only for network or conversion errors and shared by every request in
                // this presenter.
                mView.failure();
            }
        });
    }

    /**
     * Same path as myDealBuy but against myDealSale1, with the reply going to myDealSaleResult.
     */
    @Override
    public void myDealSale(MyDealSaleBean myDealSaleBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(myDealSaleBean);
        String token= SPUtils.getString("token","",mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.myDealSale1(token,body)).enqueue(new Callback<MyDealSaleResultBean>() {
            @Override
            public void onResponse(Call<MyDealSaleResultBean> call, Response<MyDealSaleResultBean> response) {
                mView.myDealSaleResult(response.body());
            }

            @Override
            public void onFailure(Call<MyDealSaleResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }

    /**
     * Fetches the in-progress list through myDealInDeal1 and reports through myDealInDealResult.
     */
    @Override
    public void myDealInDeal(MyDealInDealBean myDealInDealBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(myDealInDealBean);
        String token= SPUtils.getString("token","",mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.myDealInDeal1(token,body)).enqueue(new Callback<MyDealInDealResultBean>() {
            @Override
            public void onResponse(Call<MyDealInDealResultBean> call, Response<MyDealInDealResultBean> response) {
                mView.myDealInDealResult(response.body());
            }

            @Override
            public void onFailure(Call<MyDealInDealResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }

    /**
     * Reuses MyDealInDealBean as the request and MyDealInDealResultBean as the response, differing
     * from myDealInDeal only in the myDealFinish endpoint and the myDeaFinishResult hook. Changing
     * either bean therefore affects both lists.
     */
    @Override
    public void myDealFinish(MyDealInDealBean myDealInDealBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(myDealInDealBean);
        String token= SPUtils.getString("token","",mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.myDealFinish(token,body)).enqueue(new Callback<MyDealInDealResultBean>() {
            @Override
            public void onResponse(Call<MyDealInDealResultBean> call, Response<MyDealInDealResultBean> response) {
                mView.myDeaFinishResult(response.body());
            }

            @Override
            public void onFailure(Call<MyDealInDealResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }

    /**
     * Sends the cancel request to cancelBuy. The presenter does not reload any list afterwards, so
     * the view must request a new list itself if it needs one.
     */
    @Override
    public void cancelBuy(CancelBuyBean cancelBuyBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(cancelBuyBean);
        String token= SPUtils.getString("token","",mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.cancelBuy(token,body)).enqueue(new Callback<CancelBuyResultBean>() {
            @Override
            public void onResponse(Call<CancelBuyResultBean> call, Response<CancelBuyResultBean> response) {
                // The view gets the raw result and must check its code to learn whether the cancel
                // was accepted.
                mView.cancelBuyResult(response.body());
            }

            @Override
            public void onFailure(Call<CancelBuyResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }

    /**
     * Mirrors cancelBuy for sales: the bean goes to cancelSale and the reply to cancelSaleResult.
     */
    @Override
    public void cancelSale(CancelSaleBean cancelSaleBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(cancelSaleBean);
        String token= SPUtils.getString("token","",mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.cancelSale(token,body)).enqueue(new Callback<CancelSaleResultBean>() {
            @Override
            public void onResponse(Call<CancelSaleResultBean> call, Response<CancelSaleResultBean> response) {
                mView.cancelSaleResult(response.body());
            }

            @Override
            public void onFailure(Call<CancelSaleResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }

    /**
     * Loads goods through goodsList with the same token-plus-JSON path, forwarding the reply to
     * goodsListResult.
     */
    @Override
    public void goodsList(GoodsListBean goodsListBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(goodsListBean);
        String token= SPUtils.getString("token","",mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.goodsList(token,body)).enqueue(new Callback<GoodsListResultBean>() {
            @Override
            public void onResponse(Call<GoodsListResultBean> call, Response<GoodsListResultBean> response) {
                // May be null for a non-2xx reply, as in every success callback here.
                mView.goodsListResult(response.body());
            }

            @Override
            public void onFailure(Call<GoodsListResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }
}
