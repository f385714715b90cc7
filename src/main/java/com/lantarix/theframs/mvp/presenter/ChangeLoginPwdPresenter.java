/*
 * Presenter for the login-password change. It serializes the request bean with Gson into a JSON
 * body and enqueues it on the shared AppApi service. It then forwards the parsed reply to the
 * view, or reports failure().
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.ChangeLoginPwdContract;
import com.lantarix.theframs.mvp.model.bean.ChangeLoginPwdBean;
import com.lantarix.theframs.mvp.model.bean.ChangeLoginPwdResultBean;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeLoginPwdPresenter extends ChangeLoginPwdContract.Presenter {
    private Context mContext;
    private ChangeLoginPwdContract.View mView;

    public ChangeLoginPwdPresenter(Context context, ChangeLoginPwdContract.View view) {
        mContext = context;
        mView = view;
    }

    /**
     * Unlike the other presenters here, no stored token is read or sent, because the API method
     * takes only the body. A network or parse failure goes to failure(), while a non-2xx reply
     * reaches changeLoginPwdResult with a null body.
     */
    @Override
    public void changeLoginPwd(ChangeLoginPwdBean changeLoginPwdBean) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(changeLoginPwdBean);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        AppApi.getInstance().apiService.changeLoginPwd(body).enqueue(new Callback<ChangeLoginPwdResultBean>() {
            @Override
            public void onResponse(Call<ChangeLoginPwdResultBean> call, Response<ChangeLoginPwdResultBean> response) {
                mView.changeLoginPwdResult(response.body());
            }

            @Override
            public void onFailure(Call<ChangeLoginPwdResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }
}
