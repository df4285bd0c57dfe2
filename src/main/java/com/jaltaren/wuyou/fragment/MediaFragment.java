/*
 * Hosts a vertical ViewPager2 of MediaChildAdFragment pages built by MediaAdFragmentAdapter from a
 * list passed in the arguments. It also offers pull-to-refresh and two buttons for the desktop and
 * lock wallpaper actions. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroy. clickView and onResume both take position as the page on screen and read items or
 * pagerAdapter.fragments at that index. MediaRefreshListener and PageChangeListener each receive
 * this fragment. setWallpaper and onRequestPermissionsResult follow the same permission order as
 * the child page.
 */
package com.jaltaren.wuyou.fragment;

import static android.content.pm.PackageManager.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.jzvd.Jzvd;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.adapter.MediaAdFragmentAdapter;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.widget.MyVideoPlayer;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

import java.util.ArrayList;


import app.ad.reward.AdRewardManager;
import app.ui2.MediaRefreshListener;
import main.feature.wallpaper.listener.PageChangeListener;
import app.login.CommonUtils;

public class MediaFragment extends Fragment {

    public Unbinder unbinder;
    @BindView(R.id.rl_setLock)
    public RelativeLayout rl_setLock;
    @BindView(R.id.rl_setDesktop)
    public RelativeLayout rl_setDesktop;
    @BindView(R.id.viewPager)
    public ViewPager2 viewPager2;
    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;
    public MediaAdFragmentAdapter pagerAdapter;
    public int type;
    public ArrayList<MediaDetailsInfo> items = new ArrayList<>();
    public int position = 0;
    public boolean initialized = false;
    /**
     * -1 when the "page" argument is absent.
     */
    public int page = -1;
    public int categoryId;
    public int index = 0;

    /**
     * Same order of checks as MediaChildAdFragment.setWallpaper. Here, though, the storage request
     * answer comes back to this fragment's own onRequestPermissionsResult.
     */
    public final void setWallpaper(MediaDetailsInfo mediaDetailsInfo, int action, int mediaType) {
        boolean canDrawOverlays = CommonUtils.canDrawOverlays(getActivity());
        Log.d("dev", "setWallpaper:media ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && (getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PERMISSION_GRANTED || getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PERMISSION_GRANTED)) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            MyApplication.storagePermissionAsked = true;
        } else if (canDrawOverlays || !(action == 4 || action == 3)) {
            new AdRewardManager(getActivity()).showRewardAd(mediaDetailsInfo.getId(), mediaType == 0 ? mediaDetailsInfo.getMovUrl() : mediaDetailsInfo.getImgUrl(), action, mediaType);
        } else {
            CommonUtils.requestOverlayPermission(getActivity(), 1001);
        }
    }

    @OnClick({R.id.rl_setDesktop, R.id.rl_setLock})
    public void clickView(View view) {
        switch (view.getId()) {
            case R.id.rl_setDesktop:
                // reportView runs right after setWallpaper whatever path it took. For example, a
                // tap that only raises the storage dialog is still reported.
                setWallpaper(this.items.get(this.position), 2, this.type);
                ApiHelper.reportView(this.type + "", this.items.get(this.position).getId());
                return;
            case R.id.rl_setLock:
                setWallpaper(this.items.get(this.position), 3, type);
                ApiHelper.reportView(this.type + "", this.items.get(this.position).getId());
                return;
            default:
                return;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.fragment_media_details, null);
        this.unbinder = ButterKnife.bind(this, view);

        if (getArguments() != null) {
            // The values are cast to int, which unboxes them, so "type" and "position" must be
            // present when there are arguments.
            this.type = (int) getArguments().get("type");
            // The argument list replaces the field, and the pager adapter below is built over this
            // same reference.
            this.items = (ArrayList) getArguments().get("list");
            this.position = (int) getArguments().get("position");
            this.page = getArguments().getInt("page", -1);
            this.categoryId = getArguments().getInt("categoryId");
        }
        this.swipeRefreshLayout.setOnRefreshListener(new MediaRefreshListener(this));
        this.pagerAdapter = new MediaAdFragmentAdapter(getActivity(), this, this.items, this.type);
        // Keeps up to three pages on each side of the current page alive.
        this.viewPager2.setOffscreenPageLimit(3);
        this.viewPager2.setAdapter(this.pagerAdapter);
        this.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        this.viewPager2.registerOnPageChangeCallback(new PageChangeListener(this));
        // false jumps straight to the starting page without scroll animation.
        this.viewPager2.setCurrentItem(this.position, false);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Calling unbind a second time throws IllegalStateException from the generated binding.
        this.unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the player that Jzvd currently tracks when the fragment leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            if (grantResults.length != 0 && grantResults[0] == PERMISSION_GRANTED) {
                if (!CommonUtils.canDrawOverlays(getActivity())) {
                    Toast.makeText(getActivity(), "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    CommonUtils.requestOverlayPermission(getActivity(), 0);
                }
            } else {
                Toast.makeText(getActivity(), "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", getActivity().getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //回到页面时重新播放当前页的视频
        if (pagerAdapter.fragments.containsKey(position) && pagerAdapter.fragments.get(position) != null) {
            MediaChildAdFragment fragment = pagerAdapter.fragments.get(position);
            MediaDetailsInfo info = fragment.info;
            if (info != null && fragment.view != null && info.getLayoutType() == 0 && fragment.type == 0) {
                ((MyVideoPlayer) fragment.findView(R.id.mp_video)).setUp(fragment.info.getMovUrl(), fragment.info.getTitle(), Jzvd.SCREEN_NORMAL);
                ((MyVideoPlayer) fragment.findView(R.id.mp_video)).startVideo();
            }
        }
    }
}
