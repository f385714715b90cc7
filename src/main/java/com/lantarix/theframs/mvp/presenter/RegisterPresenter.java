/*
 * Handles sign-up: submitting registration data and requesting a verification code for a phone
 * number. register posts the Gson-serialized bean through the shared AppApi service without any
 * token. getVerificationCode instead builds its own Retrofit instance, creates a
 * ServiceApi_Interface from it, and posts a hand-built JSON object. Both methods return at once
 * and report through the view. They share the fial callback for failures, so that callback alone
 * does not tell the view which request failed.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.api.ServiceApi_Interface;
import com.lantarix.theframs.mvp.contarct.RegisterContract;
import com.lantarix.theframs.mvp.model.bean.RegisterBean;
import com.lantarix.theframs.mvp.model.bean.RegisterResultBean;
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

public class RegisterPresenter extends RegisterContract.Presenter {

    private Context mContext;
    private RegisterContract.View mView;
    String jsonStr = "";
    public RegisterPresenter(Context context, RegisterContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    /**
     * Registration sends only the JSON body, with no token argument, unlike the other presenters'
     * calls.
     */
    @Override
    public void register(RegisterBean registerBean) {
        Gson gson = new Gson();
        String route = gson.toJson(registerBean);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),route);
        AppApi.getInstance().apiService.userRegister1(requestBody).enqueue(new Callback<RegisterResultBean>() {
            @Override
            public void onResponse(Call<RegisterResultBean> call, Response<RegisterResultBean> response) {
                // The body goes to registerResults as received. A non-2xx reply gives null, so the
                // view must check for it.
                mView.registerResults(response.body());
            }

            @Override
            public void onFailure(Call<RegisterResultBean> call, Throwable t) {
                // Only transport and conversion errors come here, and the view gets no detail.
                mView.fial();
            }
        });
    }

    /**
     * Builds the request body by hand as {"phone": phone, "type": type} rather than from a bean.
     * It sends it with a Retrofit instance created for this call alone, whose settings come only
     * from the builder below and not from AppApi.
     */
    @Override
    public void getVerificationCode(String phone,int type) {
        Retrofit retrofit = new Retrofit.Builder()
         .baseUrl("http://203.0.113.1:8081/")
         .addConverterFactory(GsonConverterFactory.create())
         .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
         .build();

         ServiceApi_Interface request = retrofit.create(ServiceApi_Interface.class);

                                                                                            //解析的方式将表单封装
                                                                                            JSONObject jsonObject = new JSONObject();
                                                                                                // If a put throws, the trace is printed and the
                                                                                                // request still goes out with whatever fields were
                                                                                                // already added.
                                                                                                try {
                                                                                                    jsonObject.put("phone",phone);
                                                                                                    jsonObject.put("type",type);
                                                                                                } catch (JSONException e) {
                                                                                                    e.printStackTrace();
                                                                                                }
                                                                                                // No charset is given here, so OkHttp encodes the
                                                                                                // string as UTF-8 and adds that charset to the
                                                                                                // content type, which matches the other requests.
                                                                                                RequestBody body = RequestBody.create(MediaType.parse("application/json"),jsonObject.toString());


                                                                                                //拿到我们相对应的方法
                                                                                                Call<VerificationCodeReslutBean> call = request.getCall(body);
                                                                                                call.enqueue(new Callback<VerificationCodeReslutBean>() {
                                                                                                    @Override
                                                                                                    public void onResponse(Call<VerificationCodeReslutBean> call, Response<VerificationCodeReslutBean> response) {
                                                                                                        // The null check guards only the log line. For
                                                                                                        // example, a body with code 200 logs "1200", because
                                                                                                        // "1" is concatenated in front of the code.
                                                                                                        if (response.body() != null) {
                                                                                                            Logger.w("1"+response.body().getCode());
                                                                                                        }
                                                                                                        // The view is called even when the body is null, so
                                                                                                        // getVerificationCodeResults must accept null.
                                                                                                        mView.getVerificationCodeResults(response.body());
                                                                                                    }

                                                                                                    @Override
                                                                                                    public void onFailure(Call<VerificationCodeReslutBean> call, Throwable throwable) {
                                                                                                        Logger.w("链接失败");
                                                                                                        // On failure the view gets two calls in this order:
                                                                                                        // first setVerificationCodeResults, then the shared
                                                                                                        // fial callback.
                                                                                                        mView.setVerificationCodeResults();
                                                                                                        mView.fial();
                                                                                                    }
                                                                                                });
                                                                                            }
}
