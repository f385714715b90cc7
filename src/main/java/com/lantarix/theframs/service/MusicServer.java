/*
 * Plays one looping background track for as long as the service lives. The first start creates and
 * starts the player, later starts find it already there, and destruction stops and frees it.
 */
package com.lantarix.theframs.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import com.lantarix.theframs.R;

/**
 * 背景音乐：启动后循环播放 music_bg，停止服务时停止并释放
 */
public class MusicServer extends Service {

    private MediaPlayer mediaPlayer;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 重复 startService 不会从头再放
        if (mediaPlayer == null) {
            mediaPlayer = MediaPlayer.create(this, R.raw.music_bg);
            mediaPlayer.setLooping(true);
            mediaPlayer.start();
        }
        // START_NOT_STICKY: if the process is killed, the system does not recreate the service, so
        // music returns only on the next startService.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
