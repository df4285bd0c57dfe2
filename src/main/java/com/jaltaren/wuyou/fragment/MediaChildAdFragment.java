/*
 * One page of the vertical media pager: it shows a video player or an image with author and title,
 * plus buttons that go through the wallpaper flow or toggle a like. onCreateView reads the type,
 * the item, the page index and the page to autoplay from the arguments, then picks the layout. For
 * layout type 0 it fills in the page and binds five buttons; for any other layout type it only
 * shows frameLayout. Each button goes through ClickHandler to setWallpaper or ApiHelper.setLike.
 * setWallpaper checks storage permission first, then overlay permission for some actions, and only
 * then calls AdRewardManager.showRewardAd.
 */
package com.jaltaren.wuyou.fragment;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.jzvd.Jzvd;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.widget.MyVideoPlayer;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

import app.ad.reward.AdRewardManager;
import app.wallpaper.core.ad.FeedAdLoader;
import main.feature.wallpaper.ad.ClickCallback;
import app.ui2.MediaLikeCallback;
import app.login.CommonUtils;

public class MediaChildAdFragment extends Fragment {

    public Context context;
    public View view;
    //媒体信息
    public MediaDetailsInfo info;
    public MyVideoPlayer videoPlayer;
    /**
     * 0 picks the video layout and player, and any other value picks the image layout.
     * setWallpaper also receives it as mediaType, where 0 sends getMovUrl and anything else sends
     * getImgUrl.
     */
    public int type = 0;
    public int position = 0;
    public ClickCallback clickCallback;
    /** The page's feed ad, loaded once by MediaAdFragmentAdapter.onPageSelected. */
    public FeedAdLoader adLoader;
    /**
     * When this equals position, the page starts playing as soon as it is built. The default of -1
     * never equals a page index of 0 or above.
     */
    public int currentPosition = -1;

    /**
     * Static, with the fragment passed in, so the storage request comes back to that fragment's
     * onRequestPermissionsResult with code 0. Example: with storage granted and no overlay
     * permission, action 2 goes straight to showRewardAd, while action 3 or 4 asks for overlay
     * permission with code 1001. When permission is missing, the action itself is not carried out,
     * and onRequestPermissionsResult does not repeat it, so the user taps again.
     */
    public static void setWallpaper(MediaChildAdFragment mediaChildAdFragment, MediaDetailsInfo mediaDetailsInfo, int action, int mediaType) {
        boolean canDrawOverlays = CommonUtils.canDrawOverlays(mediaChildAdFragment.getActivity());
        Log.d("dev", "setWallpaper:mediachild ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (mediaChildAdFragment.getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED || mediaChildAdFragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED)) {
            // On API 23 and above, a missing read or write permission stops here after asking for
            // both.
            mediaChildAdFragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            MyApplication.storagePermissionAsked = true;
        } else if (canDrawOverlays || !(action == 4 || action == 3)) {
            new AdRewardManager(mediaChildAdFragment.getActivity()).showRewardAd(mediaDetailsInfo.getId(), mediaType == 0 ? mediaDetailsInfo.getMovUrl() : mediaDetailsInfo.getImgUrl(), action, mediaType);
        } else {
            CommonUtils.requestOverlayPermission(mediaChildAdFragment.getActivity(), 1001);
        }
    }

    /**
     * Each bound view gets its own ClickHandler; the argument passed to the constructor is
     * ignored.
     */
    public void bindClick(int id) {
        this.view.findViewById(id).setOnClickListener(new ClickHandler(null));
    }

