/*
 * Shows the videos passed in the launching Intent as full-screen pages in a vertical RecyclerView,
 * starting at the given index. A PagerSnapHelper settles each scroll on one item, and
 * bindViewHolder makes every item as tall as the list, so scrolling moves one video at a time.
 * VideoAdapter binds each MediaDetailsInfo to a VideoViewHolder's player and cover image, and only
 * the item at the activity's position field starts playing on bind. checkStoragePermission gates
 * the reward ad: storage permission first (API 23+), then overlay permission, and only then the ad
 * with the video's id, URL and action. Playback is paused in onPause, and analytics are told of
 * each pause and resume.
 */
package com.jaltaren.wuyou.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jzvd.Jzvd;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.adapter.video.BaseRecAdapter;
import com.jaltaren.wuyou.adapter.video.BaseRecViewHolder;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.widget.MyVideoPlayer;
import com.hh.wallpaper.tutu.R;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import app.ad.reward.AdRewardManager;
import app.callbacks.VideoBackClickListener;
import app.callbacks.VideoTransparentClickListener;
import app.callbacks.VideoDesktopClickListener;
import app.callbacks.VideoLockScreenClickListener;
import app.callbacks.VideoScrollListener;
import app.login.CommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频预览界面
 */
public class VideoDetailsActivity extends AppCompatActivity {

    /**
     * Start index used when the Intent carries no extras.
     */
    public static final int DEFAULT_VALUE = 0;

    @BindView(R.id.rv_page2)
    public RecyclerView rvPage2;

    /**
     * Replaced by the Intent's list in onCreate before the adapter is built over it, so the
     * adapter sees the launched list and not the empty one.
     */
    public List<MediaDetailsInfo> videos;

    /**
     * Index scrolled to in onCreate, and the only item bindViewHolder autostarts.
     */
    public int position = DEFAULT_VALUE;

    public PagerSnapHelper snapHelper;

    public VideoDetailsActivity.VideoAdapter adapter;
    public LinearLayoutManager layoutManager;

