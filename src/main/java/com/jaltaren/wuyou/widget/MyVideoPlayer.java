package com.jaltaren.wuyou.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.jaltaren.wuyou.MyApplication;
import com.hh.wallpaper.tutu.R;

import java.lang.reflect.Constructor;

import lib.common.image.util.ImageTransform;
import player.core.MediaInterface;
import player.core.PlayerUtils;
import player.core.VideoSource;

import lib.media.loader.ImageLoader;
import lib.media.loader.ImageRequestBuilder;
import lib.media.loader.ImageRequestManager;
import lib.media.loader.engine.cache.DiskCachePolicy;
import lib.media.loader.request.ImageRequestOptions;

//子类继承JzvdStd
public class MyVideoPlayer extends JzvdStd {

    public Context context;

    public MyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        Jzvd.setVideoImageDisplayType(1);
    }

    @Override
    public void A(String url, String title, int screen) {
        // super.A runs twice: first with the raw url, then with the proxied or unchanged one. url
        // must be non-null for startsWith.
        super.A(url, title, screen);
        //这里面处理代理逻辑
            if (url.startsWith("http")) {
                String proxyUrl = MyApplication.getProxy(context).getProxyUrl(url, true);
                super.A(proxyUrl, title, screen);
            } else {
                super.A(url, title, screen);
            }

    }

    @Override
    public void G() {
        // Opens a second MyVideoPlayer over the whole activity decor view with the same source and
        // starts it there. Errors are only printed, and the steps after the try still run.
        if (b_3 == 1) {
            Context context = this.context;
            VideoSource dataSource = this.c;
            if (L) {
                PlayerUtils.getWindow(context).setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
            // Orientation and fullscreen preparation happen before the overlay is added.
            PlayerUtils.setRequestedOrientation(context, M);
            PlayerUtils.prepareFullscreen(context);
            ViewGroup vp = (ViewGroup) (PlayerUtils.findActivity(context).getWindow().getDecorView());
            try {
                Constructor<MyVideoPlayer> constructor = ((Class<MyVideoPlayer>) MyVideoPlayer.class).getConstructor(Context.class);
                Jzvd jzvd = constructor.newInstance(context);
                vp.addView(jzvd, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                jzvd.z(dataSource, 1,
                        JZMediaSystem.class);
                jzvd.G();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            s();
            startLayout.setVisibility(VISIBLE);
        } else {
            super.G();
            startLayout.setVisibility(GONE);
        }
        updatePlayIcon();
    }

    @Override
    public void S(int progress, int seekProgress, int currentTime, int totalTime, int curBufferProgress, int seekTime, int totalProgress) {
        super.S(progress, seekProgress, currentTime, totalTime, curBufferProgress, seekTime, totalProgress);
        // Hides T and U after every progress update from super.
        T.setVisibility(View.GONE);
        U.setVisibility(View.GONE);
    }

    public boolean isStatePlaying(){
        // Codes 1, 4 and -1 count as playing; 5 is handled separately by the click listeners.
        return a_4 == 1
                 || a_4 == 4
                || a_4 == -1;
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
    public void k(Context context) {
        super.k(context);
        // Looked up after super.k(context) has run.
        touchHelpLayout = (RelativeLayout) findViewById(R.id.rl_touch_help);
        startLayout = (LinearLayout) findViewById(R.id.ll_start);
        startImage = (ImageView) findViewById(R.id.iv_start);
        updatePlayIcon();
        // Both listeners share one rule: playing pauses via Jzvd.i(), code 5 resumes via Jzvd.j(),
        // anything else calls G(); the icon is refreshed afterwards.
        touchHelpLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStatePlaying()) {
                    Jzvd.i();
                } else if(a_4 == 5){
                    Jzvd.j();
                }else {
                    G();
                }
                updatePlayIcon();
            }
        });
        startLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStatePlaying()) {
                    Jzvd.i();
                } else if(a_4 == 5){
                    Jzvd.j();
                }else {
                    G();
                }
                updatePlayIcon();
            }
        });
    }

    @Override
    public void l() {
        // Replaces super's behaviour: hides W and restarts e from 0. With a null e, nothing but
        // the hide happens.
        W.setVisibility(View.GONE);
        MediaInterface mediaInterface = this.e;
        if (mediaInterface != null) {
            mediaInterface.seekTo(0);
            mediaInterface.start();
        }
    }

    public void setCoverImageUrl(String url) {
        W.setScaleType(ImageView.ScaleType.CENTER_CROP);
        final Context context = getContext();
        final ImageView view = W;
        ImageRequestManager options = ImageLoader.with(context);
        // Loaded as a bitmap with memory and disk caching off, so every call fetches the image
        // again.
        new ImageRequestBuilder(options.loader, options, Bitmap.class, options.context).apply(ImageRequestManager.BITMAP_OPTIONS).load(url)
                .apply(
                        new ImageRequestOptions().centerCrop().skipMemoryCache(true)
                                .diskCacheStrategy(DiskCachePolicy.NONE)
                                .transform(new ImageTransform(context,5, 6), true)
                ).into(view);

    }


}
