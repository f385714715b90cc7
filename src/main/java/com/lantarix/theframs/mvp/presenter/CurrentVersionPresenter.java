/*
 * Presenter that posts a CurrentVersionBean as JSON to currentVersion1 without any token. It
 * passes the parsed reply to the view, or calls fault() on failure.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.CurrentVersionContract;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionBean;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionResultBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrentVersionPresenter extends CurrentVersionContract.Presenter {

    private Context mContext;
    private CurrentVersionContract.View mView;

    public CurrentVersionPresenter(Context context, CurrentVersionContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void currentVersion(CurrentVersionBean currentVersionBean) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(currentVersionBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        AppApi.getInstance().apiService.currentVersion1(body).enqueue(new Callback<CurrentVersionResultBean>() {
            @Override
            public void onResponse(Call<CurrentVersionResultBean> call, Response<CurrentVersionResultBean> response) {
                mView.currentVersionResult(response.body());
            }

            @Override
            public void onFailure(Call<CurrentVersionResultBean> call, Throwable t) {
                mView.fault();
            }
        });
    }
}
