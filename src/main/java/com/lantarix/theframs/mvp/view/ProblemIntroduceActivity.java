/*
 * Shows one of five help pages in a WebView, picked by the integer extra FROM, with the matching
 * heading from titleList. Values 1 to 5 map to titleList entries 0 to 4 and to one page each. A
 * missing extra gives -1, and any value outside 1 to 5 matches no case, so no page is loaded and
 * the title stays as the layout sets it.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lantarix.theframs.App;
import com.lantarix.theframs.R;
import com.lantarix.theframs.util.Back;

public class ProblemIntroduceActivity extends AppCompatActivity {
    @BindView(R.id.webView)
    WebView webView;
    @BindView(R.id.img_problem_introduce_return)
    ImageButton imgProblemIntroduceReturn;
    @BindView(R.id.tx_title)
    TextView txTitle;
    String[] titleList = {"关于果豆和太阳相关问题介绍", "平台及项目相关问题介绍", "全民农场任务相关问题介绍","全民农场交换中心相关问题介绍", "团队星级评定及奖励相关问题介绍"};
    /**
     * Extra key that callers set to a value from 1 to 5 to choose the page.
     */
    public static final String FROM = "from";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_introduce);
        ButterKnife.bind(this);
        App.getActivityManage().addActivity(this);
        WebSettings webSettings = webView.getSettings();
        // Cached copies are used whenever present, even if out of date, and the network only when
        // nothing is cached. JavaScript and DOM storage are turned on for the pages.
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setJavaScriptEnabled(true);  //支持js
        webSettings.setDomStorageEnabled(true);

        int from = getIntent().getIntExtra(FROM, -1);
        switch (from) {
            case 1:
                txTitle.setText(titleList[0]);

                webView.loadUrl("http://203.0.113.10:4000/assets/html/beanAndSon.html");
                break;
            case 2:
                txTitle.setText(titleList[1]);
                webView.loadUrl("http://203.0.113.10:4000/assets/html/platform.html");
                break;
            case 3:
                webView.loadUrl("http://203.0.113.10:4000/assets/html/aboutTask.html");
                txTitle.setText(titleList[2]);
                break;
            case 4:
                txTitle.setText(titleList[3]);
                webView.loadUrl("http://203.0.113.10:4000/assets/html/transferCenter.html");
                break;
            case 5:
                txTitle.setText(titleList[4]);
                webView.loadUrl("http://203.0.113.10:4000/assets/html/starScore.html");
                break;
        }
    }
    @OnClick(R.id.img_problem_introduce_return)
    public void onViewClicked() {
        Back back=new Back();
        back.onBack();
    }
}
