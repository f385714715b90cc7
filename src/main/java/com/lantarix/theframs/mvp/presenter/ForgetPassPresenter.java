/*
 * Sends the two password-recovery requests, a reset submission and a verification-code request,
 * and hands each outcome to the view given at construction. Both run asynchronously through
 * Retrofit's enqueue, so results arrive in callbacks rather than as return values. A reply passes
 * the parsed body to the view, and a transport failure calls fial(). The reset goes through the
 * shared AppApi service, while the code request builds its own Retrofit client on every call.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.api.ServiceApi_Interface;
import com.lantarix.theframs.mvp.contarct.ForgetPassContract;
import com.lantarix.theframs.mvp.model.bean.ForgetPassBean;
import com.lantarix.theframs.mvp.model.bean.ForgetPassResultBean;
import com.lantarix.theframs.mvp.model.bean.VerificationCodeReslutBean;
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

public class ForgetPassPresenter extends ForgetPassContract.Presenter {

    private Context mContext;
    private ForgetPassContract.View mView;

    public ForgetPassPresenter(Context mContext, ForgetPassContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * Serializes the whole bean with Gson as the JSON body and posts it to forgetPassw. Unlike the
     * other presenters, it passes no token argument.
     */
    @Override
    public void sumissionChange(ForgetPassBean forgetPassBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(forgetPassBean);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStr);
        AppApi.getInstance().apiService.forgetPassw(body).enqueue(new Callback<ForgetPassResultBean>() {
            @Override
            public void onResponse(Call<ForgetPassResultBean> call, Response<ForgetPassResultBean> response) {
                // Retrofit leaves body() null for a non-2xx status, so the view must accept a null
                // result here. Only network or conversion errors reach onFailure.
                mView.submissionResult(response.body());
            }

            @Override
            public void onFailure(Call<ForgetPassResultBean> call, Throwable t) {
                mView.fial();
            }
        });
    }

    /**
     * A new Retrofit with a Gson converter and an RxJava adapter is built on every call, so
     * changes to AppApi's client or base URL do not apply to this request.
     */
    @Override
    public void getVerificationCode(String phone,int type) {
        //创建一个Retrofit对象
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://203.0.113.10:8081/").addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build();
        //由Retrofit对象创建一个特定的接口类对象
        ServiceApi_Interface request=retrofit.create(ServiceApi_Interface.class);
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("phone",phone);//传入手机号
            jsonObject.put("type",type);//验证码类型
        } catch (JSONException e) {
            e.printStackTrace();
        }
        RequestBody body=RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());
        Call<VerificationCodeReslutBean> call=request.getCall(body);
        call.enqueue(new Callback<VerificationCodeReslutBean>() {
            @Override
            public void onResponse(Call<VerificationCodeReslutBean> call, Response<VerificationCodeReslutBean> response) {
                // Logs the returned code, or null when there is no body, then passes the same
                // possibly null body on to the view.
                Logger.w("2"+(response.body() != null ? response.body().getCode() : null));
                mView.verificationCodeReslut(response.body());
            }

            @Override
            public void onFailure(Call<VerificationCodeReslutBean> call, Throwable t) {
                Logger.w("请求失败");
                mView.fial();
            }
        });
    }
}
