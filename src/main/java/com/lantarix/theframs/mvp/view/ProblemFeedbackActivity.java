/*
 * Collects a free-text problem report and sends it, with the stored user id, to the presenter,
 * which answers through problemFeedbackResult or fault. Clicks on the input, the return button and
 * the submit button all arrive in one handler that tells them apart by view id. A reply always
 * shows the server's own message and, for the codes the screen knows, a second fixed message; only
 * success closes the screen.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantarix.theframs.R;
import com.lantarix.theframs.base.BaseMainActivity;
import com.lantarix.theframs.mvp.contarct.ProblemFeedbackContract;
import com.lantarix.theframs.mvp.model.bean.ProblemFeedbackBean;
import com.lantarix.theframs.mvp.model.bean.ProblemFeedbackResultBean;
import com.lantarix.theframs.mvp.presenter.ProblemFeedbackPresenter;
import com.lantarix.theframs.util.Back;
import com.lantarix.theframs.util.SPUtils;
import com.lantarix.theframs.util.ToastUtils;

public class ProblemFeedbackActivity extends BaseMainActivity<ProblemFeedbackContract.Presenter> implements ProblemFeedbackContract.View{

    @BindView(R.id.img_problem_feedback_return)
    ImageButton imgProblemFeedbackReturn;
    @BindView(R.id.edit_problem)
    EditText editProblem;
    @BindView(R.id.submit_problem)
    Button submitProblem;

    @Override
    protected ProblemFeedbackContract.Presenter onCreatePresenter() {
        return new ProblemFeedbackPresenter(this,this);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_problem_feedback;
    }

    @Override
    protected boolean setEventBus() {
        return false;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_feedback);

        // Binds the BindView fields and OnClick handlers to the views of the layout just set, so
        // they are usable from here on.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.edit_problem, R.id.img_problem_feedback_return,R.id.submit_problem})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.edit_problem:
                editProblem.setCursorVisible(true);
                break;
            case R.id.img_problem_feedback_return:
                Back back = new Back();
                back.onBack();
                break;
            case R.id.submit_problem:
                // Empty input is not sent; a toast asks for text instead.
                if(!TextUtils.isEmpty(editProblem.getText().toString())){
                    ProblemFeedbackBean bean = new ProblemFeedbackBean();
                    // User id is read from stored preferences, with 0 if none is stored.
                    bean.setUserId(SPUtils.getInt("id", 0, this));
                    // The message is sent as typed, without trimming.
                    bean.setMsg(editProblem.getText().toString());
                    mPresenter.problemFeedback(bean);
                }else {
                    ToastUtils.showShortToast(this,getResources().getString(R.string.please_input_you_want_to_feedback_problem));
                }
                break;
        }
    }

    @Override
    public void problemFeedbackResult(ProblemFeedbackResultBean problemFeedbackResultBean) {
        ToastUtils.showShortToast(this,problemFeedbackResultBean.getMsg());
        // Code 200 shows a success message and closes the screen. Codes 201 and 250 show their own
        // messages and keep the screen open, and any other code shows only the server message.
        if (problemFeedbackResultBean.getCode()==200){
            ToastUtils.showShortToast(this,getResources().getString(R.string.feedback_problem_success));
            finish();
        }else if (problemFeedbackResultBean.getCode()==201){
            ToastUtils.showShortToast(this,getResources().getString(R.string.feedback_problem_upper_limit));
        }else if (problemFeedbackResultBean.getCode()==250){
            ToastUtils.showShortToast(this,getResources().getString(R.string.you_admin_have_problem));
        }
    }

    @Override
    public void fault() {

    }
}
