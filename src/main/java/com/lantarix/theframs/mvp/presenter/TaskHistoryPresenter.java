/*
 * Asks the server for task history and passes the parsed reply to the view. Gson serializes the
 * request bean, the stored token is attached, and the shared AppApi service enqueues a Retrofit
 * call. Its callback forwards either the result bean or a failure signal.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.TaskHistoryContract;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskHistoryPresenter extends TaskHistoryContract.Presenter {
    private Context mContext;
    private TaskHistoryContract.View mView;

    public TaskHistoryPresenter(Context context, TaskHistoryContract.View view) {
        this.mContext = context;
        this.mView = view;
    }


    /**
     * Reuses the in-progress request and result bean types but calls taskHistory1, so history uses
     * the same bean types as the in-progress query.
     */
    @Override
    public void taskHistory(TaskInProgressBean requestBean) {
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);

        String token = SPUtils.getString("token", "", mContext);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

        Call<TaskInProgressResultBean> call = AppApi.getInstance().apiService.taskHistory1(token,body);

        call.enqueue(new Callback<TaskInProgressResultBean>() {
            @Override
            public void onResponse(Call<TaskInProgressResultBean> call, Response<TaskInProgressResultBean> response) {
                // For an error status body() is null, and that null reaches taskHistoryResult
                // rather than fualt().
                mView.taskHistoryResult(response.body());
            }

            @Override
            public void onFailure(Call<TaskInProgressResultBean> call, Throwable t) {
                // Reached only for transport errors or replies that could not be converted, and no
                // error detail is passed on.
                mView.fualt();
            }
        });
    }
}
