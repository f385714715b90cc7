/*
 * Presenter for two profile edits and a refresh request. changeNickName and changeHeadPortrait
 * post the same bean type to the same changeNameAndHead endpoint and differ only in which view
 * callback receives the reply, which lets the view tell the two edits apart. refresh uses its own
 * endpoint and bean. Each call reads the stored token afresh, builds a Gson JSON body and enqueues
 * asynchronously, so replies may arrive in any order.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.ChangeNameAndHeadContract;
import com.lantarix.theframs.mvp.model.bean.ChangeNameAndHeadBean;
import com.lantarix.theframs.mvp.model.bean.ChangeNameAndHeadResultBean;
import com.lantarix.theframs.mvp.model.bean.RefreshBean;
import com.lantarix.theframs.mvp.model.bean.RefreshResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeNameAndHeadPresenter extends ChangeNameAndHeadContract.Presenter {

    String token = "";
    private Context mContext;
    private ChangeNameAndHeadContract.View mView;

    public ChangeNameAndHeadPresenter(Context context, ChangeNameAndHeadContract.View view) {
        mContext = context;
        mView = view;
    }

    /**
     * The bean is sent as it is; Gson drops null fields, so string fields left null stay out of
     * the body, while primitive fields are always written.
     */
    @Override
    public void changeNickName(ChangeNameAndHeadBean changeNameAndHeadBean) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(changeNameAndHeadBean);
        String token = SPUtils.getString("token", "", mContext);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr);
        AppApi.getInstance().apiService.changeNameAndHead(token, body).enqueue(new Callback<ChangeNameAndHeadResultBean>() {
            @Override
            public void onResponse(Call<ChangeNameAndHeadResultBean> call, Response<ChangeNameAndHeadResultBean> response) {
                mView.changeNickNameResult(response.body());
            }

            @Override
            public void onFailure(Call<ChangeNameAndHeadResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }

    /**
     * Sends exactly the same request as changeNickName; only the callback differs, so which method
     * the view calls decides which result handler runs.
     */
    @Override
    public void changeHeadPortrait(ChangeNameAndHeadBean changeNameAndHeadBean) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(changeNameAndHeadBean);
        String token = SPUtils.getString("token", "", mContext);
        RequestBody body = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), jsonStr);
        AppApi.getInstance().apiService.changeNameAndHead(token, body).enqueue(new Callback<ChangeNameAndHeadResultBean>() {
            @Override
            public void onResponse(Call<ChangeNameAndHeadResultBean> call, Response<ChangeNameAndHeadResultBean> response) {
                mView.changeHeadPortraitResult(response.body());
            }

            @Override
            public void onFailure(Call<ChangeNameAndHeadResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }

    /**
     * The reply goes to refreshResult. The body can be null for non-2xx responses, because
     * Retrofit only parses successful bodies.
     */
    @Override
    public void refresh(RefreshBean refreshBean) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(refreshBean);
        String token = SPUtils.getString("token", "", mContext);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        AppApi.getInstance().apiService.refresh1(token, body).enqueue(new Callback<RefreshResultBean>() {
            @Override
            public void onResponse(Call<RefreshResultBean> call, Response<RefreshResultBean> response) {
                mView.refreshResult(response.body());
            }

            // All three requests share failure(), so a failed refresh and a failed edit look the
            // same to the view.
            @Override
            public void onFailure(Call<RefreshResultBean> call, Throwable t) {
                mView.failure();
            }
        });
    }

    public void failure() {

    }

    public void changeNickNameResult(ChangeNameAndHeadResultBean changeNameAndHeadResultBean) {

    }

    public void changeHeadPortraitResult(ChangeNameAndHeadResultBean changeNameAndHeadResultBean) {

    }
}
