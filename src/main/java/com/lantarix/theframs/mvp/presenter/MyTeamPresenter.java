/*
 * Fetches the signed-in user's team listing and hands the reply to the view. myTeam turns the bean
 * into a JSON body with Gson, sends it with the stored token through the shared AppApi service,
 * and returns at once.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.MyTeamContract;
import com.lantarix.theframs.mvp.model.bean.MyTeamBean;
import com.lantarix.theframs.mvp.model.bean.MyTeamResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyTeamPresenter extends MyTeamContract.Presenter {
    private Context mContext;
    private MyTeamContract.View mView;

    public MyTeamPresenter(Context context,MyTeamContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void myTeam(MyTeamBean myTeamBean) {
        Gson gson = new Gson();
        String json = gson.toJson(myTeamBean);

        String token = SPUtils.getString("token","",mContext);
        RequestBody route = RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json);

        AppApi.getInstance().apiService.myTeam1(token,route).enqueue(new Callback<MyTeamResultBean>() {
            @Override
            public void onResponse(Call<MyTeamResultBean> call, Response<MyTeamResultBean> response) {
                // The raw body goes to the view without a null check or a code check. For a
                // non-2xx reply, Retrofit supplies a null body here.
                mView.myTeamResult(response.body());
            }

            @Override
            public void onFailure(Call<MyTeamResultBean> call, Throwable t) {
                // Only transport and parsing errors reach fault, and the cause is not passed on.
                mView.fault();
            }
        });
    }
}
