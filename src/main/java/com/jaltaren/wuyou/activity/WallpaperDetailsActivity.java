/*
 * Shows wallpapers as full-screen vertical ViewPager2 pages over the list, type and start index
 * from the Intent. Paging is on only when the Intent gives a "page": pull-to-refresh reloads from
 * page 1 and reaching the last page asks for the next one, both through ApiHelper.requestMediaList
 * with a VideoListCallback on this activity. Each page selection updates currentPosition, which
 * the adapter mirrors. It also preloads the next video, reports a view and shows the desktop and
 * lock-screen buttons only for layout type 0 items. Those buttons call setWallpaper, which checks
 * storage and then overlay permission before a reward ad gets the item's id and URL.
 */
package com.jaltaren.wuyou.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.adapter.HomeViewPager2Adapter;
import com.jaltaren.wuyou.base.BaseActivity;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

import java.util.ArrayList;

import app.ad.reward.AdRewardManager;
import app.callbacks.VideoListCallback;
import app.login.CommonUtils;

/**
 * 壁纸动态详情界面
 */
public class WallpaperDetailsActivity extends BaseActivity {

    @BindView(R.id.viewPager)
    public ViewPager2 viewPager2;

    @BindView(R.id.rl_setDesktop)
    public RelativeLayout rl_setDesktop;

    @BindView(R.id.rl_setLock)
    public RelativeLayout rl_setLock;

