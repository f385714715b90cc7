/*
 * Loads notices for the signed-in user and passes the reply to the view. notice serializes the
 * bean with Gson and adds the token stored under "token". It then enqueues the request on the
 * shared AppApi service, and the view is called back asynchronously.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.NoticeContract;
import com.lantarix.theframs.mvp.model.bean.NoticeBean;
import com.lantarix.theframs.mvp.model.bean.NoticeResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NoticePresenter extends NoticeContract.Presenter {
    private Context mContext;
    private NoticeContract.View mView;

    public NoticePresenter(Context context,NoticeContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void notice(NoticeBean noticeBean) {
        Gson gson = new Gson();
        String json = gson.toJson(noticeBean);

        String token = SPUtils.getString("token", "", mContext);
        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        AppApi.getInstance().apiService.notice1(token,route).enqueue(new Callback<NoticeResultBean>() {
            @Override
            public void onResponse(Call<NoticeResultBean> call, Response<NoticeResultBean> response) {
                // The view receives the body unchecked, which is null when the server answers with
                // a non-2xx status.
                mView.noticeResult(response.body());
            }

            @Override
            public void onFailure(Call<NoticeResultBean> call, Throwable t) {
                // Network and conversion failures go to fualt, and the Throwable is discarded.
                mView.fualt();
            }
        });
    }
}
