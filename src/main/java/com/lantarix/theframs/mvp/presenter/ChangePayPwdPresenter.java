/*
 * Presenter for changePayPwd and for requesting a verification code. changePayPwd follows the
 * shared steps: a Gson body, the stored token and the AppApi service. getVerificationCode instead
 * builds its own Retrofit instance against a fixed base URL, writes the body by hand with
 * JSONObject and sends no token. Both report back to the view asynchronously, through a result
 * callback or failure().
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.api.ServiceApi_Interface;
import com.lantarix.theframs.mvp.contarct.ChangePayPwdContract;
import com.lantarix.theframs.mvp.model.bean.ChangePayPwdBean;
import com.lantarix.theframs.mvp.model.bean.ChangePayPwdResultBean;
import com.lantarix.theframs.mvp.model.bean.VerificationCodeReslutBean;
import com.lantarix.theframs.util.SPUtils;
import com.orhanobut.logger.Logger;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangePayPwdPresenter extends ChangePayPwdContract.Presenter {

    private Context mContext;
    private ChangePayPwdContract.View mView;

    public ChangePayPwdPresenter(Context context, ChangePayPwdContract.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void changePayPwd(final ChangePayPwdBean changePayPwdBean) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(changePayPwdBean);
        String token = SPUtils.getString("token", "", mContext);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        AppApi.getInstance().apiService.changePayPwd1(token, body).enqueue(new Callback<ChangePayPwdResultBean>() {
            @Override
            public void onResponse(Call<ChangePayPwdResultBean> call, Response<ChangePayPwdResultBean> response) {
                mView.changePayPwdResult(response.body());
            }

            @Override
            public void onFailure(Call<ChangePayPwdResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }

    /**
     * A new Retrofit and service proxy are built on every call, so nothing is shared with AppApi.
     * The Gson converter parses the reply into VerificationCodeReslutBean.
     */
    @Override
    public void getVerificationCode(String phone, final int type) {

        Retrofit retrofit = new Retrofit.Builder()

                .baseUrl("http://203.0.113.10:8081/")        // 设置网络请求的Url地址

                .addConverterFactory(GsonConverterFactory.create())        // 设置数据解析器

                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())

                .build();
        ServiceApi_Interface request = retrofit.create(ServiceApi_Interface.class);

        // JSONObject.put removes a key when given a null value, so a null phone sends only the
        // type key. A JSONException is only printed, and the request still goes out with whatever
        // was added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("phone", phone);
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This media type has no charset, unlike the Gson bodies; OkHttp then encodes the string
        // as UTF-8.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        Call<VerificationCodeReslutBean> call = request.getCall(body);
        call.enqueue(new Callback<VerificationCodeReslutBean>() {

            @Override
            public void onResponse(Call<VerificationCodeReslutBean> call, Response<VerificationCodeReslutBean> response) {
                // Unlike the other presenters, a null body (as on a non-2xx reply) is turned into
                // failure() rather than passed on, so getVerificationCodeResults always receives a
                // non-null bean.
                if (response.body() != null) {
                    Logger.w("3" + response.body().getCode());
                    mView.getVerificationCodeResults(response.body());
                } else {
                    mView.failure();
                }


            }

            @Override
            public void onFailure(Call<VerificationCodeReslutBean> call, Throwable t) {
                Logger.w("请求失败");
                mView.failure();
            }
        });
    }

}
