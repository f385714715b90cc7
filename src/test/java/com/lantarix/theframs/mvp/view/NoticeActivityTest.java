/*
 * Checks the notice screen opened from the main screen: eleven notices are paged ten at a time
 * newest first, one notice opens in full in a popup, and a load-more that cannot reach the stopped
 * backend ends and leaves the page counter on the first page.
 */
package com.lantarix.theframs.mvp.view;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.Host.row;
import static com.lantarix.theframs.Host.text;
import static com.lantarix.theframs.fragment.MainFragment4Test.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void pagedNoticesAndOneInFull() throws Exception {
        for (int i = 1; i <= 11; i++) {
            // Notices are added oldest first, so notice 11 is the newest.
            backend.get().addNotice("公告" + i, "第" + i + "条公告的内容");
        }
        MainActivity main = Host.loginToMain(backend.get(), "13900000600", "abc12345");
        tap(main.findViewById(R.id.fram_msg_open));
        NoticeActivity notices = Host.next(main, NoticeActivity.class);
        Host.settle(backend.get());
        RecyclerView list = notices.findViewById(R.id.notice_list);
        // The first page shows 10 of the 11, newest first.
        assertEquals(10, rows(list));
        assertEquals("公告11", text(row(list, 0), R.id.notice_title_info));
        assertTrue(pull(backend, notices.findViewById(R.id.refresh), false));
        assertEquals(11, rows(list));
        // Load-more appends the 11th, the oldest, at position 10.
        assertEquals("公告1", text(row(list, 10), R.id.notice_title_info));

        // Position 1 of a newest-first list holds notice 10.
        tap(list.findViewHolderForAdapterPosition(1).itemView);
        PopupWindow full = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = full.getContentView();
        assertEquals("公告10", text(content, R.id.top_title));
        assertEquals("第10条公告的内容", text(content, R.id.notice_content_info));
        tap(content.findViewById(R.id.notice_info_return));
        assertFalse(full.isShowing());
        // Closing the popup leaves the notice screen open; only its own return button finishes it.
        assertFalse(notices.isFinishing());
        tap(notices.findViewById(R.id.notice_return));
        assertTrue(notices.isFinishing());
    }

    /** A load-more that cannot reach the server ends and gives its page back. */
    @Test
    public void failedLoadMoreEndsAndKeepsItsPage() throws Exception {
        // Exactly 10 notices make a full first page, so load-more is still allowed when the
        // backend is stopped.
        for (int i = 1; i <= 10; i++) {
            backend.get().addNotice("公告" + i, "内容");
        }
        MainActivity main = Host.loginToMain(backend.get(), "13900000601", "abc12345");
        tap(main.findViewById(R.id.fram_msg_open));
        NoticeActivity notices = Host.next(main, NoticeActivity.class);
        Host.settle(backend.get());
        SmartRefreshLayout refresh = notices.findViewById(R.id.refresh);
        backend.get().stop();
        assertTrue(refresh.autoLoadMore());
        // The failed load-more gives its page back: the counter returns to 1 and a further
        // load-more can start.
        Host.await(() -> notices.pageNo == 1);
        assertTrue(refresh.autoLoadMore());
    }
}
