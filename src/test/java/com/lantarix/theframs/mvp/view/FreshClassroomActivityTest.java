/*
 * Opens the help screen from the "me" tab and taps each of its five topics in turn. It checks that
 * each topic opens the intro screen with that topic's title and loads that topic's HTML page in
 * the web view.
 */
package com.lantarix.theframs.mvp.view;

import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FreshClassroomActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void eachTopicOpensItsTitleAndPage() throws Exception {
        backend.get().addNotice("公告", "欢迎");
        MainActivity main = Host.loginToMain(backend.get(), "13400000001", "abc12345");
        FreshClassroomActivity help = MainActivityTest.fromMyTab(main, backend, R.id.fresh_classroom,
                FreshClassroomActivity.class);
        // topics, titles and pages are parallel arrays: topic i must show titles[i] and load
        // pages[i].
        int[] topics = {R.id.answer_one, R.id.answer_two, R.id.answer_three, R.id.answer_four, R.id.answer_five};
        String[] titles = {"关于果豆和太阳相关问题介绍", "平台及项目相关问题介绍", "全民农场任务相关问题介绍",
                "全民农场交换中心相关问题介绍", "团队星级评定及奖励相关问题介绍"};
        String[] pages = {"beanAndSon", "platform", "aboutTask", "transferCenter", "starScore"};
        for (int i = 0; i < topics.length; i++) {
            help.findViewById(topics[i]).performClick();
            // Idling the main looper runs anything the click posted before Host.next looks up the
            // started screen.
            shadowOf(Looper.getMainLooper()).idle();
            ProblemIntroduceActivity page = Host.next(help, ProblemIntroduceActivity.class);
            assertEquals(titles[i], ((TextView) page.findViewById(R.id.tx_title)).getText().toString());
            // Every page URL is the same fixed prefix followed by the page name and ".html"; the
            // first topic, for example, loads beanAndSon.html.
            assertEquals("http://203.0.113.10:4000/assets/html/" + pages[i] + ".html",
                    shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        }
    }
}
