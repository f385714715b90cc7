/*
 * Sends gold-bean requests for the signed-in user and routes each reply back to the view. Each
 * public method serializes the given bean with Gson, reads the stored token, posts both through
 * the shared AppApi service and returns at once. The Retrofit callback calls the view later.
 * Income and expend post to the same myGoldBean endpoint and differ only in which view method
 * receives a successful reply. Every failure path ends in the single myGoldBeanFailure callback.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.MyGoldBeanContract;
import com.lantarix.theframs.mvp.model.bean.MyGoldBean;
import com.lantarix.theframs.mvp.model.bean.MyGoldResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyGoldBeanPresenter extends MyGoldBeanContract.Presenter {
    private Context mContext;
    private MyGoldBeanContract.View mView;

    public MyGoldBeanPresenter(Context context,MyGoldBeanContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void myGoldBeanIncome(MyGoldBean myGoldBean) {
        Gson gson = new Gson();
        String json = gson.toJson(myGoldBean);

        // The token is read again on every call, so a token saved after this presenter was built
        // is used by the next request.
        String token = SPUtils.getString("token", "", mContext);

        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        AppApi.getInstance().apiService.myGoldBean(token,route).enqueue(new Callback<MyGoldResultBean>() {
            @Override
            public void onResponse(Call<MyGoldResultBean> call, Response<MyGoldResultBean> response) {
                // Retrofit passes non-2xx replies to onResponse with a null body, so this check
                // also catches HTTP errors. A body whose code is anything other than 200, for
                // example 401, also goes to the failure callback.
                if (response.body() != null) {
                    if (response.body().getCode() == 200){
                        mView.myGoldBeanIncome(response.body());
                    } else {
                        mView.myGoldBeanFailure();
                    }
                } else {
                    mView.myGoldBeanFailure();
                }
            }

            @Override
            public void onFailure(Call<MyGoldResultBean> call, Throwable t) {
                // Network and conversion errors end here. The Throwable is dropped, so the view
                // cannot tell them apart from an error code.
                mView.myGoldBeanFailure();
            }
        });
    }

    @Override
    public void myGoldBeanExpend(MyGoldBean myGoldBean) {
        Gson gson = new Gson();
        String json = gson.toJson(myGoldBean);

        String token = SPUtils.getString("token", "", mContext);

        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        AppApi.getInstance().apiService.myGoldBean(token,route).enqueue(new Callback<MyGoldResultBean>() {
            @Override
            public void onResponse(Call<MyGoldResultBean> call, Response<MyGoldResultBean> response) {
                if (response.body() != null) {
                    if (response.body().getCode() == 200){
                        mView.myGoldBeanExpend(response.body());
                    } else {
                        mView.myGoldBeanFailure();
                    }
                } else {
                    mView.myGoldBeanFailure();
                }
            }

            @Override
            public void onFailure(Call<MyGoldResultBean> call, Throwable t) {
                mView.myGoldBeanFailure();
            }
        });
    }
}
