/*
 * Drives the deal-detail screen: loading one deal's details, the onDownloadPayPic request and the
 * send-fruits request. Each method turns its bean into JSON with a new Gson, reads the "token"
 * saved in SPUtils through mContext, and enqueues the corresponding AppApi call with both. Replies
 * pass response.body() to a per-request view method, and any transport failure goes to the shared
 * failure() callback. The requests are independent, so their callbacks may arrive in any order.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.MyDealDetailContract;
import com.lantarix.theframs.mvp.model.bean.MyDealDetailBean;
import com.lantarix.theframs.mvp.model.bean.MyDealDetailResultBean;
import com.lantarix.theframs.mvp.model.bean.OnDownloadPayPicBean;
import com.lantarix.theframs.mvp.model.bean.OnDownloadPayPicResultBean;
import com.lantarix.theframs.mvp.model.bean.SendFruitsBean;
import com.lantarix.theframs.mvp.model.bean.SendFruitsResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyDealDetailPresenter extends MyDealDetailContract.Presenter{

    private Context mContext;
    private MyDealDetailContract.View mView;

    public MyDealDetailPresenter(Context mContext, MyDealDetailContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * Posts the detail bean to myDealDetail and reports through myDealDetailResult. The token is
     * read fresh on each call.
     */
    @Override
    public void myDealDetail(MyDealDetailBean myDealDetailBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(myDealDetailBean);
        String token= SPUtils.getString("token","",mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.myDealDetail(token,body)).enqueue(new Callback<MyDealDetailResultBean>() {
            @Override
            public void onResponse(Call<MyDealDetailResultBean> call, Response<MyDealDetailResultBean> response) {
                // body() is null for a non-2xx reply, so the view must handle a null detail.
                mView.myDealDetailResult(response.body());
            }

            @Override
            public void onFailure(Call<MyDealDetailResultBean> call, Throwable t) {
                // Shared by all three requests here, so the view cannot tell from this call which
                // one failed.
                mView.failure();
            }
        });
    }

    /**
     * Sends a JSON request through the same token-plus-body path. The result arrives as an
     * OnDownloadPayPicResultBean via onDownloadPayPicResult.
     */
    @Override
    public void onDownloadPayPic(OnDownloadPayPicBean onDownloadPayPicBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(onDownloadPayPicBean);
        String token= SPUtils.getString("token","",mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.onDownloadPayPic(token,body)).enqueue(new Callback<OnDownloadPayPicResultBean>() {
            @Override
            public void onResponse(Call<OnDownloadPayPicResultBean> call, Response<OnDownloadPayPicResultBean> response) {
                mView.onDownloadPayPicResult(response.body());
            }

            @Override
            public void onFailure(Call<OnDownloadPayPicResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }

    /**
     * Calls the service method sendFruitsBean and reports through sendFruitsRresult. Both names
     * must match their declarations exactly when they are renamed.
     */
    @Override
    public void sendFruits(SendFruitsBean sendFruitsBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(sendFruitsBean);
        String token= SPUtils.getString("token","",mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.sendFruitsBean(token,body)).enqueue(new Callback<SendFruitsResultBean>() {
            @Override
            public void onResponse(Call<SendFruitsResultBean> call, Response<SendFruitsResultBean> response) {
                // Forwarded without inspecting its code, so success or refusal is decided by the
                // view.
                mView.sendFruitsRresult(response.body());
            }

            @Override
            public void onFailure(Call<SendFruitsResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }

}
