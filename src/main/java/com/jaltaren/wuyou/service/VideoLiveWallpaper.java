/*
 * Plays wallpaper.mp4 from the external storage root as a live wallpaper. Each engine makes a
 * muted, looping MediaPlayer when its surface appears, pauses and resumes it as visibility
 * changes, and releases it when the surface goes.
 */
package com.jaltaren.wuyou.service;

import android.media.MediaPlayer;
import android.os.Environment;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.IOException;

/**
 * 动态壁纸：循环、静音播放 AdRewardManager 复制到存储根目录的 wallpaper.mp4。
 */
public class VideoLiveWallpaper extends WallpaperService {

    public static File getVideoFile() {
        return new File(Environment.getExternalStorageDirectory(), "wallpaper.mp4");
    }

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    public class VideoEngine extends Engine {
        public MediaPlayer mediaPlayer;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setSurface(holder.getSurface());
            try {
                mediaPlayer.setDataSource(getVideoFile().getPath());
                mediaPlayer.setLooping(true);
                mediaPlayer.setVolume(0, 0);
                // prepare() blocks until the file is ready, so start() can follow at once; an
                // IOException from setDataSource or prepare is only printed.
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Null before a surface exists and after it is destroyed.
            if (mediaPlayer == null) return;
            if (visible) {
                mediaPlayer.start();
            } else {
                mediaPlayer.pause();
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (mediaPlayer != null) {
                mediaPlayer.release();
                // Nulled so a later visibility change does not touch the released player.
                mediaPlayer = null;
            }
        }
    }
}
