/*
 * Covers the team screen and its dividend list against the test backend. Users are registered with
 * an invite code so they join the first user's team, the team list is checked and refreshed, then
 * dividends of several star levels are paid and read newest first across two pages. A second test
 * swaps in a member without a portrait on a recycled row and stops the backend to check that
 * failed refreshes end and a failed load-more returns its page.
 */
package com.lantarix.theframs.mvp.view;

import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.google.gson.Gson;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.model.bean.MyTeamResultBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.Host.text;
import static com.lantarix.theframs.Host.row;
import static com.lantarix.theframs.fragment.MainFragment4Test.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void membersRefreshAndPagedDividends() throws Exception {
        Host.register(backend.get(), "13900000500", "abc12345", "");
        // The second user registers with code 100001, which this test expects to place it in the
        // first user's team.
        Host.register(backend.get(), "13900000501", "abc12345", "100001");
        MyTeamActivity team = open(loginToMe(backend, "13900000500"), R.id.my_team, MyTeamActivity.class);
        Host.settle(backend.get());
        RecyclerView members = team.findViewById(R.id.myTeam_list);
        assertEquals(1, rows(members));
        assertEquals("13900000501", text(row(members, 0), R.id.nickName));
        // The new member has no team of its own yet.
        assertEquals("0", text(row(members, 0), R.id.team_people_number));
        Host.register(backend.get(), "13900000502", "abc12345", "100001");
        // A member who joins after the screen opens appears only after a refresh, appended as row
        // 1.
        pull(backend, team.findViewById(R.id.refresh), true);
        assertEquals(2, rows(members));
        assertEquals("13900000502", text(row(members, 1), R.id.nickName));

        for (int i = 0; i < 11; i++) {
            // Dividend i has level i % 5 + 1 and amount "i.5": i = 0 gives level 1 and 0.5, i = 10
            // gives level 1 and 10.5.
            backend.get().payDividend(backend.get().userId("13900000500"), i % 5 + 1, i + ".5");
        }
        tap(team.findViewById(R.id.team_fenhong));
        MyTeamDividendActivity dividends = Host.next(team, MyTeamDividendActivity.class);
        Host.settle(backend.get());
        RecyclerView list = dividends.findViewById(R.id.my_team_dividend_list);
        assertEquals(10, rows(list));
        String[] levels = {"一星", "两星", "三星", "四星", "五星"};
        for (int r = 0; r < 5; r++) {
            // Rows are newest first, so row r holds dividend 10 - r: row 0 is level 1, row 1 is
            // level 5 ("五星"), row 2 level 4, and so on.
            assertEquals(levels[(10 - r) % 5], text(row(list, r), R.id.level_info));
        }
        assertEquals("10.5", text(row(list, 0), R.id.team_dividend_num));
        assertTrue(pull(backend, dividends.findViewById(R.id.refresh), false));
        // The 11th dividend comes on page 2; it is the oldest, i = 0, so it shows 0.5.
        assertEquals(11, rows(list));
        assertEquals("0.5", text(row(list, 10), R.id.team_dividend_num));
        tap(dividends.findViewById(R.id.img_my_team_return));
        assertTrue(dividends.isFinishing());
    }

    /** A member without a portrait gets the default head, not the avatar its recycled row showed; pulls that
     * cannot reach the server end, and a failed load-more of dividends gives its page back. */
    @Test
    public void memberWithoutPortraitAndFailedPulls() throws Exception {
        Host.register(backend.get(), "13900000510", "abc12345", "");
        Host.register(backend.get(), "13900000511", "abc12345", "100001");
        MyTeamActivity team = open(loginToMe(backend, "13900000510"), R.id.my_team, MyTeamActivity.class);
        Host.settle(backend.get());
        RecyclerView members = team.findViewById(R.id.myTeam_list);
        ImageView head = row(members, 0).findViewById(R.id.head_icon);
        // Waits until the row shows an image not created from a resource, so the next step can
        // prove the row is reset.
        Host.await(() -> shadowOf(head.getDrawable()).getCreatedFromResId() == -1);
        team.myTeamResult(new Gson().fromJson("{code:200,data:[{nickname:'x',portrait:''}]}", MyTeamResultBean.class));
        // The same ImageView is reused for the new data, which is the recycled-row case under
        // test.
        assertSame(head, row(members, 0).findViewById(R.id.head_icon));
        // An empty portrait must give the default head resource rather than keep the earlier
        // image.
        assertEquals(R.mipmap.morentouxiang, shadowOf(head.getDrawable()).getCreatedFromResId());

        for (int i = 0; i < 10; i++) {
            backend.get().payDividend(backend.get().userId("13900000510"), 1, "1");
        }
        tap(team.findViewById(R.id.team_fenhong));
        MyTeamDividendActivity dividends = Host.next(team, MyTeamDividendActivity.class);
        Host.settle(backend.get());
        // With the backend stopped, every following request fails.
        backend.get().stop();
        SmartRefreshLayout refresh = team.findViewById(R.id.refresh);
        assertTrue(refresh.autoRefresh());
        // autoRefresh starts only from an idle layout, so waiting until it returns true again
        // shows the failed refresh ended.
        Host.await(refresh::autoRefresh);
        refresh = dividends.findViewById(R.id.refresh);
        assertTrue(refresh.autoLoadMore());
        // After the failed load-more the page counter reads 1 again, the page already shown, and a
        // new load-more can start.
        Host.await(() -> dividends.pageNo == 1);
        assertTrue(refresh.autoLoadMore());
    }
}
