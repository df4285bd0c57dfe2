/*
 * Shows a vertical ViewPager2 feed of media: videos when the "type" argument is 0, images
 * otherwise. Batches are loaded from the server and appended to mediaList, which is shared with
 * MediaAdFragmentAdapter. Page selection updates selectedIndex, counts switches to trigger inner
 * ads, and loads the next batch at the last item. It also preloads the next video and reports
 * views. The desktop and lock buttons call applyWallpaper, which requests missing permissions
 * before showing a reward ad; onRequestPermissionsResult continues that chain. refreshVipState
 * shows or hides a VIP banner, and slideVip slides it aside.
 */
package com.jaltaren.wuyou.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import cn.jzvd.Jzvd;

import app.ad.reward.AdRewardManager;
import app.net.ApiClient;
import app.net.callback.ApiCallback;
import app.ui2.HomeAnimationListener;
import app.login.CommonUtils;
import app.login.UserPrefs;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.adapter.MediaAdFragmentAdapter;
import com.jaltaren.wuyou.bean.ImageListBean;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.bean.VideoListBean;
import com.hh.wallpaper.tutu.R;
import com.hhjz.adlib.HHADSDK;

import util.ApiHelper;

import java.util.ArrayList;

public class HomeChildFragment extends Fragment {

    public static final int initialPosition = 0;
    /**
     * The same list object is handed to the adapter. loadMedia appends to it or, during a
     * pull-to-refresh, clears it; selectedIndex indexes into it.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();
    /**
     * Read from the "type" argument and stays 0 when there are no arguments. 0 selects videos
     * (VideoListBean); any other value selects images (ImageListBean).
     */
    public int mediaType;
    public ViewPager2 viewPager;

