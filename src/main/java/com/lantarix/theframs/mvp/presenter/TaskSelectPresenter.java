/*
 * Drives a task screen with three independent server requests: selecting a task, exchanging a task
 * and listing tasks in progress. Each request serializes its bean with Gson, attaches the stored
 * token and enqueues a Retrofit call on the shared AppApi service. The reply goes to a view method
 * matching that request, while all three share fualt() for failures. The in-progress request uses
 * the same endpoint and bean types as TaskInProgressPresenter, so this screen can load that list
 * itself.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.TaskSelectContract;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeBean;
import com.lantarix.theframs.mvp.model.bean.TaskExchangeResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskSelectBean;
import com.lantarix.theframs.mvp.model.bean.TaskSelectResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TaskSelectPresenter extends TaskSelectContract.Presenter {
    private Context mContext;
    private TaskSelectContract.View mView;

    public TaskSelectPresenter(Context context, TaskSelectContract.View view) {
        this.mContext = context;
        this.mView = view;
    }


    /**
     * The reply goes to taskSelectResult. An HTTP error status arrives there as a null body rather
     * than through fualt().
     */
    @Override
    public void taskSelect(TaskSelectBean requestBean) {
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);

        // The token is read per call, so each request carries whatever token is stored at that
        // moment.
        String token = SPUtils.getString("token", "", mContext);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

        Call<TaskSelectResultBean> call = AppApi.getInstance().apiService.taskSelect1(token,body);

        call.enqueue(new Callback<TaskSelectResultBean>() {
            @Override
            public void onResponse(Call<TaskSelectResultBean> call, Response<TaskSelectResultBean> response) {
                mView.taskSelectResult(response.body());
            }

            @Override
            public void onFailure(Call<TaskSelectResultBean> call, Throwable t) {
                mView.fualt();
            }
        });
    }

    /**
     * Built the same way as taskSelect, and nothing orders the two. If an exchange must follow a
     * completed selection, the view has to wait for taskSelectResult before calling this.
     */
    @Override
    public void taskExchange(TaskExchangeBean requestBean) {
        Gson gson = new Gson();
        String data = gson.toJson(requestBean);

        String token = SPUtils.getString("token", "", mContext);

        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), data);

        Call<TaskExchangeResultBean> call = AppApi.getInstance().apiService.taskExchange1(token,body);

        call.enqueue(new Callback<TaskExchangeResultBean>() {
            @Override
            public void onResponse(Call<TaskExchangeResultBean> call, Response<TaskExchangeResultBean> response) {
                mView.taskExchangeResult(response.body());
            }

            @Override
            public void onFailure(Call<TaskExchangeResultBean> call, Throwable t) {
                // fualt() carries no information about which of the three requests failed.
                mView.fualt();
            }
        });
    }

    /**
     * Sends the same request as TaskInProgressPresenter.taskInProgress, but replies go to this
     * presenter's view.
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
                // As with the other two requests, a null body here means the server answered with
                // an error status.
                mView.taskInProgressResult(response.body());
            }

            @Override
            public void onFailure(Call<TaskInProgressResultBean> call, Throwable t) {
                mView.fualt();
            }
        });
    }
}
