package com.lantarix.theframs.mvp.view;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.lantarix.theframs.fragment.MainFragment4Test.loginToMe;
import static com.lantarix.theframs.fragment.MainFragment4Test.open;
import static com.lantarix.theframs.fragment.MainFragment4Test.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MyTeamActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    @Test
    public void membersRefreshAndPagedDividends() throws Exception {
        Host.register(backend.get(), "13900000500", "abc12345", "");
        Host.register(backend.get(), "13900000501", "abc12345", "100001");
        MainActivity main = loginToMe(backend, "13900000500");
        MyTeamActivity team = open(main, R.id.my_team, MyTeamActivity.class);
        Host.settle(backend.get());
        RecyclerView members = team.findViewById(R.id.myTeam_list);
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals("13900000501", row(members, 0, R.id.nickName));
        assertEquals("0", row(members, 0, R.id.team_people_number));

        Host.register(backend.get(), "13900000502", "abc12345", "100001");
        ((SmartRefreshLayout) team.findViewById(R.id.refresh)).autoRefresh();
        Host.settle(backend.get());
        assertEquals(2, members.getAdapter().getItemCount());
        assertEquals("13900000502", row(members, 1, R.id.nickName));

        int me = backend.get().userId("13900000500");
        for (int i = 0; i < 11; i++) {
            backend.get().payDividend(me, i % 5 + 1, i + ".5");
        }
        team.findViewById(R.id.team_fenhong).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MyTeamDividendActivity dividends = Host.next(team, MyTeamDividendActivity.class);
        Host.settle(backend.get());
        RecyclerView list = dividends.findViewById(R.id.my_team_dividend_list);
        assertEquals(10, list.getAdapter().getItemCount());
        String[] levels = {"一星", "两星", "三星", "四星", "五星"};
        for (int r = 0; r < 5; r++) {
            assertEquals(levels[(10 - r) % 5], row(list, r, R.id.level_info));
        }
        assertEquals("10.5", row(list, 0, R.id.team_dividend_num));
        assertTrue(((SmartRefreshLayout) dividends.findViewById(R.id.refresh)).autoLoadMore());
        Host.settle(backend.get());
        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals("0.5", row(list, 10, R.id.team_dividend_num));

        dividends.findViewById(R.id.img_my_team_return).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dividends.isFinishing());
    }
}
