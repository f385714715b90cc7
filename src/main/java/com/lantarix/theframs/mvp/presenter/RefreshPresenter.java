/*
 * Sends a refresh request for the signed-in user and passes the reply to the view. refresh
 * serializes the bean with Gson, adds the token stored under "token", and enqueues the call on the
 * shared AppApi service. The view hears back later through the callback.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.RefreshContract;
import com.lantarix.theframs.mvp.model.bean.RefreshBean;
import com.lantarix.theframs.mvp.model.bean.RefreshResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefreshPresenter extends RefreshContract.Presenter {
    private Context mContext;
    private RefreshContract.View mView;

    public RefreshPresenter(Context context,RefreshContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void refresh(RefreshBean refreshBean) {
        Gson gson = new Gson();
        String json = gson.toJson(refreshBean);

        String token = SPUtils.getString("token", "", mContext);
        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        AppApi.getInstance().apiService.refresh1(token,route).enqueue(new Callback<RefreshResultBean>() {
            @Override
            public void onResponse(Call<RefreshResultBean> call, Response<RefreshResultBean> response) {
                // No null check or code check happens here. For a non-2xx status, Retrofit
                // delivers a null body to refreshResult.
                mView.refreshResult(response.body());
            }

            @Override
            public void onFailure(Call<RefreshResultBean> call, Throwable t) {
                // Network and conversion errors reach refreshfault, and the Throwable is dropped.
                mView.refreshfault();
            }
        });
    }
}