    /**
     * 检测存储权限, then the overlay; the video and the action (2 desktop, 3 lock screen, 4
     * transparent) go to the reward ad only when both are granted.
     */
    public final void checkStoragePermission(MediaDetailsInfo info, int action) {

        // Checked once before the version branch, so both the API 23+ path and the older path use
        // the same overlay result.
        boolean hasPer = CommonUtils.canDrawOverlays(getApplicationContext());

        // Runtime storage permissions exist only from API 23, so older devices go straight to the
        // overlay check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // The flag is a static shared through MyApplication; when it is set, no system
                // dialog is shown and a toast points the user to settings instead.
                if (MyApplication.storagePermissionAsked) {
                    Toast.makeText(this, "请前往设置授权使用文件读写权限", Toast.LENGTH_LONG).show();
                } else {
                    //申请WRITE_EXTERNAL_STORAGE权限
                    ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                    }, 0);
                }
                MyApplication.storagePermissionAsked = false;
            } else {
                if (!hasPer) {
                    Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    // This call ends after the request, and no ad is shown; the user has to tap
                    // again once the overlay permission is granted.
                    CommonUtils.requestOverlayPermission(this, 1001);
                } else {
                    //激励广告
                    new AdRewardManager(this).showRewardAd(info.getId(), info.getMovUrl(), action, 0);
                }
            }
        } else {
            if (!hasPer) {
                Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                CommonUtils.requestOverlayPermission(this, 1001);
            } else {
                //激励广告
                new AdRewardManager(this).showRewardAd(info.getId(), info.getMovUrl(), action, 0);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the layout draw beneath the status bar, which is then made transparent, so the
        // video fills the whole screen.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //设置状态栏透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        //隐藏ActionBar
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_video_details);
        // Must follow setContentView so rvPage2 is found; the snap helper and adapter below use
        // it.
        ButterKnife.bind(VideoDetailsActivity.this);
        videos = new ArrayList<>();
        if (getIntent().getExtras() != null) {
            // Callers must supply both "videos" and "position" whenever they pass extras; a
            // missing "position" unboxes null and throws NullPointerException.
            videos = (List<MediaDetailsInfo>) getIntent().getExtras().get("videos");
            position = (int) getIntent().getExtras().get("position");
        }
        snapHelper = new PagerSnapHelper();
        // Snapping stops each fling on exactly one child; with full-height items this behaves like
        // a vertical pager.
        snapHelper.attachToRecyclerView(rvPage2);
        adapter = new VideoAdapter(videos);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        rvPage2.setLayoutManager(layoutManager);
        rvPage2.setAdapter(adapter);
        // These buttons belong to the activity layout, not to an item, so each listener gets the
        // whole activity to find the current video.
        findViewById(R.id.tv_setDeskTop).setOnClickListener(new VideoDesktopClickListener(this));
        findViewById(R.id.tv_setLock).setOnClickListener(new VideoLockScreenClickListener(this));

        rvPage2.addOnScrollListener(new VideoScrollListener(this));

        // Runs after the adapter and layout manager are set, so the start item is the first one
        // laid out and bound; with position 5, item 5 is shown and autoplayed.
        rvPage2.scrollToPosition(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses whichever Jzvd player is playing so sound stops when the screen leaves the
        // foreground.
        Jzvd.goOnPlayOnPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 0, used by checkStoragePermission, is handled.
        switch (requestCode) {
            case 0:
                // Only the first result is read, which matches WRITE_EXTERNAL_STORAGE as listed
                // first in the request; an empty array from an interrupted request counts as
                // denial.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {//第一个权限没有被允许
                    Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    // Needed because the settings screen is started as a separate task from this
                    // activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Storage is now granted, so the overlay permission is asked next; no ad is
                    // shown here and the user must tap the action again.
                    boolean hasPer = CommonUtils.canDrawOverlays(getApplicationContext());
                    if (!hasPer) {
                        Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                        CommonUtils.requestOverlayPermission(this, 0);
                    }
                }

        }
    }

    /**
     * Inner class so binding can read the activity's position and use it as context; the activity
     * field exposes the outer instance to listeners given the adapter.
     */
    public class VideoAdapter extends BaseRecAdapter {
        public final VideoDetailsActivity activity = VideoDetailsActivity.this;

        public VideoAdapter(List<MediaDetailsInfo> data) {
            super(data);
        }

        @Override
        public BaseRecViewHolder createViewHolder() {
            // Inflated without a parent view, so the item's height is set in bindViewHolder.
            return new VideoViewHolder(LayoutInflater.from(VideoDetailsActivity.this).inflate(R.layout.item_video_page, null));
        }

        @Override
        public void bindViewHolder(BaseRecViewHolder holder, Object data, int position) {
            VideoViewHolder vh = (VideoViewHolder) holder;
            MediaDetailsInfo info = (MediaDetailsInfo) data;

            // Forces each item to the full list height, which is what makes one video fill the
            // screen and the snap helper page one at a time.
            vh.itemView.getLayoutParams().height = RecyclerView.LayoutParams.MATCH_PARENT;
            // Set on every bind because holders are recycled and may still carry a previous video.
            vh.player.setUp(info.getMovUrl(), info.getTitle(), 0);
            // Items bound because they scroll into view are only prepared; e.g. launched at
            // position 3, binding item 3 starts it while items 2 and 4 stay idle.
            if (position == VideoDetailsActivity.this.position) {
                vh.player.startVideo();
            }
            // 加载封面图
            Glide.with(VideoDetailsActivity.this).load(info.getVisitUrl()).into(vh.player.posterImageView);

            // Gets the adapter rather than the activity; the adapter's activity field leads back
            // to this screen.
            vh.backLayout.setOnClickListener(new VideoBackClickListener(this));
            // Built per bind so a recycled holder's transparent tap acts on the item it shows now.
            vh.transparentLayout.setOnClickListener(new VideoTransparentClickListener(this, info));
        }
    }

    /**
     * Looks the three views up once per inflated item so binding does no view searches.
     */
    public class VideoViewHolder extends BaseRecViewHolder {
        public MyVideoPlayer player;
        public RelativeLayout backLayout;
        public LinearLayout transparentLayout;

        public VideoViewHolder(View view) {
            super(view);
            player = view.findViewById(R.id.mp_video);
            backLayout = view.findViewById(R.id.ll_back);
            transparentLayout = view.findViewById(R.id.ll_transparent);

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pairs with the analytics call in onPause.
        MobclickAgent.onResume(this);
    }
}
