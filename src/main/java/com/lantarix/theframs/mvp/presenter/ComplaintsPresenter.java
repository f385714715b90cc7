/*
 * Presenter that submits a complaint. The ComplaintsBean becomes a Gson JSON body and is sent with
 * the stored token to onlineComplaint. The reply, or fault() on failure, is passed to the view.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.ComplaintsContarct;
import com.lantarix.theframs.mvp.model.bean.ComplaintsBean;
import com.lantarix.theframs.mvp.model.bean.ComplaintsResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ComplaintsPresenter extends ComplaintsContarct.Presenter {

    private Context mContext;
    private ComplaintsContarct.View mView;

    public ComplaintsPresenter(Context context, ComplaintsContarct.View view) {
        mContext = context;
        mView = view;
    }

    @Override
    public void complaint(ComplaintsBean complaintsBean) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(complaintsBean);
        String token = SPUtils.getString("token", "", mContext);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        AppApi.getInstance().apiService.onlineComplaint(token, body).enqueue(new Callback<ComplaintsResultBean>() {
            @Override
            public void onResponse(Call<ComplaintsResultBean> call, Response<ComplaintsResultBean> response) {
                mView.complaintResult(response.body());
            }

            @Override
            public void onFailure(Call<ComplaintsResultBean> call, Throwable t) {
                mView.fault();
            }
        });
    }
}
