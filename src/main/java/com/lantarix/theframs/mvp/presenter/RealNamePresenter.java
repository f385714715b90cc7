/*
 * Submits real-name details for the signed-in user and hands the server's answer to the view.
 * realName turns the bean into JSON with Gson, attaches the stored token, and enqueues the call on
 * the shared AppApi service, so the method returns at once.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.RealNameContract;
import com.lantarix.theframs.mvp.model.bean.RealNameBean;
import com.lantarix.theframs.mvp.model.bean.RealNameResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RealNamePresenter extends RealNameContract.Presenter {
    private Context mContext;
    private RealNameContract.View mView;

    public RealNamePresenter(Context context,RealNameContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void realName(RealNameBean realNameBean) {
        Gson gson = new Gson();
        String json = gson.toJson(realNameBean);

        String token = SPUtils.getString("token","",mContext);
        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        AppApi.getInstance().apiService.realName1(token,route).enqueue(new Callback<RealNameResultBean>() {
            @Override
            public void onResponse(Call<RealNameResultBean> call, Response<RealNameResultBean> response) {
                // The body is forwarded unchecked, so the view sees null when the server replies
                // with a non-2xx status.
                mView.realNameResult(response.body());
            }

            @Override
            public void onFailure(Call<RealNameResultBean> call, Throwable t) {
                // Failures go to realfualt, a callback separate from the result method, and the
                // Throwable is dropped.
                mView.realfualt();
            }
        });
    }
}
