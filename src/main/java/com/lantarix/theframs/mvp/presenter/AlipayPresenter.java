/*
 * Presenter for a view's addAlipay and queryAlipay requests. Each method turns its bean into a
 * JSON body with Gson, reads the stored token through SPUtils and enqueues an asynchronous
 * Retrofit call on the shared AppApi service. The outcome reaches the view through a result
 * callback or failure(). No state is kept between calls besides the context and view given at
 * construction.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.AlipayContract;
import com.lantarix.theframs.mvp.model.bean.AliPayBean;
import com.lantarix.theframs.mvp.model.bean.AlipayResultBean;
import com.lantarix.theframs.mvp.model.bean.ChangeAlipayBean;
import com.lantarix.theframs.mvp.model.bean.ChangeAlipayResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AlipayPresenter extends AlipayContract.Presenter {

    private Context mContext;
    private AlipayContract.View mView;

    public AlipayPresenter(Context context, AlipayContract.View view) {
        mContext = context;
        mView = view;
    }

    /**
     * The token is read when the method is called, so a token saved after the presenter was built
     * is still picked up. Retrofit calls onResponse for every HTTP status, and body() is null for
     * non-2xx replies, so addAlipayResult can receive null.
     */
    @Override
    public void addAlipay(final AliPayBean aliPayBean) {
        Gson gson = new Gson();

        String jsonStr = gson.toJson(aliPayBean);
        String token = SPUtils.getString("token", "", mContext);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);

        AppApi.getInstance().apiService.addAlipay1(token, body).enqueue(new Callback<AlipayResultBean>() {
            @Override
            public void onResponse(Call<AlipayResultBean> call, Response<AlipayResultBean> response) {
                mView.addAlipayResult(response.body());
            }

            @Override
            public void onFailure(Call<AlipayResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }

    /**
     * Follows the same steps as addAlipay. Failures of either request land in the same failure()
     * callback, so the view cannot tell which call failed.
     */
    @Override
    public void queryAlipay(ChangeAlipayBean changeAlipayBean) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(changeAlipayBean);
        String token = SPUtils.getString("token", "", mContext);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        AppApi.getInstance().apiService.queryAlipay1(token, body).enqueue(new Callback<ChangeAlipayResultBean>() {
            @Override
            public void onResponse(Call<ChangeAlipayResultBean> call, Response<ChangeAlipayResultBean> response) {
                mView.changeAlipayResult(response.body());
            }

            @Override
            public void onFailure(Call<ChangeAlipayResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }
}
