/*
 * Presenter that posts a TaskInProgressBean, serialized with Gson, together with the stored token
 * to the cut_orchard1 endpoint. The TaskInProgressResultBean reply goes to chooseOrchardResult,
 * and transport or parse failures call fualt() instead. The call is asynchronous, so the view gets
 * its answer later, on the main thread by Retrofit's Android default.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.ChooseOrchardContract;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChooseOrchardPresenter extends ChooseOrchardContract.Presenter {

    private Context mContext;
    private ChooseOrchardContract.View mView;

    public ChooseOrchardPresenter(Context context, ChooseOrchardContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void chooseOrchard(TaskInProgressBean taskInProgressBean) {
        String jsonStr = new Gson().toJson(taskInProgressBean);
        String token = SPUtils.getString("token", "", mContext);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr);
        AppApi.getInstance().apiService.cut_orchard1(token, body).enqueue(new Callback<TaskInProgressResultBean>() {
            @Override
            public void onResponse(Call<TaskInProgressResultBean> call, Response<TaskInProgressResultBean> response) {
                // Every HTTP status arrives here; for non-2xx replies body() is null, and the view
                // receives null.
                mView.chooseOrchardResult(response.body());
            }

            @Override
            public void onFailure(Call<TaskInProgressResultBean> call, Throwable t) {
                mView.fualt();
            }
        });
    }
}