    /**
     * Needs this.view, which onCreateView sets. MediaFragment.onResume checks view for null before
     * calling this.
     */
    public final View findView(int id) {
        return this.view.findViewById(id);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        if (getArguments() != null) {
            this.type = getArguments().getInt("type");
            // info is used without a null check below, so the "data" argument must be present.
            this.info = (MediaDetailsInfo) getArguments().get("data");
            this.position = getArguments().getInt("position");
            this.currentPosition = getArguments().getInt("currentPosition", -1);
        }
        this.view = layoutInflater.inflate(this.type == 0 ? R.layout.item_video_page : R.layout.item_home_image_page, null);
        this.context = getActivity();

        // Layout type 0 fills in media, texts and buttons and hides frameLayout.
        // Other layout types only make frameLayout visible and bind no clicks.
        if (this.info.getLayoutType() == 0) {
            findView(com.svkj.weatherlib.R.id.frameLayout).setVisibility(View.GONE);
            if (this.type == 0) {
                this.videoPlayer = (MyVideoPlayer) findView(R.id.mp_video);
                ((MyVideoPlayer) findView(R.id.mp_video)).setCoverImageUrl(this.info.getVisitUrl());
                if (this.currentPosition == this.position) {
                    ((MyVideoPlayer) findView(R.id.mp_video)).setUp(this.info.getMovUrl(), this.info.getTitle(), Jzvd.SCREEN_NORMAL);
                    this.videoPlayer.startVideo();
                    // Cleared after autoplay starts. onCreateView reads the value from the
                    // arguments again each time it runs.
                    this.currentPosition = -1;
                }
            } else {//图片
                CommonUtils.loadImage(this.context, this.info.getImgUrl(), (ImageView) findView(R.id.imageView));
            }

            //作者名
            if (!TextUtils.isEmpty(this.info.getAuthorName())) {
                // Shown as "@" plus the name, for example "@abc". An empty author leaves the text
                // the layout already has.
                String author = new StringBuilder("@").append(this.info.getAuthorName()).toString();
                if (!TextUtils.isEmpty(author)) {
                    ((TextView) this.view.findViewById(R.id.tv_author)).setText(author);
                }
            }
            //标题
            if (!TextUtils.isEmpty(this.info.getTitle())) {
                String description = new StringBuilder("#").append(this.info.getTitle()).toString();
                if (!TextUtils.isEmpty(description)) {
                    ((TextView) this.view.findViewById(R.id.tv_description)).setText(description);
                }
            }
            // The selected state mirrors isLike, so the icon reflects the liked state when the
            // page is built.
            findView(R.id.img_collect).setSelected(this.info.isLike());
            bindClick(R.id.ll_transparent);
            bindClick(R.id.ll_collection);
            bindClick(R.id.tv_setDeskTop);
            bindClick(R.id.tv_setLock);
            bindClick(com.hhjz.adlib.R.id.ll_download);
        } else {
            // This branch binds no clicks and sets no media, so setWallpaper and setLike cannot be
            // reached from such a page.
            findView(com.svkj.weatherlib.R.id.frameLayout).setVisibility(View.VISIBLE);
        }
        return this.view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.clickCallback != null) {
            this.clickCallback = null;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released only when both the player and its mediaInterface are set. Image pages never
        // assign videoPlayer.
        if (this.videoPlayer != null && this.videoPlayer.mediaInterface != null) {
            // Released only when both the player and its mediaInterface are set; image pages never
            // assign videoPlayer.
            this.videoPlayer.mediaInterface.release();
        }
    }

    //权限请求结果回调
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // On grant, the overlay permission is requested next if it is missing. On denial or a
            // cancelled (empty) result, the app details settings screen opens so storage can be
            // granted there.
            if (grantResults.length != 0 && grantResults[0] == PERMISSION_GRANTED) {
                // Only grantResults[0] is checked. That is WRITE_EXTERNAL_STORAGE, the first entry
                // in the array setWallpaper requests.
                if (!CommonUtils.canDrawOverlays(getActivity())) {
                    Toast.makeText(getActivity(), "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    CommonUtils.requestOverlayPermission(getActivity(), 0);
                }
            } else {
                Toast.makeText(getActivity(), "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                // NEW_TASK lets the settings screen start from the activity context returned by
                // getActivity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    public class ClickHandler implements View.OnClickListener {
        public ClickHandler(MediaLikeCallback mediaLikeCallback) {
        }

        @Override
        public void onClick(View view) {
            // ll_transparent sends action 4, tv_setDeskTop 2, tv_setLock 3 and ll_download 5, each
            // with this page's type as mediaType. Of these, only actions 3 and 4 need overlay
            // permission in setWallpaper. ll_collection asks for the opposite of the current
            // isLike through ApiHelper.setLike, with a MediaLikeCallback holding this fragment.
            int id = view.getId();
            if (id == R.id.ll_transparent) {
                MediaChildAdFragment.setWallpaper(MediaChildAdFragment.this, MediaChildAdFragment.this.info, 4, MediaChildAdFragment.this.type);
            } else if (id == R.id.tv_setDeskTop) {
                MediaChildAdFragment.setWallpaper(MediaChildAdFragment.this, MediaChildAdFragment.this.info, 2, MediaChildAdFragment.this.type);
            } else if (id == R.id.tv_setLock) {
                MediaChildAdFragment.setWallpaper(MediaChildAdFragment.this, MediaChildAdFragment.this.info, 3, MediaChildAdFragment.this.type);
            } else if (id == com.hhjz.adlib.R.id.ll_download) {
                MediaChildAdFragment.setWallpaper(MediaChildAdFragment.this, MediaChildAdFragment.this.info, 5, MediaChildAdFragment.this.type);
            } else if (id == R.id.ll_collection) {
                ApiHelper.setLike(MediaChildAdFragment.this.info.getId(), !MediaChildAdFragment.this.info.isLike(), MediaChildAdFragment.this.type, new MediaLikeCallback(MediaChildAdFragment.this));
            }
        }
    }
}
