/*
 * Covers stealing from other players, through the friends list (VegetealActivity) and a friend's
 * orchards (FriendOrchardActivity), run against the in-process backend held by BackendRule. A test
 * logs ME in and, through friend, registers FRIEND and sets the growth stage of FRIEND's first
 * orchard. It then opens the screens, settles the backend and checks which stage views and steal
 * buttons each row shows. The backend allows a steal only from a ripe, unfinished orchard of
 * another user that this thief has not yet stolen from, and the rows follow that rule.
 */
package com.lantarix.theframs.mvp.view;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import backend.StandInBackend;

import static com.lantarix.theframs.Host.row;
import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class VegetealActivityTest {

    @Rule
    public BackendRule backend = new BackendRule();

    private static final String ME = "13900000031";
    private static final String FRIEND = "13900000032";
    private static final String PWD = "abc12345";

    /** The friend, another player, registers; the first orchard is then at the given stage. */
    private int friend(int status, String resTime) throws Exception {
        StandInBackend b = backend.get();
        // userId gives 0 for an unknown phone, so FRIEND is registered only once however often
        // this is called.
        if (b.userId(FRIEND) == 0) {
            Host.register(b, FRIEND, PWD, "");
        }
        // Registration always gives one orchard, and get(0) is the oldest unfinished one.
        int farm = b.orchards(b.userId(FRIEND)).get(0);
        // Pests and weeds are cleared. resTime is the ripe time the orchard row counts down to, or
        // empty.
        b.setGrowth(farm, status, 0, 0, resTime);
        return farm;
    }

    private MainActivity arrive() throws Exception {
        backend.get().addNotice("偷菜开始", "欢迎");
        return Host.loginToMain(backend.get(), ME, PWD);
    }

    private VegetealActivity friends(MainActivity main) throws Exception {
        tap(main.findViewById(R.id.toucai));
        VegetealActivity list = Host.next(main, VegetealActivity.class);
        Host.settle(backend.get());
        return list;
    }

    /** A friend's orchards, opened as the friends list opens them. */
    private FriendOrchardActivity orchards() throws Exception {
        // Both extras carry the friend's phone, which is also the nickname the backend gives at
        // registration, so the title check holds either way.
        Intent intent = new Intent().putExtra("friendId", backend.get().userId(FRIEND)).putExtra("friendName", FRIEND);
        // Each call builds a new activity, so each one loads the orchards afresh from the backend.
        FriendOrchardActivity a = Robolectric.buildActivity(FriendOrchardActivity.class, intent).setup().get();
        Host.settle(backend.get());
        return a;
    }

    private static int shown(View root, int id) {
        return root.findViewById(id).getVisibility();
    }

    @Test
    public void stealFromFriendsRipeOrchard() throws Exception {
        // Ripe and never stolen, so the backend marks FRIEND as someone ME can steal from.
        friend(4, "");
        VegetealActivity list = friends(arrive());
        View row = row(list.findViewById(R.id.vegeteal_list), 0);
        assertEquals(FRIEND, text(row, R.id.friend_nickname));
        assertEquals(View.VISIBLE, shown(row, R.id.go_state));
        assertEquals(View.INVISIBLE, shown(row, R.id.no_state));

        tap(row.findViewById(R.id.go_state));
        FriendOrchardActivity orchards = Host.next(list, FriendOrchardActivity.class);
        Host.settle(backend.get());
        assertEquals(FRIEND, text(orchards.getWindow().getDecorView(), R.id.user_orchard));
        View farm = row(orchards.findViewById(R.id.other_orchard_list), 0);
        assertEquals("葡萄园", text(farm, R.id.friend_guoyuan_name));
        assertEquals(View.VISIBLE, shown(farm, R.id.chengshu));
        assertEquals(View.VISIBLE, shown(farm, R.id.go_steal));

        tap(farm.findViewById(R.id.go_steal));
        // The backend credits ME a tenth of type 1's daily reward, 0.37 / 10 rounded down to 0.03,
        // and records ME as a thief of this orchard.
        Host.settle(backend.get());
        assertEquals("偷取成功！", Host.toast());
        assertTrue(orchards.isFinishing());
        // Hands the finished screen's result back to the list as Android would, after which the
        // list shows fresh data.
        shadowOf(list).receiveResult(orchards.getIntent(), shadowOf(orchards).getResultCode(),
                shadowOf(orchards).getResultIntent());
        Host.settle(backend.get());
        row = row(list.findViewById(R.id.vegeteal_list), 0);
        // ME is now among the orchard's thieves, so FRIEND can no longer be stolen from.
        assertEquals(View.INVISIBLE, shown(row, R.id.go_state));
        assertEquals(View.VISIBLE, shown(row, R.id.no_state));
    }

    @Test
    public void friendsAndOrchardRowsByStageAndWhetherStolen() throws Exception {
        MainActivity main = arrive();
        VegetealActivity alone = friends(main);
        // With no other user registered, the list is empty.
        assertEquals(View.VISIBLE, alone.findViewById(R.id.none_friend_show).getVisibility());

        // Set one hour ahead in the same local format the backend writes, so the countdown starts
        // just under 01:00:00.
        String ripeAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600000));
        // The orchard is growing (status 3), so it cannot be stolen until it is set ripe.
        int farm = friend(3, ripeAt);
        View row = row(friends(main).findViewById(R.id.vegeteal_list), 0);
        assertEquals(View.VISIBLE, shown(row, R.id.no_state));
        assertEquals(View.INVISIBLE, shown(row, R.id.go_state));

        FriendOrchardActivity growing = orchards();
        row = row(growing.findViewById(R.id.other_orchard_list), 0);
        assertEquals(View.VISIBLE, shown(row, R.id.weichengshu));
        assertEquals(View.INVISIBLE, shown(row, R.id.chengshu));
        assertTrue(text(row, R.id.go_steal).matches("00:59:\\d\\d"));
        int answered = backend.get().answered();
        // Tapping the button on an unripe orchard must send no request, as the unchanged answered
        // count shows.
        tap(row.findViewById(R.id.go_steal));
        Host.settle(backend.get());
        assertEquals(answered, backend.get().answered());

        // Ripened in the backend only: the open screen learns of it only from the refresh below.
        backend.get().setGrowth(farm, 4, 0, 0, "");
        // The open list refreshes: the reused row must not keep counting down over the steal button.
        ((SmartRefreshLayout) growing.findViewById(R.id.refresh)).autoRefresh();
        Host.settle(backend.get());
        row = row(growing.findViewById(R.id.other_orchard_list), 0);
        // Two seconds on the main looper let any countdown still tied to the reused row tick, so
        // an overwrite of the steal text would show in the check below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(growing.getString(R.string.steal), text(row, R.id.go_steal));
        // A fresh screen steals, while the growing one is left open.
        FriendOrchardActivity ripe = orchards();
        tap(row(ripe.findViewById(R.id.other_orchard_list), 0).findViewById(R.id.go_steal));
        Host.settle(backend.get());
        assertTrue(ripe.isFinishing());
        // A third screen shows the orchard after ME's steal: still ripe, but with the steal button
        // replaced by the already-stolen view and its tip.
        row = row(orchards().findViewById(R.id.other_orchard_list), 0);
        assertEquals(View.VISIBLE, shown(row, R.id.chengshu));
        assertEquals(View.INVISIBLE, shown(row, R.id.go_steal));
        assertEquals(View.VISIBLE, shown(row, R.id.no_go_steal));
        assertEquals(View.VISIBLE, shown(row, R.id.no_go_steal_tip));
    }

    @Test
    public void refusedFriendListShowsTheMessage() throws Exception {
        // Nobody is logged in, so the backend refuses the list.
        Robolectric.buildActivity(VegetealActivity.class).setup();
        // The backend answers a request without a known token with code 250 and this message, and
        // the list shows it as a toast.
        Host.settle(backend.get());
        assertEquals("用户不存在，请重新登录", Host.toast());
    }
}
