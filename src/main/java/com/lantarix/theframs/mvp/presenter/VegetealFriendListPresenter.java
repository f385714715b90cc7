/*
 * Loads a friend list and a friend's orchard, and sends a vegeteal request, each as its own
 * asynchronous call. Every method follows the same flow: Gson turns the request bean into JSON,
 * the stored token is read, the JSON goes into an OkHttp body and the AppApi service's Retrofit
 * call is enqueued. Replies go to separate view methods. Every failure goes to the single
 * vegetealfualt(), so the view cannot tell which request failed.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.VegetealFriendList1Contract;
import com.lantarix.theframs.mvp.model.bean.FriendOrchardBean;
import com.lantarix.theframs.mvp.model.bean.FriendOrchardResultBean;
import com.lantarix.theframs.mvp.model.bean.VegetealBean;
import com.lantarix.theframs.mvp.model.bean.VegetealFriendListBean;
import com.lantarix.theframs.mvp.model.bean.VegetealFriendListResultBean;
import com.lantarix.theframs.mvp.model.bean.VegetealResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VegetealFriendListPresenter extends VegetealFriendList1Contract.Presenter {
    private Context mContext;
    /**
     * Receives all three results and the shared failure callback. It is held for as long as the
     * presenter lives.
     */
    private VegetealFriendList1Contract.View mView;

    public VegetealFriendListPresenter(Context context, VegetealFriendList1Contract.View view) {
        this.mContext = context;
        this.mView = view;
    }


    /**
     * The friend list reply goes to vegetealFriendListResult. An HTTP error status also ends up
     * there, as a null body.
     */
    @Override
    public void vegetealFriendList(VegetealFriendListBean requestBean) {
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);

        String token = SPUtils.getString("token", "", mContext);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

        Call<VegetealFriendListResultBean> call = AppApi.getInstance().apiService.vegetealFriendList1(token,body);

        call.enqueue(new Callback<VegetealFriendListResultBean>() {
            @Override
            public void onResponse(Call<VegetealFriendListResultBean> call, Response<VegetealFriendListResultBean> response) {
                mView.vegetealFriendListResult(response.body());
            }

            @Override
            public void onFailure(Call<VegetealFriendListResultBean> call, Throwable t) {
                mView.vegetealfualt();
            }
        });
    }

    /**
     * The service method called here is FriendGuoyuan1. Trace that name to find the endpoint, as
     * the method name differs from this one.
     */
    @Override
    public void friendOrchard(FriendOrchardBean requestBean) {
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);

        String token = SPUtils.getString("token", "", mContext);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

        Call<FriendOrchardResultBean> call = AppApi.getInstance().apiService.FriendGuoyuan1(token,body);

        call.enqueue(new Callback<FriendOrchardResultBean>() {
            @Override
            public void onResponse(Call<FriendOrchardResultBean> call, Response<FriendOrchardResultBean> response) {
                // A null body here means an unsuccessful status, not a missing orchard result from
                // a successful reply.
                mView.friendOrchardResult(response.body());
            }

            @Override
            public void onFailure(Call<FriendOrchardResultBean> call, Throwable t) {
                mView.vegetealfualt();
            }
        });
    }

    /**
     * No call is stored, so a sent vegeteal request cannot be cancelled. A later friend list or
     * orchard load does not wait for it.
     */
    @Override
    public void vegeteal(VegetealBean requestBean) {
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);

        String token = SPUtils.getString("token", "", mContext);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

        Call<VegetealResultBean> call = AppApi.getInstance().apiService.vegeteal(token,body);

        call.enqueue(new Callback<VegetealResultBean>() {
            @Override
            public void onResponse(Call<VegetealResultBean> call, Response<VegetealResultBean> response) {
                // The view must treat a null argument as an error reply, because only transport or
                // conversion errors reach vegetealfualt().
                mView.vegetealResult(response.body());
            }

            @Override
            public void onFailure(Call<VegetealResultBean> call, Throwable t) {
                mView.vegetealfualt();
            }
        });
    }
}
