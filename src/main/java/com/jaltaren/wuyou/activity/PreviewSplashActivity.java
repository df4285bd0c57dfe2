package com.jaltaren.wuyou.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.jaltaren.wuyou.MainActivity;
import com.jaltaren.wuyou.base.BaseActivity;
import com.hh.wallpaper.tutu.R;


/**
 * Loops a bundled splash video until the user taps through to the main and login screens.
 */
public class PreviewSplashActivity extends BaseActivity {

    @BindView(R.id.myVideoView)
    public VideoView videoView;

    @BindView(R.id.img_go)
    public TextView img_go;
    public int lastPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_preview_splash;
    }

    @Override
    public void init() {
        useDefaultStyle = false;
        String path = new StringBuilder("android.resource://").append(getPackageName()).append("/").append(R.raw.splash_video).toString();
        // The listener is set before setVideoURI so that start runs only after the video is
        // prepared.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                videoView.start();
            }
        });
        videoView.setVideoURI(Uri.parse(path));

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Rewinding and restarting on completion makes the video loop.
                videoView.seekTo(0);
                videoView.start();
            }
        });
        img_go.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // MainActivity starts first, so it sits beneath the login screen once this
                // activity finishes.
                startActivity(new Intent(PreviewSplashActivity.this, MainActivity.class));
                startActivity(new Intent(PreviewSplashActivity.this, LoginByWxActivityNew.class).
                        putExtra("isFromSplash", true));//跳到登录页面
                finish();
            }
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // The position saved here is restored in onResume. On the first resume it is 0, so
        // playback begins at the start.
        lastPosition = videoView.getCurrentPosition();
        videoView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        videoView.seekTo(lastPosition);
        videoView.start();
    }
}
