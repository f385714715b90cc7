/*
 * Help page that lists five questions. Tapping a question opens ProblemIntroduceActivity with that
 * question's number, 1 to 5, in the FROM extra, and the return button closes the page. After
 * binding its views, the activity registers itself with the app's activity manager.
 */
package com.lantarix.theframs.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantarix.theframs.App;
import com.lantarix.theframs.R;

public class FreshClassroomActivity extends AppCompatActivity{
    @BindView(R.id.img_fresh_classroom_return)
    ImageButton imgFreshClassroomReturn;
    @BindView(R.id.answer_one)
    TextView answerOne;
    @BindView(R.id.answer_two)
    TextView answerTwo;
    @BindView(R.id.answer_three)
    TextView answerThree;
    @BindView(R.id.answer_four)
    TextView answerFour;
    @BindView(R.id.answer_five)
    TextView answerFive;

    String url;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fresh_classroom);
        // Must follow setContentView, because binding looks up the annotated views in the layout
        // that was just set.
        ButterKnife.bind(this);
        App.getActivityManage().addActivity(this);
    }

    @OnClick({R.id.img_fresh_classroom_return, R.id.answer_one, R.id.answer_two, R.id.answer_three, R.id.answer_four, R.id.answer_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_fresh_classroom_return:
                finish();
                break;
            case R.id.answer_one:
                gotoModifyMsg(1);
                break;
            case R.id.answer_two:
                gotoModifyMsg(2);
                break;
            case  R.id.answer_three:
                gotoModifyMsg(3);
                break;
            case R.id.answer_four:
                gotoModifyMsg(4);
                break;
            case R.id.answer_five:
                gotoModifyMsg(5);
                break;
        }
    }
    /**
     * The number tells ProblemIntroduceActivity which question was picked; it follows the order of
     * the answer views, so answer_one passes 1 and answer_five passes 5.
     */
    private void gotoModifyMsg(int from) {
        Intent intent = new Intent(this, ProblemIntroduceActivity.class);
        intent.putExtra(ProblemIntroduceActivity.FROM,from);
        startActivity(intent);
    }
}
