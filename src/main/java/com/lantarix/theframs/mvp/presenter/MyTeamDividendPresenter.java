/*
 * Requests team dividend data for the signed-in user and passes the parsed reply to the view.
 * myTeamDividend serializes the bean with Gson and attaches the token read from SPUtils under the
 * key "token". It then enqueues the call on the shared AppApi service and returns before the reply
 * arrives.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.MyTeamDividendContract;
import com.lantarix.theframs.mvp.model.bean.MyTeamDividendBean;
import com.lantarix.theframs.mvp.model.bean.MyTeamDividendResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTeamDividendPresenter extends MyTeamDividendContract.Presenter {
    private Context mContext;
    private MyTeamDividendContract.View mView;

    public MyTeamDividendPresenter(Context context,MyTeamDividendContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void myTeamDividend(MyTeamDividendBean myTeamDividendBean) {
        Gson gson = new Gson();
        String json = gson.toJson(myTeamDividendBean);

        String token = SPUtils.getString("token", "", mContext);
        RequestBody route = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

        AppApi.getInstance().apiService.myTeamDividend1(token,route).enqueue(new Callback<MyTeamDividendResultBean>() {
            @Override
            public void onResponse(Call<MyTeamDividendResultBean> call, Response<MyTeamDividendResultBean> response) {
                // Unlike the gold-bean presenter, this callback checks no code. The body is passed
                // as it is and is null for a non-2xx reply, so the view must handle null.
                mView.myTeamDividendResult(response.body());
            }

            @Override
            public void onFailure(Call<MyTeamDividendResultBean> call, Throwable t) {
                mView.fault();
            }
        });
    }
}
