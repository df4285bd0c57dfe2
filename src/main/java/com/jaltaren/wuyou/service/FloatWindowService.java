/*
 * Runs the transparent wallpaper overlay. onStartCommand reads path and mediaType, drops any
 * earlier window, builds an ImageView or a looping VideoView, adds it at half opacity, and
 * registers the control receiver once. onControl then changes the same params, volume and
 * mediaPlayer that the start set up. onDestroy unregisters the receiver and removes the window.
 * START_STICKY lets the system restart the service, and a restart with no intent shows nothing.
 */
package com.jaltaren.wuyou.service;

import android.app.Service;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.IBinder;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.VideoView;

import java.io.IOException;

/**
 * 透明壁纸：盖在所有应用上方、不接收触摸的全屏窗口，显示 extra "path" 的视频（循环播放），
 * mediaType 为 1 时显示图片。TransparentSettingActivity 的广播调节透明度（VIDEO_CONTROL_TRANSPARENT,
 * "transparent" 0-90 %）和音量（VIDEO_CONTROL_VOLUME, "volume" 0-100）；ACTION_SET_WALLPAPER 把图片设为桌面壁纸。
 */
public class FloatWindowService extends Service {
    /**
     * Kept so ACTION_SET_WALLPAPER can decode the same image file again.
     */
    public String path;
    public int mediaType;
    public View window;
    /**
     * The same object is changed and passed to updateViewLayout when the transparency changes.
     */
    public WindowManager.LayoutParams params;
    /**
     * Set only once the video is prepared and cleared along with the window; it stays null for
     * images.
     */
    public MediaPlayer mediaPlayer;
    /** The settings screen starts at 50 % transparency and volume 0. */
    public float volume = 0;
    public BroadcastReceiver controlReceiver;

    /** A full-screen overlay window; LockScreenWindowService uses it too. */
    public static WindowManager.LayoutParams overlayParams(int flags) {
        // Android 8 and later require TYPE_APPLICATION_OVERLAY for app overlay windows; older
        // releases use TYPE_PHONE.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
                flags | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_FULLSCREEN,
                PixelFormat.TRANSLUCENT);
        return params;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null || intent.getStringExtra("path") == null) return START_NOT_STICKY;
        path = intent.getStringExtra("path");
        mediaType = intent.getIntExtra("mediaType", 0);
        // A second start replaces the shown window instead of stacking a new one over it.
        removeWindow();
        if (mediaType == 1) {
            ImageView imageView = new ImageView(this);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // decodeFile returns null for an unreadable file, which leaves the window empty.
            imageView.setImageBitmap(BitmapFactory.decodeFile(path));
            window = imageView;
        } else {
            VideoView videoView = new VideoView(this);
            videoView.setVideoPath(path);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mediaPlayer = mp;
                    mp.setLooping(true);
                    // A volume set by broadcast before preparation is applied here. If none was
                    // sent it is 0, so the video starts muted.
                    mp.setVolume(volume, volume);
                }
            });
            videoView.start();
            window = videoView;
        }
        // action_full_screen_touch_disable: touches go through to the apps below.
        params = overlayParams(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        // This equals onControl's result for its default transparency of 50: (100 - 50) / 100.
        params.alpha = 0.5f;
        getWindowManager().addView(window, params);
        // The receiver is registered once per service instance, and later starts reuse it.
        if (controlReceiver == null) {
            controlReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    onControl(intent);
                }
            };
            IntentFilter filter = new IntentFilter("VIDEO_CONTROL_TRANSPARENT");
            filter.addAction("VIDEO_CONTROL_VOLUME");
            filter.addAction("ACTION_SET_WALLPAPER");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Not exported: only broadcasts from this app reach the receiver.
                registerReceiver(controlReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(controlReceiver, filter);
            }
        }
        return START_STICKY;
    }

    public void onControl(Intent intent) {
        if ("VIDEO_CONTROL_TRANSPARENT".equals(intent.getAction()) && window != null) {
            // Example: transparent 30 gives alpha 0.7, and 90 gives 0.1.
            params.alpha = (100 - intent.getIntExtra("transparent", 50)) / 100f;
            getWindowManager().updateViewLayout(window, params);
        } else if ("VIDEO_CONTROL_VOLUME".equals(intent.getAction())) {
            // Example: volume 40 gives 0.4. The value is stored even without a player, so
            // onPrepared can apply it later.
            volume = intent.getIntExtra("volume", 0) / 100f;
            if (mediaPlayer != null) mediaPlayer.setVolume(volume, volume);
        } else if ("ACTION_SET_WALLPAPER".equals(intent.getAction()) && mediaType == 1) {
            try {
                WallpaperManager.getInstance(this).setBitmap(BitmapFactory.decodeFile(path));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public WindowManager getWindowManager() {
        return (WindowManager) getSystemService(WINDOW_SERVICE);
    }

    public void removeWindow() {
        if (window != null) {
            getWindowManager().removeView(window);
            window = null;
            mediaPlayer = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only after a start that carried a path.
        if (controlReceiver != null) unregisterReceiver(controlReceiver);
        removeWindow();
    }
}
