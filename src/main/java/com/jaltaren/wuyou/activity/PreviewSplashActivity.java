package com.jaltaren.wuyou.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;

import com.jaltaren.wuyou.MainActivity;
import com.jaltaren.wuyou.base.BaseActivity;
import com.hh.wallpaper.tutu.R;

import com.github.gzuliyujiang.oaid.DeviceID;

import app.callbacks.AppConfigCallback;
import app.callbacks.LoginTokenCallback;
import app.callbacks.OaidCallback;
import app.callbacks.SplashUserInfoCallback;
import app.login.UserPrefs;
import app.net.ApiClient;
import util.ApiHelper;

/**
 * The launcher. Loops a bundled splash video while it asks for the OAID and signs in (a visitor
 * login without a saved token, else the user's info), then stores the server's config and opens the
 * main screen; a tap on img_go goes on to the main and login screens at once.
 */
public class PreviewSplashActivity extends BaseActivity {
    public static final String TAG = PreviewSplashActivity.class.getSimpleName();

    @BindView(R.id.myVideoView)
    public VideoView videoView;

    @BindView(R.id.img_go)
    public TextView img_go;
    public int lastPosition = 0;

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            startMainActivity();
        }
    };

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
                startActivity(new Intent(PreviewSplashActivity.this, LoginActivity.class).
                        putExtra("isFromSplash", true));//跳到登录页面
                finish();
            }
        });
        DeviceID.getOAID(this, new OaidCallback(this));
        if (TextUtils.isEmpty(UserPrefs.getToken(this))) {
            ApiHelper.visitorLogin(new LoginTokenCallback(this));
        } else {
            ApiHelper.getUserInfo(UserPrefs.getUserId(this), new SplashUserInfoCallback(this));
        }
    }

    /**
     * The main screen reads the server's config, so it is fetched and stored first.
     */
    public void startMainActivity() {
        ApiHelper.request(ApiClient.getInstance().getAppConfig(), new AppConfigCallback(this), null);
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
