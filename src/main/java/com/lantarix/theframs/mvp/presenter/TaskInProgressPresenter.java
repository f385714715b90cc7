/*
 * Fetches the tasks in progress. The request bean becomes a JSON body and the stored token is
 * attached. The call is enqueued on the shared AppApi service, and the reply or a failure is
 * forwarded to the view.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.TaskInProgressContract;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskInProgressPresenter extends TaskInProgressContract.Presenter {
    private Context mContext;
    private TaskInProgressContract.View mView;

    public TaskInProgressPresenter(Context context, TaskInProgressContract.View view) {
        this.mContext = context;
        this.mView = view;
    }


    /**
     * Returns immediately, and the view hears back only through the callback. Repeated calls each
     * send their own request, and their replies may arrive in any order.
     */
    @Override
    public void taskInProgress(TaskInProgressBean requestBean) {
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);

        String token = SPUtils.getString("token", "", mContext);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

        Call<TaskInProgressResultBean> call = AppApi.getInstance().apiService.taskInProgress1(token,body);

        call.enqueue(new Callback<TaskInProgressResultBean>() {
            @Override
            public void onResponse(Call<TaskInProgressResultBean> call, Response<TaskInProgressResultBean> response) {
                // An error status still lands here with body() null, so taskInProgressResult must
                // handle null. Only transport or conversion errors reach fualt().
                mView.taskInProgressResult(response.body());
            }

            @Override
            public void onFailure(Call<TaskInProgressResultBean> call, Throwable t) {
                mView.fualt();
            }
        });
    }
}
