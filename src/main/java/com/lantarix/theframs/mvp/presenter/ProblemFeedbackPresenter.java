/*
 * Submits the user's problem feedback and reports the outcome to the view. problemFeedback
 * serializes the bean with Gson, reads the token stored under "token", and sends both through the
 * shared AppApi service. It returns before the reply, and the callback later reaches the view.
 */
package com.lantarix.theframs.mvp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.lantarix.theframs.api.AppApi;
import com.lantarix.theframs.mvp.contarct.ProblemFeedbackContract;
import com.lantarix.theframs.mvp.model.bean.ProblemFeedbackBean;
import com.lantarix.theframs.mvp.model.bean.ProblemFeedbackResultBean;
import com.lantarix.theframs.util.SPUtils;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProblemFeedbackPresenter extends ProblemFeedbackContract.Presenter {
    private Context mContext;
    private ProblemFeedbackContract.View mView;

    public ProblemFeedbackPresenter(Context context,ProblemFeedbackContract.View view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void problemFeedback(ProblemFeedbackBean problemFeedbackBean) {
        Gson gson = new Gson();
        String json = gson.toJson(problemFeedbackBean);

        String token = SPUtils.getString("token", "", mContext);

        RequestBody route = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);

        AppApi.getInstance().apiService.problemFeedback1(token,route).enqueue(new Callback<ProblemFeedbackResultBean>() {
            @Override
            public void onResponse(Call<ProblemFeedbackResultBean> call, Response<ProblemFeedbackResultBean> response) {
                // Every HTTP reply lands here, so the view gets the body, null for a non-2xx
                // status, and must check the code itself.
                mView.problemFeedbackResult(response.body());
            }

            @Override
            public void onFailure(Call<ProblemFeedbackResultBean> call, Throwable t) {
                // Only transport and conversion errors call fault, and the cause is not passed on.
                mView.fault();
            }
        });
    }
}