    @BindView(R.id.swipeRefreshLayout)
    public SwipeRefreshLayout swipeRefreshLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallpaper_details;
    }

    /**
     * Replaced by the Intent's list in initView; refresh empties it with clear() and then notifies
     * the adapter.
     */
    public ArrayList<MediaDetailsInfo> mediaList = new ArrayList<>();

    /**
     * Index of the page on screen; clickView acts on the adapter item at this index.
     */
    public int currentPosition = 0;
    public HomeViewPager2Adapter pagerAdapter;

    /**
     * -1 means no paging: refresh stops at once and load-more never fires.
     */
    public int page = -1;
    /**
     * Load-more is skipped while this is true; refresh resets it to false.
     */
    public boolean isLoading = false;
    /**
     * Passed to the adapter and the list request, sent as a string with view reports, and used in
     * setWallpaper to pick the video URL (0) or the image URL.
     */
    public int type;
    public int categoryId;

    @Override
    public void initView() {
        if (getIntent().getExtras() != null) {
            // "type" and "position" must be present whenever extras exist, or unboxing null
            // throws; "page" defaults to -1 and "categoryId" to 0.
            type = (int) getIntent().getExtras().get("type");
            mediaList = (ArrayList<MediaDetailsInfo>) getIntent().getExtras().get("list");
            currentPosition = (int) getIntent().getExtras().get("position");
            page = getIntent().getExtras().getInt("page", -1);
            categoryId = getIntent().getExtras().getInt("categoryId");
        }

        //设置下拉刷新监听
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without paging there is nothing to reload, so the spinner is hidden straight
                // away.
                if (page == -1) {
                    swipeRefreshLayout.setRefreshing(false);
                    return;
                }
                isLoading = false;
                // Old items are dropped and the pager is notified before the request, and page
                // restarts at 1 so later load-more asks for 2, 3 and so on.
                mediaList.clear();
                pagerAdapter.notifyDataSetChanged();
                page = 1;
                ApiHelper.requestMediaList(type, page, categoryId, new VideoListCallback(WallpaperDetailsActivity.this));
            }
        });

        pagerAdapter = new HomeViewPager2Adapter(this, mediaList, type);
        viewPager2.setAdapter(pagerAdapter);
        // Keeps three pages on each side of the current one laid out, so nearby pages don't rebind
        // on every swipe.
        viewPager2.setOffscreenPageLimit(3);
        viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPosition = position;
                // The adapter keeps its own copy of the current index, so both are updated
                // together here and again in onResume.
                pagerAdapter.currentPosition = currentPosition;
                System.out.println("onPageSelected===" + position);
                // Fires on reaching the last page: with 20 items on page 1, selecting index 19
                // asks for page 2, and each later arrival at the end while not loading asks for
                // the next page.
                if (!isLoading && page != -1 && position == pagerAdapter.items.size() - 1) {
                    page++;
                    ApiHelper.requestMediaList(type, page, categoryId, new VideoListCallback(WallpaperDetailsActivity.this));
                }
                // 添加预缓存
                int nextIndex = position + 1;
                // Only a next item of layout type 0 whose URL starts with "http" is handed to the
                // application's shared proxy for preloading.
                if (nextIndex < pagerAdapter.items.size()) {
                    if (pagerAdapter.items.get(nextIndex).getLayoutType() == 0) {
                        String nextVideoUrl = pagerAdapter.items.get(nextIndex).getMovUrl();
                        if (!TextUtils.isEmpty(nextVideoUrl) && nextVideoUrl.startsWith("http")) {
                            MyApplication
                                    .getProxy(WallpaperDetailsActivity.this)
                                    .preload(pagerAdapter.items.get(nextIndex).getMovUrl(), 10);
                        }
                    }
                }

                // Views are reported only for layout type 0 items.
                if (pagerAdapter.items.get(position).getLayoutType() == 0) {
                    ApiHelper.reportView(type + "", pagerAdapter.items.get(position).getId());
                }

                // The two button containers follow the current item's layout type, so setting a
                // wallpaper is offered only on type 0 pages.
                rl_setLock.setVisibility(pagerAdapter.items.get(position).getLayoutType() == 0 ? View.VISIBLE : View.GONE);
                rl_setDesktop.setVisibility(pagerAdapter.items.get(position).getLayoutType() == 0 ? View.VISIBLE : View.GONE);
            }
        });
        // Set after the adapter exists; the adapter's like, download and transparent taps go to
        // this listener.
        pagerAdapter.listener = new WallpaperDetailsClickListener(this);
        viewPager2.setCurrentItem(currentPosition);
    }

    /**
     * The pages' like, download and transparent taps (HomeViewPager2Adapter) act on this screen.
     */
    public static class WallpaperDetailsClickListener implements HomeViewPager2Adapter.ItemClickListener {
        /**
         * Static nested class, so its only link to the screen is this explicit reference.
         */
        public final WallpaperDetailsActivity activity;

        public WallpaperDetailsClickListener(WallpaperDetailsActivity activity) {
            this.activity = activity;
        }
    }

    @OnClick({R.id.tv_setDeskTop, R.id.tv_setLock})
    public void clickView(View v) {
        switch (v.getId()) {
            case R.id.tv_setDeskTop:
                // Action 2 sets the desktop wallpaper and 3 the lock screen, both for the item at
                // currentPosition as last set by onPageSelected.
                setWallpaper(pagerAdapter.items.get(currentPosition), 2, type);
                break;
            case R.id.tv_setLock:
                setWallpaper(pagerAdapter.items.get(currentPosition), 3, type);
                break;
            default:
        }
    }


    public final void setWallpaper(MediaDetailsInfo item, int setType, int type) {
        boolean hasPer = CommonUtils.canDrawOverlays(this);
        Log.d("zyz", "setWallpaper:details ");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (MyApplication.storagePermissionAsked) {
                    Toast.makeText(this, "请前往设置授权使用文件读写权限", Toast.LENGTH_LONG).show();
                } else {
                    //申请WRITE_EXTERNAL_STORAGE权限
                    requestPermissions(new String[]{
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                    }, 0);
                }
                // Set after the first request, so later calls while storage is still denied show
                // the settings toast instead of the dialog again.
                MyApplication.storagePermissionAsked = true;
            } else {
                if (!hasPer) {
                    Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                    CommonUtils.requestOverlayPermission(this, 1001);
                } else {
                    //激励广告
                    AdRewardManager adRewardManager = new AdRewardManager(this);
                    // Type 0 passes the video URL, any other type the image URL; type itself is
                    // passed along so the ad manager can tell which was sent.
                    adRewardManager.showRewardAd(item.getId(), type == 0 ? item.getMovUrl() : item.getImgUrl(), setType, type);
                }
            }
        } else {
            if (!hasPer) {
                Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                CommonUtils.requestOverlayPermission(this, 1001);
            } else {
                //激励广告
                AdRewardManager adRewardManager = new AdRewardManager(this);
                adRewardManager.showRewardAd(item.getId(), type == 0 ? item.getMovUrl() : item.getImgUrl(), setType, type);
            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pauses the playing Jzvd video when the screen leaves the foreground.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 0:
                // Same handling as the storage request in VideoDetailsActivity: the first result
                // is checked, and an empty array counts as denial and opens the app's settings
                // page.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {//第一个权限没有被允许
                    Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    Uri uri = Uri.fromParts("package", getPackageName(), null);
                    intent.setData(uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } else {
                    // Storage granted: the overlay permission is requested next; no ad is shown
                    // until the user taps a button again.
                    boolean hasPer = CommonUtils.canDrawOverlays(this);
                    if (!hasPer) {
                        Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                        CommonUtils.requestOverlayPermission(this, 0);
                    }
                }

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs the adapter's index with the page on screen when the user comes back.
        pagerAdapter.currentPosition = currentPosition;
    }
}
