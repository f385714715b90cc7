/*
 * A JUnit ExternalResource. before() prepares each test's environment. after(), which JUnit runs
 * even when the test fails, drains queued main-thread work and then stops the backend. get()
 * returns null until before() has run.
 */
package com.lantarix.theframs;

import android.Manifest;
import android.app.Application;
import android.os.Looper;
import android.support.v4.content.FileProvider;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.util.Map;

import backend.StandInBackend;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host for each test (and for the start): starts a fresh stand-in backend and points the JVM's
 * HTTP proxy at it, so the code's fixed 203.0.113.x addresses reach only this backend; grants the
 * permissions a user would allow and makes the raw sounds known to Robolectric's media player.
 * Use: {@code @Rule public BackendRule backend = new BackendRule();} then {@code backend.get()} for
 * the operator methods (smsCode, addNotice, setVersion, setGrowth, payDividend, setPoundage, ...).
 */
public class BackendRule extends ExternalResource {

    private StandInBackend backend;

    @Override
    protected void before() throws Throwable {
        backend = StandInBackend.startAndRoute();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        for (int raw : new int[]{R.raw.music_bg, R.raw.chucao_music, R.raw.chuchong_music}) {
            // Each sound gets a 500 ms duration and no preparation delay, so MediaPlayer.create on
            // these resources succeeds under Robolectric instead of failing on unknown media.
            ShadowMediaPlayer.addMediaInfo(
                    DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + raw),
                    new ShadowMediaPlayer.MediaInfo(500, 0));
        }
        // FileProvider keeps the storage roots it first saw; each test has storage of its own, as a fresh phone
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The cache is a private static field, so reflection is the only way to reach and empty
        // it.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @Override
    protected void after() {
        // runs what the test left queued, such as ButterKnife re-enabling clicks (a flag shared by all tests)
        shadowOf(Looper.getMainLooper()).idle();
        // Stopped only after the idle, so work that was still queued talks to a running backend.
        backend.stop();
    }

    public StandInBackend get() {
        return backend;
    }
}
