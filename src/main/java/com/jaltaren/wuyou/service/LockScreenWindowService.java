/*
 * Puts a muted, looping full-screen video over the lock screen while the screen is off, and takes
 * it down on unlock. onStartCommand stores the video path and registers one receiver for
 * screen-off and user-present broadcasts. Screen-off calls showWindow, which builds a VideoView
 * and adds it through WindowManager; user-present calls removeWindow. The videoView field is the
 * shared state: it is non-null exactly while the view is attached, so a second screen-off adds
 * nothing.
 */
package com.jaltaren.wuyou.service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.IBinder;
import android.view.WindowManager;
import android.widget.VideoView;

/**
 * 锁屏视频：屏幕关闭时在锁屏上方加一个全屏窗口，循环、静音播放 extra "path" 的视频；解锁后移除。
 */
public class LockScreenWindowService extends Service {
    /**
     * Kept from the last start that carried a path and null until then; showWindow does nothing
     * while it is null.
     */
    public String path;
    public VideoView videoView;
    public BroadcastReceiver screenReceiver;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && intent.getStringExtra("path") != null) {
            path = intent.getStringExtra("path");
        }
        // The receiver is created and registered once per service instance, so later starts only
        // update path.
        if (screenReceiver == null) {
            screenReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                        showWindow();
                    } else {
                        removeWindow();
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_USER_PRESENT);
            registerReceiver(screenReceiver, filter);
        }
        return START_STICKY;
    }

    public void showWindow() {
        if (videoView != null || path == null) return;
        videoView = new VideoView(this);
        videoView.setVideoPath(path);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.setLooping(true);
                mp.setVolume(0, 0);
            }
        });
        videoView.start();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(videoView,
                FloatWindowService.overlayParams(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));
    }

    public void removeWindow() {
        if (videoView != null) {
            ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(videoView);
            // Cleared after removal so the next screen-off builds a fresh view.
            videoView = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (screenReceiver != null) unregisterReceiver(screenReceiver);
        removeWindow();
    }
}