    /**
     * Stays -1 until the first onPageSelected with a non-empty list. The wallpaper buttons use it
     * to pick the current item.
     */
    public int selectedIndex = -1;
    /**
     * slideVip reads this to choose direction: true slides the banner 90dp left, false slides it
     * back.
     */
    public boolean slideIn = true;
    public ConstraintLayout vipLayout;
    /**
     * 0 means not yet captured; slideVip records the banner's left edge on its first call.
     */
    public int vipOriginLeft;
    public int vipCloseClicks = 0;
    public View vipCloseView;
    public MediaDetailsInfo firstInfo;
    public SwipeRefreshLayout swipeRefresh;
    public RelativeLayout setLockLayout;
    public RelativeLayout setDesktopLayout;
    /**
     * Counts changes of the selected page; an inner ad loads whenever it is a multiple of the
     * configured force-ad count.
     */
    public int switchCount=0;
    public MediaAdFragmentAdapter adapter;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_child, null);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        viewPager = view.findViewById(R.id.viewPager);
        setDesktopLayout =  view.findViewById(R.id.rl_setDesktop);
        setLockLayout =  view.findViewById(R.id.rl_setLock);
        vipLayout = view.findViewById(R.id.rl_vip);
        vipCloseView = view.findViewById(R.id.vip_close);
        vipCloseView.setOnClickListener(new View.OnClickListener() {
            // vipCloseClicks is post-incremented. Click 1 sees 0 and collapses the banner. Click 2
            // always opens login/VIP. From click 3 on, an even current millisecond opens
            // login/VIP, and an odd one collapses again.
            @Override
            public void onClick(View v) {
                // 第一次点击收起，之后跳转或随机收起
                if (vipCloseClicks++ == 0) {
                    slideVip(HomeChildFragment.this);
                } else if (vipCloseClicks == 2) {
                    UserPrefs.launchLoginOrVip(getActivity(), 1);
                } else if (System.currentTimeMillis() % 2 == 0) {
                    UserPrefs.launchLoginOrVip(getActivity(), 1);
                } else {
                    slideVip(HomeChildFragment.this);
                }
            }
        });
        if (getArguments() != null) {
            mediaType = getArguments().getInt("type");
        }
        if (mediaType == 0) {
            //首页显示一张图
            MediaDetailsInfo info = null;
            // The cached first item is stored as JSON; if it is empty or fails to parse to a
            // non-null object, the feed starts empty.
            String firstData = getActivity().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA",
                    Context.MODE_PRIVATE).getString("homeFirstData", null);
            if (!TextUtils.isEmpty(firstData)) {
                info = CommonUtils.fromJson(firstData, MediaDetailsInfo.class);
            }
            firstInfo = info;
            if (firstInfo != null) {
                mediaList.add(firstInfo);
            }
        }
        view.findViewById(R.id.rl_setDesktop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes style 2 for the desktop button. applyWallpaper requests overlay
                // permission only for styles 3 and 4, so this path needs only storage permission.
                applyWallpaper(HomeChildFragment.this, mediaList.get(selectedIndex), 2,mediaType);
            }
        });
        view.findViewById(R.id.rl_setLock).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Style 3 (the lock button) also needs overlay permission before the reward ad is
                // shown.
                applyWallpaper(HomeChildFragment.this, mediaList.get(selectedIndex), 3,mediaType);
            }
        });
        adapter = new MediaAdFragmentAdapter(getActivity(), this, mediaList, mediaType);
        viewPager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one attached, so nearby items stay
        // ready.
        viewPager.setOffscreenPageLimit(5);
        //设置垂直滑动
        viewPager.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                System.out.println("移动=======state" + state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selections before any data arrives are ignored, so selectedIndex stays -1.
                if (mediaList.size() == 0) {
                    return;
                }
                // Re-selecting the same position does not count. The first real selection counts,
                // because -1 differs from 0.
                if (selectedIndex != position) {
                    switchCount++;
                }
                selectedIndex = position;
                adapter.onPageSelected(position);
                // Example: with a force count of 3, ads load on switches 3, 6, 9 and so on.
                if(switchCount%UserPrefs.getAppConfig(getActivity()).getForceAdICount()==0){
                    AdRewardManager adRewardManager = new AdRewardManager(getActivity());
                    adRewardManager.loadInnerAd();
                }
                System.out.println("onPageSelected===" + selectedIndex);
                // Reaching the last item fetches the next batch, e.g. selecting index 9 of a
                // 10-item list.
                if (selectedIndex == mediaList.size() - 1) {
                    loadMedia();
                }
                //预加载下一个视频
                if (selectedIndex + 1 < mediaList.size() && mediaList.get(selectedIndex + 1).getLayoutType() == 0) {
                    // Only URLs starting with "http" (including https) go to the caching proxy;
                    // empty or other URLs are skipped.
                    if (!TextUtils.isEmpty(mediaList.get(selectedIndex + 1).getMovUrl()) &&
                            mediaList.get(selectedIndex + 1).getMovUrl().startsWith("http")) {
                        //缓存视频
                        MyApplication.getProxy(getActivity()).preload(mediaList.get(selectedIndex + 1).getMovUrl(), 10);
                    }
                }
                // For layout type 0 items, the view is reported to the server and the current id
                // and type are kept in MyApplication.
                if (mediaList.get(selectedIndex).getLayoutType() == 0) {
                    ApiHelper.reportView(mediaType+"",mediaList.get(selectedIndex).getId());
                    MyApplication.currentVideoId = mediaList.get(selectedIndex).getId();
                    MyApplication.appFlag = mediaType;
                }
                // Both wallpaper buttons appear only for layout type 0 items; other items hide
                // them.
                setLockLayout.setVisibility(mediaList.get(selectedIndex).getLayoutType() == 0 ? View.VISIBLE : View.GONE);
                setDesktopLayout.setVisibility(mediaList.get(selectedIndex).getLayoutType() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (mediaType == 0) {
                    // For the video feed, all players are released before the list is reloaded.
                    // The list itself is cleared later in loadMedia's onSuccess.
                    Jzvd.releaseAllVideos();
                }
                loadMedia();
            }
        });
        // Loads the first batch. It is appended after the cached first item if one was added
        // above.
        loadMedia();
        // The VIP state is checked 2000 ms after the view is created, if the fragment is still
        // shown then, and again on every resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the check when the fragment has been detached in the meantime.
                if (getActivity() != null) refreshVipState();
            }
        }, 2000);
        return view;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 0 is the storage request made in applyWallpaper. A denied or cancelled
        // (empty) result opens this app's system settings. Otherwise, overlay permission is
        // requested next if it is still missing.
        if (requestCode == 0) {
            // Only the first result is read. That is WRITE_EXTERNAL_STORAGE, the first permission
            // requested in applyWallpaper.
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(getActivity(), "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getActivity().getPackageName(), null);
                intent.setData(uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);//打开系统设置中的应用详情界面
            } else {
                if (!CommonUtils.canDrawOverlays(getActivity())) {
                    Toast.makeText(getActivity(), "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    CommonUtils.requestOverlayPermission(getActivity(), 0);
                }
            }
        }
    }


    /**
     * The bean class chosen here goes to ApiHelper.request with the list call. onSuccess casts the
     * result to the same class, using mediaType.
     */
    public final void loadMedia() {
        int loadType=mediaType;
        Class cls=VideoListBean.class;
        if (loadType!=0){
            cls=ImageListBean.class;
        }
        ApiHelper.request(ApiClient.getInstance().getMediaList(loadType),new ApiCallback(){
            @Override
            public void onSuccess(Object result) {
                // A refresh in progress means this batch replaces the feed. The list, the
                // adapter's fragment cache and its item ids are cleared first. Loads not started
                // by a refresh append.
                if (swipeRefresh.isRefreshing()) {
                    mediaList.clear();
                    adapter.fragments.clear();
                    adapter.itemIds.clear();
                    adapter.notifyDataSetChanged();
                }
                ArrayList<MediaDetailsInfo> dataList =new ArrayList<>();
                if (mediaType==0) {
                    VideoListBean response = (VideoListBean) result;
                    if ( response != null) {
                        dataList = response.getVideoList();
                    }
                } else{
                    ImageListBean response = (ImageListBean) result;
                    if ( response != null) {

                            dataList = response.getPhotoList();

                    }

                }
                // A null or empty batch adds nothing and, unless a refresh emptied the list, does
                // not notify the adapter.
                if (dataList != null && dataList.size() > 0) {
                    int oldSize = mediaList.size();
                    mediaList.addAll(dataList);
                    System.out.println("oldSize = " + oldSize);
                    if (mediaList != null) {
                        // The adapter is pointed at the same list object that was just extended.
                        adapter.items = mediaList;
                    }
                    adapter.notifyDataSetChanged();
                }
                // Runs on success and on failure, so the refresh spinner always stops. A failure
                // leaves the list unchanged.
                swipeRefresh.setRefreshing(false);
            }

            @Override
            public void onFailure(String code, String msg, String data) {
                swipeRefresh.setRefreshing(false);
            }
        },cls);
    }

    /**
     * Slides the VIP banner horizontally by 90dp over 200ms: from 0 to -90dp when slideIn is true,
     * and from -90dp back to 0 otherwise. fillAfter keeps it at the end offset.
     */
    public static void slideVip(HomeChildFragment fragment) {
        if (fragment.vipOriginLeft == 0) {
            fragment.vipOriginLeft = fragment.vipLayout.getLeft();
        }

        TranslateAnimation translateAnimation = new TranslateAnimation(
                fragment.slideIn ? 0f : (-ApiHelper.dp2px(fragment.getActivity(), 90)),
                fragment.slideIn ? (-ApiHelper.dp2px(fragment.getActivity(), 90)) : 0f,
                0f,
                0f);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setRepeatCount(0);//设置动画重复次数
        translateAnimation.setDuration(200);//动画播放时间
        translateAnimation.setFillAfter(true);//防止动画回到原位
        fragment.vipLayout.startAnimation(translateAnimation);
        translateAnimation.setAnimationListener(new HomeAnimationListener(fragment));
    }

    public final void refreshVipState() {
        // The banner is hidden outright when the config value is "1". Otherwise it is shown unless
        // the user info has member status "1" and a memberEnd later than now. Example: a memberEnd
        // in the past shows it.
        if (!"1".equals(UserPrefs.getAppConfig(getActivity()).getValue())) {
            if (HHADSDK.getUserInfo(getActivity()) == null ||
                    !"1".equals(HHADSDK.getUserInfo(getActivity()).getMemberStatus()) ||
                    System.currentTimeMillis() >= HHADSDK.getUserInfo(getActivity()).getMemberEnd()) {
                vipLayout.setVisibility(View.VISIBLE);
                // While shown, tapping the banner opens the login/VIP screen.
                vipLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UserPrefs.launchLoginOrVip(getActivity(), 1);
                    }
                });
                return;
            }
        }
        vipLayout.setVisibility(View.GONE);
    }

    /**
     * 设置桌面或锁屏壁纸，缺少存储或悬浮窗权限时先申请权限。
     */
    public static void applyWallpaper(HomeChildFragment fragment, MediaDetailsInfo mediaDetailsInfo, int wallpaperStyle,int appFlag) {
        // Checks run in order: storage permissions first (Android 6 and above), then overlay
        // permission for styles 3 and 4. Only when both pass is the reward ad shown, with the
        // item's id, file URL (the video for type 0), style and type.
        boolean canDrawOverlays = CommonUtils.canDrawOverlays(fragment.getActivity());
        //检查权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && (fragment.getActivity().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED
                    || fragment.getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED)) {
            // Request code 0 sends the result to onRequestPermissionsResult above. No ad is shown
            // on this path, so the user must tap again after granting.
            fragment.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            MyApplication.storagePermissionAsked = true;
        } else if (canDrawOverlays == false && (wallpaperStyle == 4 || wallpaperStyle == 3)) {
            // No ad is shown on this path either; the wallpaper is applied only on a later tap
            // once overlay permission is granted.
            CommonUtils.requestOverlayPermission(fragment.getActivity(), 1001);
        } else {
            AdRewardManager adRewardManager = new AdRewardManager(fragment.getActivity());
            adRewardManager.showRewardAd(mediaDetailsInfo.getId(), appFlag == 0 ? mediaDetailsInfo.getMovUrl() : mediaDetailsInfo.getImgUrl(), wallpaperStyle,appFlag);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-checks membership each time the fragment resumes, e.g. after returning from the VIP
        // screen.
        refreshVipState();
    }
}
