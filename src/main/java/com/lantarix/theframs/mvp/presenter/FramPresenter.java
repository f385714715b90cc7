/*
 * Issues the farm screen's requests: switching and initializing an orchard, loading its details,
 * the worm/grass and collect tasks, alipayInfo, notices, a refresh and a version check. Every
 * method follows one path: serialize the given bean with a new Gson, read the stored "token"
 * through SPUtils using mContext, and enqueue the matching call on the shared AppApi service with
 * the token and body. Each success callback forwards response.body() to its own view method. Every
 * failure funnels into the single fualt(), so that call alone does not tell the view which request
 * failed. The calls are independent and may complete in any order.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.FramContract;
import com.lantarix.theframs.mvp.model.bean.ChangeAlipayBean;
import com.lantarix.theframs.mvp.model.bean.ChangeAlipayResultBean;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionBean;
import com.lantarix.theframs.mvp.model.bean.CurrentVersionResultBean;
import com.lantarix.theframs.mvp.model.bean.InitGuoyuanBean;
import com.lantarix.theframs.mvp.model.bean.InitGuoyuanResultBean;
import com.lantarix.theframs.mvp.model.bean.NoticeBean;
import com.lantarix.theframs.mvp.model.bean.NoticeResultBean;
import com.lantarix.theframs.mvp.model.bean.OrchardDetailsBean;
import com.lantarix.theframs.mvp.model.bean.OrchardDetailsResultBean;
import com.lantarix.theframs.mvp.model.bean.RefreshBean;
import com.lantarix.theframs.mvp.model.bean.RefreshResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskCollectBean;
import com.lantarix.theframs.mvp.model.bean.TaskCollectResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressBean;
import com.lantarix.theframs.mvp.model.bean.TaskInProgressResultBean;
import com.lantarix.theframs.mvp.model.bean.TaskWormGrassBean;
import com.lantarix.theframs.mvp.model.bean.TaskWormGrassResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FramPresenter extends FramContract.Presenter {
    /**
     * Read only to look up the stored token for each request. updateVersion does not use it.
     */
    private Context mContext;
    /**
     * Receives every result from inside the async callbacks, so the callbacks keep this reference
     * until their request completes.
     */
    private FramContract.View mView;

    public FramPresenter(Context mContext, FramContract.View mView) {
        this.mContext = mContext;
        this.mView = mView;
    }

    /**
     * The token is read at call time, not at construction, so a token saved after this presenter
     * was created is still sent. The payload goes to cut_orchard1 and the reply to
     * chooseOrchardResult.
     */
    @Override
    public void chooseOrchard(TaskInProgressBean taskInProgressBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(taskInProgressBean);
        String token= SPUtils.getString("token","",mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json;charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.cut_orchard1(token,body)).enqueue(new Callback<TaskInProgressResultBean>() {
            @Override
            public void onResponse(Call<TaskInProgressResultBean> call, Response<TaskInProgressResultBean> response) {
                // body() is null when the server answers with an error status, so
                // chooseOrchardResult can receive null.
                mView.chooseOrchardResult(response.body());
            }

            @Override
            public void onFailure(Call<TaskInProgressResultBean> call, Throwable t) {
                // Reached only for transport or conversion errors; an HTTP error status still goes
                // to onResponse with a null body.
                mView.fualt();
            }
        });
    }

    /**
     * Posts the bean as JSON to initOrchardOne, with the token as a separate argument rather than
     * inside the JSON. The reply goes to initOrchardOneResult.
     */
    @Override
    public void initOrchardOne(InitGuoyuanBean initGuoyuanBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(initGuoyuanBean);
        String token=SPUtils.getString("token", "", mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.initOrchardOne(token,body)).enqueue(new Callback<InitGuoyuanResultBean>() {
            @Override
            public void onResponse(Call<InitGuoyuanResultBean> call, Response<InitGuoyuanResultBean> response) {
                // May be null for an error status, as in the other success callbacks here.
                mView.initOrchardOneResult(response.body());
            }

            @Override
            public void onFailure(Call<InitGuoyuanResultBean> call, Throwable t) {
                mView.fualt();
            }
        });
    }

    /**
     * Requests orchard details through orchardDetails1 and reports through orchardDetailResult.
     * Any orchard identifier comes only from the fields of the supplied bean.
     */
    @Override
    public void orchardDetail(OrchardDetailsBean orchardDetailsBean) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(orchardDetailsBean);
        String token=SPUtils.getString("token", "", mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.orchardDetails1(token,body)).enqueue(new Callback<OrchardDetailsResultBean>() {
            @Override
            public void onResponse(Call<OrchardDetailsResultBean> call, Response<OrchardDetailsResultBean> response) {
                // Passes the body straight through without checking its code, so the view decides
                // whether the request succeeded.
                mView.orchardDetailResult(response.body());
            }

            @Override
            public void onFailure(Call<OrchardDetailsResultBean> call, Throwable t) {
                mView.fualt();
            }
        });
    }

    /**
     * Sends the worm/grass task bean to taskWormGrass1 and forwards the reply to
     * taskWormGrassResult.
     */
    @Override
    public void taskWormGrass(TaskWormGrassBean taskWormGrassBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(taskWormGrassBean);
        String token=SPUtils.getString("token", "", mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.taskWormGrass1(token,body)).enqueue(new Callback<TaskWormGrassResultBean>() {
            @Override
            public void onResponse(Call<TaskWormGrassResultBean> call, Response<TaskWormGrassResultBean> response) {
                mView.taskWormGrassResult(response.body());
            }

            @Override
            public void onFailure(Call<TaskWormGrassResultBean> call, Throwable t) {
                mView.fualt();
            }
        });
    }

    /**
     * Sends the collect task bean to collect1. The result arrives via taskCollectResult, and
     * failures go to the same fualt() as every other request.
     */
    @Override
    public void taskCollect(TaskCollectBean taskCollectBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(taskCollectBean);
        String token=SPUtils.getString("token", "", mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.collect1(token,body)).enqueue(new Callback<TaskCollectResultBean>() {
            @Override
            public void onResponse(Call<TaskCollectResultBean> call, Response<TaskCollectResultBean> response) {
                mView.taskCollectResult(response.body());
            }

            @Override
            public void onFailure(Call<TaskCollectResultBean> call, Throwable t) {
                mView.fualt();
            }
        });
    }

    /**
     * Sends a ChangeAlipayBean to queryAlipay1 and reports through alipayInfoResult, so the
     * request and response bean names differ from the endpoint name.
     */
    @Override
    public void alipayInfo(ChangeAlipayBean changeAlipayBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(changeAlipayBean);
        String token=SPUtils.getString("token", "", mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.queryAlipay1(token,body)).enqueue(new Callback<ChangeAlipayResultBean>() {
            @Override
            public void onResponse(Call<ChangeAlipayResultBean> call, Response<ChangeAlipayResultBean> response) {
                mView.alipayInfoResult(response.body());
            }

            @Override
            public void onFailure(Call<ChangeAlipayResultBean> call, Throwable t) {
                mView.fualt();
            }
        });
    }

    /**
     * Requests notices through notice1 using the same token-plus-JSON path, with the reply sent to
     * noticeResult.
     */
    @Override
    public void notice(NoticeBean noticeBean) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(noticeBean);
        String token=SPUtils.getString("token", "", mContext);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.notice1(token,body)).enqueue(new Callback<NoticeResultBean>() {
            @Override
            public void onResponse(Call<NoticeResultBean> call, Response<NoticeResultBean> response) {
                mView.noticeResult(response.body());
            }

            @Override
            public void onFailure(Call<NoticeResultBean> call, Throwable t) {
                mView.fualt();
            }
        });
    }

    /**
     * Posts the refresh bean to refresh1. If several refreshes are enqueued, their results reach
     * refreshResult in whatever order the replies arrive.
     */
    @Override
    public void refresh(RefreshBean refreshBean) {
        Gson gson = new Gson();
        String jsonStr = gson.toJson(refreshBean);
        String token=SPUtils.getString("token", "", mContext);
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        (AppApi.getInstance().apiService.refresh1(token,body)).enqueue(new Callback<RefreshResultBean>() {
            @Override
            public void onResponse(Call<RefreshResultBean> call, Response<RefreshResultBean> response) {
                mView.refreshResult(response.body());
            }

            @Override
            public void onFailure(Call<RefreshResultBean> call, Throwable t) {
                mView.fualt();
            }
        });
    }

    /**
     * The only method here that sends no token: just the JSON of the given version bean goes to
     * currentVersion1. It therefore does not depend on what SPUtils has stored.
     */
    @Override
    public void updateVersion(CurrentVersionBean currentVersionBean) {
        Gson gson=new Gson();
        String jsonStr=gson.toJson(currentVersionBean);
        RequestBody body=RequestBody.create(MediaType.parse("application/json; charset=utf-8"),jsonStr);
        (AppApi.getInstance().apiService.currentVersion1(body)).enqueue(new Callback<CurrentVersionResultBean>() {
            @Override
            public void onResponse(Call<CurrentVersionResultBean> call, Response<CurrentVersionResultBean> response) {
                // The view gets the raw result bean and must compare versions itself, since
                // nothing here inspects it.
                mView.updateVersionResult(response.body());
            }

            @Override
            public void onFailure(Call<CurrentVersionResultBean> call, Throwable t) {
                mView.fualt();
            }
        });
    }

}
