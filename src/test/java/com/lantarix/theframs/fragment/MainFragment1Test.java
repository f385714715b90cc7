/*
 * Drives the orchard tab of MainActivity in Robolectric against the backend from BackendRule. Each
 * test seeds the growth stage and the pest and weed flags of a user's orchard, logs in to the main
 * screen and taps the tab's buttons. It then checks the stage picture, which single action button
 * shows, the sound the tab's static player started, the animation views and the bean totals.
 * Helpers read these through shadows: the background's source resource id, the rows of the orchard
 * chooser popup, and the private static field mp through reflection. Host.settle follows every tap
 * that reaches the backend and comes before any assert on what the answer changes.
 */
package com.lantarix.theframs.fragment;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.lantarix.theframs.BackendRule;
import com.lantarix.theframs.Host;
import com.lantarix.theframs.R;
import com.lantarix.theframs.mvp.view.MainActivity;
import com.lantarix.theframs.mvp.view.TaskActivityTest;
import com.lantarix.theframs.service.MusicServer;
import com.lantarix.theframs.util.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import androidx.test.platform.app.InstrumentationRegistry;
import backend.StandInBackend;

import static com.lantarix.theframs.Host.tap;
import static com.lantarix.theframs.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainFragment1Test {

    @Rule
    public BackendRule backend = new BackendRule();

    /**
     * Every test uses this phone. arrive registers it only when it is unknown, so a test that
     * registers first to pay a dividend reuses the same user.
     */
    private static final String PHONE = "13900000011";

    /**
     * Set by arrive: the user's id and the id of the first orchard. Later steps change that
     * orchard's growth through farm.
     */
    private int user;
    private int farm;

    /** A new user whose first orchard is at the given stage, arriving on the orchard tab. */
    private MainActivity arrive(int status, int insect, int grass) throws Exception {
        StandInBackend b = backend.get();
        // A userId of 0 means no such user yet.
        if (b.userId(PHONE) == 0) {
            Host.register(b, PHONE, "abc12345", "");
        }
        user = b.userId(PHONE);
        // get(0) assumes registration gave the user at least one orchard; the first orchard is the
        // one this test seeds.
        farm = b.orchards(user).get(0);
        b.setGrowth(farm, status, insect, grass, "");
        // A notice is added so the tab's tip line has a message;
        // arrivalBeforeAnyNoticeKeepsTheTipsHint logs in without arrive to see the line empty.
        b.addNotice("果园开园啦", "欢迎");
        return Host.loginToMain(b, PHONE, "abc12345");
    }

    /**
     * The stage picture is checked by the drawable resource the exchange view's background was
     * created from, e.g. vineyard_3 for status 3 with pests.
     */
    private static int background(MainActivity main) {
        return shadowOf(main.findViewById(R.id.vineyard_exchange).getBackground()).getCreatedFromResId();
    }

    private static int shown(MainActivity main, int id) {
        return main.findViewById(id).getVisibility();
    }

    /** The raw sound the tap's player was made from, and whether it plays. */
    private static DataSource sound() throws Exception {
        // mp is a static field, hence f.get(null). sound fails unless the player is in STARTED
        // state, so a tap that built a player but did not start it fails here.
        Field f = MainFragment1.class.getDeclaredField("mp");
        f.setAccessible(true);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) f.get(null));
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        return player.getDataSource();
    }

    private static DataSource raw(int id) {
        // Builds the android.resource URI of a raw resource, in the same form as a player's data
        // source, so the two compare equal when the tab built its player from that resource.
        return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + id);
    }

    private static MainFragment1 fragment(MainActivity main) {
        // Finds the first MainFragment1 among the activity's fragments and fails the test when the
        // orchard tab is not attached.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment1) {
                return (MainFragment1) f;
            }
        }
        throw new AssertionError("no orchard tab");
    }

    /** The open chooser popup, its content laid out as the wrapping popup on a 480 x 800 screen would. */
    private static PopupWindow chooser() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // Nothing lays the popup's content out on its own here. It is measured at most 480 x 800
        // and laid out at its measured size so that row can find view holders.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        return popup;
    }

    private static View row(PopupWindow popup, int position) {
        RecyclerView list = popup.getContentView().findViewById(R.id.orchard_list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and itemView
        // then throws; call chooser first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void arrivalShowsTotalsNoticeOrchardAndStartsMusic() throws Exception {
        // Server version 2 leads to the "发现新版本" dialog asserted below; with version 0,
        // firstStartAsksForStorageThenChecksTheVersion sees no dialog.
        backend.get().setVersion(2, "1.1");
        Host.register(backend.get(), PHONE, "abc12345", "");
        // The 25 beans are paid before arrive, which then skips registration, so the first login
        // already shows them.
        backend.get().payDividend(backend.get().userId(PHONE), 1, "25");
        MainActivity main = arrive(3, 1, 0);

        assertEquals("0", text(main.getWindow().getDecorView(), R.id.sunshine_num));
        assertEquals("25", text(main.getWindow().getDecorView(), R.id.fruits_bean_num));
        // The only credit so far is today's dividend, so today's sum equals the balance of 25.
        assertEquals("25", text(main.getWindow().getDecorView(), R.id.today_fruits_bean_sum));
        assertTrue(text(main.getWindow().getDecorView(), R.id.fram_new_msg_tip).startsWith("果园开园啦"));
        assertEquals(R.mipmap.vineyard_3, background(main));
        assertEquals(View.VISIBLE, shown(main, R.id.chuchong));
        // The user is not verified, so arrival shows the real-name toast.
        assertTrue(ShadowToast.showedToast("您当前还未进行实名认证"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("发现新版本", shadowOf(dialog).getTitle().toString());
        // Arrival starts MusicServer, and pausing the activity through the instrumentation stops
        // it.
        Intent started = shadowOf(main.getApplication()).getNextStartedService();
        assertEquals(MusicServer.class.getName(), started.getComponent().getClassName());

        InstrumentationRegistry.getInstrumentation().callActivityOnPause(main);
        Intent stopped = shadowOf(main.getApplication()).getNextStoppedService();
        assertEquals(MusicServer.class.getName(), stopped.getComponent().getClassName());
    }

    @Test
    public void arrivalBeforeAnyNoticeKeepsTheTipsHint() throws Exception {
        MainActivity main = Host.loginToMain(backend.get(), PHONE, "abc12345");
        assertEquals("", text(main.getWindow().getDecorView(), R.id.fram_new_msg_tip));
    }

    @Test
    public void firstStartAsksForStorageThenChecksTheVersion() throws Exception {
        // Storage is denied, so arrival has to ask for it; the version check is expected only
        // after the grant answer.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        backend.get().setVersion(0, "0.9");
        MainActivity main = arrive(2, 0, 0);
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Host.settle(backend.get());
        assertFalse(ShadowToast.showedToast("权限未开启"));
        // After the grant the check has run and stored versionCode 1. Server version 0 raises no
        // dialog.
        assertEquals(1, SPUtils.getInt("versionCode", 0, main));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void removePestsThenWeedsPlaysAnimatesAndRefreshesTotals() throws Exception {
        MainActivity main = arrive(3, 1, 0);
        // These 5 beans are paid after login, so the balance shows them only after the pest
        // removal refreshes the totals.
        backend.get().payDividend(user, 1, "5");

        // The tap starts chuchong_music and shows the gif at once, before the backend has
        // answered.
        tap(main.findViewById(R.id.chuchong));
        assertEquals(raw(R.raw.chuchong_music), sound());
        assertEquals(View.VISIBLE, shown(main, R.id.chuchong_gif));
        Host.settle(backend.get());
        assertEquals(View.GONE, shown(main, R.id.chuchong));
        assertEquals("5", text(main.getWindow().getDecorView(), R.id.fruits_bean_num));
        assertEquals(R.mipmap.vineyard_4, background(main));
        // The gif is still shown 1900 ms later and gone 100 ms after that, so it hides about two
        // seconds after the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertEquals(View.VISIBLE, shown(main, R.id.chuchong_gif));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, shown(main, R.id.chuchong_gif));

        // Weeds grow later: the user picks the orchard again to see them.
        backend.get().setGrowth(farm, 3, 0, 1, "");
        // A second dividend of 2 brings the balance to 5 + 2 = 7 after the weeding refresh.
        backend.get().payDividend(user, 1, "2");
        // Reopening the chooser and picking row 0 reloads the first orchard with its new weed
        // flag, which shows the vineyard_2 picture.
        tap(main.findViewById(R.id.guoyuan));
        Host.settle(backend.get());
        tap(row(chooser(), 0));
        assertEquals(R.mipmap.vineyard_2, background(main));
        tap(main.findViewById(R.id.chucao));
        assertEquals(raw(R.raw.chucao_music), sound());
        assertEquals(View.VISIBLE, shown(main, R.id.chucao_gif));
        Host.settle(backend.get());
        assertEquals(View.GONE, shown(main, R.id.chucao));
        assertEquals("7", text(main.getWindow().getDecorView(), R.id.fruits_bean_num));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, shown(main, R.id.chucao_gif));
    }

    @Test
    public void harvestRipeOrchardCreditsReward() throws Exception {
        // Status 4 is ripe, so only the harvest button shows.
        MainActivity main = arrive(4, 0, 0);

        tap(main.findViewById(R.id.shouhuo));
        // Harvesting plays music_bg, unlike the pest and weed sounds.
        assertEquals(raw(R.raw.music_bg), sound());
        View gif = main.findViewById(R.id.shouhuo_gif);
        assertEquals(View.VISIBLE, gif.getVisibility());
        assertEquals(R.drawable.putaogif, shadowOf(((ImageView) gif).getDrawable()).getCreatedFromResId());
        Host.settle(backend.get());
        assertEquals("收获成功", Host.toast());
        assertEquals(View.GONE, shown(main, R.id.shouhuo));
        assertEquals(R.mipmap.vineyard_1, background(main));
        // A grape orchard's reward of 11 beans comes over 30 harvests.
        assertEquals("0.37", text(main.getWindow().getDecorView(), R.id.fruits_bean_num));
        // The harvest is the only credit of the day, so today's sum equals the balance, 11 / 30 ≈
        // 0.3667 shown as "0.37".
        assertEquals("0.37", text(main.getWindow().getDecorView(), R.id.today_fruits_bean_sum));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, gif.getVisibility());
    }

    @Test
    public void chooseOrchardListsThemAndShowsThePickedOne() throws Exception {
        Host.register(backend.get(), PHONE, "abc12345", "");
        backend.get().payDividend(backend.get().userId(PHONE), 1, "10");
        MainActivity main = arrive(3, 0, 0);
        // orchards(user).get(1) below relies on a second orchard existing after this call.
        TaskActivityTest.exchange(2);
        // The first orchard ripens one hour from now, in the format yyyy-MM-dd HH:mm:ss. Seconds
        // pass before the row is read, so its countdown reads 00:59:ss.
        String ripeAt = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis() + 3600000));
        backend.get().setGrowth(farm, 3, 0, 0, ripeAt);
        backend.get().setGrowth(backend.get().orchards(user).get(1), 4, 0, 0, "");

        tap(main.findViewById(R.id.guoyuan));
        Host.settle(backend.get());
        PopupWindow popup = chooser();
        assertTrue(popup.isShowing());
        View grape = row(popup, 0);
        assertEquals("葡萄园", text(grape, R.id.list_orchard_name));
        assertEquals(R.mipmap.putao, shadowOf(((ImageView) grape.findViewById(R.id.orchard_icon)).getDrawable()).getCreatedFromResId());
        assertEquals("生长期", text(grape, R.id.list_orchard_state));
        assertEquals(View.VISIBLE, grape.findViewById(R.id.list_orchard_shouhuo_time).getVisibility());
        // Any seconds are accepted, because the clock moves between seeding and reading.
        assertTrue(text(grape, R.id.list_orchard_shouhuo_time).matches("00:59:\\d\\d"));
        View time = grape.findViewById(R.id.list_orchard_shouhuo_time);
        // The countdown view must have a width and end inside its row, so it is not squeezed out
        // or clipped.
        assertTrue(time.getWidth() > 0 && time.getRight() <= grape.getWidth());
        View lychee = row(popup, 1);
        assertEquals("荔枝园", text(lychee, R.id.list_orchard_name));
        assertEquals("成熟期", text(lychee, R.id.list_orchard_state));
        // A ripe orchard hides the time with INVISIBLE, not GONE, so the row keeps its place.
        assertEquals(View.INVISIBLE, lychee.findViewById(R.id.list_orchard_shouhuo_time).getVisibility());

        // Picking a row closes the popup and shows that orchard: lychee at status 4 gives lizhi_6
        // and the harvest button.
        tap(lychee);
        assertFalse(popup.isShowing());
        assertEquals(R.mipmap.lizhi_6, background(main));
        assertEquals(View.VISIBLE, shown(main, R.id.shouhuo));

        tap(main.findViewById(R.id.guoyuan));
        Host.settle(backend.get());
        popup = chooser();
        assertTrue(popup.isShowing());
        // The close button dismisses the chooser without picking anything.
        tap(popup.getContentView().findViewById(R.id.close_select_orchard));
        assertFalse(popup.isShowing());
    }

    @Test
    public void stagePictureAndButtonFollowStatusAndFlags() throws Exception {
        MainActivity main = arrive(2, 0, 0);
        MainFragment1 tab = fragment(main);
        // Picture-name prefixes for types 1 to 6, read as names[type - 1].
        String[] names = {"vineyard", "lizhi", "lingzhi", "renshenguo", "pantao", "tianshanxuelian"};
        // status, hasInsect, hasGrass -> picture suffix, the one button shown (0: none)
        Object[][] cases = {
                {1, 0, 0, "_1", 0}, {2, 1, 1, "_1", 0}, {3, 0, 0, "_4", 0}, {3, 1, 0, "_3", R.id.chuchong},
                {3, 0, 1, "_2", R.id.chucao}, {3, 1, 1, "_3", R.id.chuchong}, {4, 1, 1, "_6", R.id.shouhuo}};
        // Every type and case runs on one tab. setPicArr chooses the picture set before setGuoYuan
        // chooses the stage, and setGuoYuan takes insect, grass, status, not the table's order.
        for (int type = 1; type <= 6; type++) {
            for (Object[] c : cases) {
                tab.setPicArr(type);
                tab.setGuoYuan((int) c[1], (int) c[2], (int) c[0]);
                String where = "type " + type + " case " + c[0] + c[1] + c[2];
                // Compares entry names. For type 2 with case {3, 0, 1}, the background must be
                // "lizhi_2".
                assertEquals(where, names[type - 1] + c[3], main.getResources().getResourceEntryName(background(main)));
                for (int button : new int[]{R.id.chuchong, R.id.chucao, R.id.shouhuo}) {
                    // The case's button must be VISIBLE and the other two GONE; a 0 in the table
                    // means all three are GONE.
                    assertEquals(where, button == (int) c[4] ? View.VISIBLE : View.GONE, shown(main, button));
                }
            }
        }
    }
}
