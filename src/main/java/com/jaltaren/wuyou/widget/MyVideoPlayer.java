package com.jaltaren.wuyou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jzvd.JZDataSource;
import cn.jzvd.JZMediaInterface;
import cn.jzvd.JZMediaSystem;
import cn.jzvd.JZUtils;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import com.jaltaren.wuyou.MyApplication;
import com.hh.wallpaper.tutu.R;

import java.lang.reflect.Constructor;

import lib.common.image.util.ImageTransform;

//子类继承JzvdStd
public class MyVideoPlayer extends JzvdStd {

    public Context context;

    // JiaoZi's full-screen button builds the placeholder it leaves in the page through this one.
    public MyVideoPlayer(Context context) {
        this(context, null);
    }

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_PARENT);
    }

    @Override
    public void setUp(String url, String title, int screen) {
        // super.setUp runs twice: first with the raw url, then with the proxied or unchanged one.
        // url must be non-null for startsWith.
        super.setUp(url, title, screen);
        //这里面处理代理逻辑
            if (url.startsWith("http")) {
                String proxyUrl = MyApplication.getProxy(context).getProxyUrl(url, true);
                super.setUp(proxyUrl, title, screen);
            } else {
                super.setUp(url, title, screen);
            }

    }

    @Override
    public void startVideo() {
        // A full-screen player that is not over the decor view yet opens a second MyVideoPlayer
        // there with the same source and starts it; one already there (the full-screen button
        // moves the player itself) starts in place. Errors are only printed, and the steps after
        // the try still run.
        if (screen == SCREEN_FULLSCREEN && getParent() != JZUtils.scanForActivity(context).getWindow().getDecorView()) {
            JZDataSource dataSource = this.jzDataSource;
            if (TOOL_BAR_EXIST) {
                JZUtils.getWindow(context).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Orientation and fullscreen preparation happen before the overlay is added.
            JZUtils.setRequestedOrientation(context, FULLSCREEN_ORIENTATION);
            JZUtils.hideSystemUI(context);
            ViewGroup vp = (ViewGroup) (JZUtils.scanForActivity(context).getWindow().getDecorView());
            try {
                Constructor<MyVideoPlayer> constructor = MyVideoPlayer.class.getConstructor(Context.class);
                Jzvd jzvd = constructor.newInstance(context);
                vp.addView(jzvd, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                jzvd.setUp(dataSource, SCREEN_FULLSCREEN,
                        JZMediaSystem.class);
                jzvd.startVideo();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            onStateNormal();
            startLayout.setVisibility(VISIBLE);
        } else {
            super.startVideo();
            startLayout.setVisibility(GONE);
        }
        updatePlayIcon();
    }

    @Override
    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro, int thumbImg, int bottomPro, int retryLayout) {
        super.setAllControlsVisiblity(topCon, bottomCon, startBtn, loadingPro, thumbImg, bottomPro, retryLayout);
        // Hides the bottom progress bar and the loading spinner after every change from super.
        bottomProgressBar.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.GONE);
    }

    public boolean isStatePlaying(){
        // STATE_PAUSE is handled separately by the click listeners.
        return state == STATE_PREPARING
                 || state == STATE_PLAYING
                || state == STATE_IDLE;
    }

    public RelativeLayout touchHelpLayout;
    public LinearLayout startLayout;
    /**
     * Icon reflects isStatePlaying at the moment of the call, so callers refresh it after each
     * state change.
     */
    public final void updatePlayIcon() {
        if (isStatePlaying()) {
            startImage.setBackgroundResource(R.mipmap.video_play_parse);
        } else {
            startImage.setBackgroundResource(R.mipmap.stop);
        }
    }

    public ImageView startImage;

    @Override
    public void init(Context context) {
        super.init(context);
        // Looked up after super.init(context) has run.
        touchHelpLayout = findViewById(R.id.rl_touch_help);
        startLayout = findViewById(R.id.ll_start);
        startImage = findViewById(R.id.iv_start);
        updatePlayIcon();
        // Both listeners share one rule: playing pauses via Jzvd.goOnPlayOnPause(), STATE_PAUSE resumes
        // via Jzvd.goOnPlayOnResume(), anything else calls startVideo(); the icon is refreshed
        // afterwards.
        touchHelpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStatePlaying()) {
                    Jzvd.goOnPlayOnPause();
                } else if(state == STATE_PAUSE){
                    Jzvd.goOnPlayOnResume();
                }else {
                    startVideo();
                }
                updatePlayIcon();
            }
        });
        startLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStatePlaying()) {
                    Jzvd.goOnPlayOnPause();
                } else if(state == STATE_PAUSE){
                    Jzvd.goOnPlayOnResume();
                }else {
                    startVideo();
                }
                updatePlayIcon();
            }
        });
    }

    @Override
    public void onCompletion() {
        // Replaces super's behaviour: hides the poster and restarts mediaInterface from 0. With a
        // null mediaInterface, nothing but the hide happens.
        posterImageView.setVisibility(View.GONE);
        JZMediaInterface mediaInterface = this.mediaInterface;
        if (mediaInterface != null) {
            mediaInterface.seekTo(0);
            mediaInterface.start();
        }
    }

    public void setCoverImageUrl(String url) {
        posterImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final Context context = getContext();
        final ImageView view = posterImageView;
        RequestManager requestManager = Glide.with(context);
        // Loaded as a bitmap with memory and disk caching off, so every call fetches the image
        // again.
        requestManager.asBitmap().load(url)
                .apply(
                        new RequestOptions().centerCrop().skipMemoryCache(true)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .transform(new ImageTransform(context,5, 6))
                ).into(view);

    }


}
