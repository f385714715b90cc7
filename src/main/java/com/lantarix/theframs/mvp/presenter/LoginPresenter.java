/*
 * Sends a login request and routes the reply to the view. login serializes the LoginBean to JSON
 * with Gson and posts it through AppApi's userLogin1 call. The parsed body then goes to
 * loginResult, while loginFailure is called when the call itself fails.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.LoginContract;
import com.lantarix.theframs.mvp.model.bean.LoginBean;
import com.lantarix.theframs.mvp.model.bean.LoginResultBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter extends LoginContract.Presenter {
    private Context mContext;
    private LoginContract.View mView;

    public LoginPresenter(Context context, LoginContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void login(LoginBean loginBean) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(loginBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        AppApi.getInstance().apiService.userLogin1(body).enqueue(new Callback<LoginResultBean>() {
            @Override
            public void onResponse(Call<LoginResultBean> call, Response<LoginResultBean> response) {
                // Retrofit gives a null body for a non-2xx HTTP status, so loginResult can receive
                // null and must check it; onFailure covers only network or conversion errors.
                mView.loginResult(response.body());
            }

            @Override
            public void onFailure(Call<LoginResultBean> call, Throwable t) {
                mView.loginFailure();
            }
        });
    }
}
