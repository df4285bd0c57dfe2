/*
 * Hosts the main tab screen: each bottom-bar click swaps a lazily created fragment into one frame
 * through switchFragment, and selectTab marks the tab and triggers inner ad loads. The game tab
 * does not swap a fragment; it reports the click and starts PlayerHelper. EventBus is registered
 * in onCreate and unregistered in onDestroy. Its events set a ringtone once storage and
 * write-settings permissions are held, apply VIP content or load a reward ad, and reload an ad
 * when the app comes back to the front. Alipay bind results arrive through messageHandler, and a
 * picked media item returned under request code 1000 is uploaded as multipart.
 */
package com.jaltaren.wuyou;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltaren.wuyou.bean.EB_BackToFront;
import com.jaltaren.wuyou.bean.EB_FunFromVip;
import com.jaltaren.wuyou.bean.EB_SetRing;
import com.jaltaren.wuyou.bean.MyAppServerConfigInfo;
import com.jaltaren.wuyou.bean.PayResult;
import com.jaltaren.wuyou.fragment.CategoryMiddleFragment;
import com.jaltaren.wuyou.fragment.HomeFragment;
import com.jaltaren.wuyou.fragment.MineFragment;
import com.hh.wallpaper.tutu.R;
import com.hhjz.adlib.HHADSDK;
import com.svkj.weatherlib.ry.SVWeatherFragmentRyFourBlue;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.AlipayBindCallback;
import app.ui.AlipayAuthInfoCallback;
import app.ui.UploadCallback;
import app.ui.UserInfoCallback;
import app.ad.reward.AdRewardManager;
import app.dialog.AdStartDialog;
import app.login.CommonUtils;
import app.login.UserPrefs;
import app.login.VipChecker;
import app.net.ApiClient;

import client.ClientHelper;
import game.PlayerHelper;

import org.greenrobot.eventbus.Subscribe;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.ThreadMode;

import util.ApiHelper;

public class MainActivity extends AppCompatActivity {

    /**
     * Tab index passed to selectTab from onCreate; 0 is the home tab.
     */
    public static final int DEFAULT_INDEX = 0;
    @BindView(R.id.ll_game)
    public ConstraintLayout ll_game;
    /**
     * List order gives the tab indices 0 to 4 used by selectTab and the click handlers. Index 3 is
     * relabelled as weather in onCreate.
     */
    @BindViews({R.id.img_home, R.id.img_upload, R.id.img_game, R.id.img_ring, R.id.img_mine})
    public List<ImageView> imageViews;
    @BindViews({R.id.tv_home, R.id.tv_upload, R.id.tv_game, R.id.tv_ring, R.id.tv_mine})
    public List<TextView> textViews;
    /**
     * These fragments are created on first use and then kept, so a hidden tab keeps its state when
     * shown again.
     */
    public HomeFragment homeFragment;
    public FragmentManager fragmentManager;
    public Fragment currentFragment;
    public AdRewardManager dialogHelper;
    public SVWeatherFragmentRyFourBlue weatherFragment;
    public CategoryMiddleFragment categoryFragment;
    public MineFragment mineFragment;

    @SuppressLint("HandlerLeak")
    public Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                payResult.getResult();
                //判断交易状态码是否是9000
                String resultStatus = payResult.getResultStatus();
                System.out.println("支付宝绑定返回：" + payResult.toString());
                if (TextUtils.equals(resultStatus, "9000")) {
                    //成功
                    String resultStr = payResult.getResult(); //获得支付宝绑定回调
                    // Each "&" part containing auth_code has everything after "auth_code" plus one
                    // separator character taken. For example, "a=1&auth_code=abc" gives "abc".
                    // Every matching part sends its own bind request.
                    String[] results = resultStr.split("&");
                    if (results != null && results.length > 0) {
                        for (int i = 0; i < results.length; i++) {
                            if (results[i].indexOf("auth_code") != -1) {
                                String alipay_open_id = results[i].substring("auth_code".length() + 1);
                                //上报到服务器
                                AlipayBindCallback callback = new AlipayBindCallback(MainActivity.this);
                                HashMap<String, String> params = new HashMap<>();
                                params.put("auth_code", alipay_open_id);
                                ApiHelper.request(ApiClient.getInstance().bindAlipay(ApiHelper.toRequestBody(params)), callback, null);
                            }
                        }
                    }
                }
            }
        }
    };
    /**
     * -1 means no tab has been selected yet, so the first selectTab call does not count as a tab
     * change.
     */
    public int currentTabIndex = -1;

    @OnClick(R.id.ll_home)
    public void clickHome(View view) {
        if (homeFragment == null)
            homeFragment = new HomeFragment();
        switchFragment(currentFragment, homeFragment);
        selectTab(0);
    }

    @OnClick(R.id.ll_upload)
    public void clickUpload(View view) {
        if (categoryFragment == null) {
            categoryFragment = new CategoryMiddleFragment();
        }
        switchFragment(currentFragment, categoryFragment);
        selectTab(1);
    }

    @OnClick(R.id.ll_game)
    public void clickGame(View view) {
        // The report is sent with no callback and is not awaited. PlayerHelper.instance is created
        // on first use and shared afterwards.
        ApiHelper.request(ApiClient.getInstance().reportGame(MyApplication.getDeviceUuid()), null, null);
        if (PlayerHelper.instance == null) {
            PlayerHelper.instance = new PlayerHelper();
        }
        PlayerHelper.instance.play(this, MyApplication.getDeviceUuid(), 0);
    }

    @OnClick(R.id.ll_ring)
    public void clickRing(View view) {
        if (weatherFragment == null)
            weatherFragment = new SVWeatherFragmentRyFourBlue();
        switchFragment(currentFragment, weatherFragment);
        selectTab(3);
    }

    @OnClick(R.id.ll_mine)
    public void clickMine(View view) {
        if (mineFragment == null) {
            mineFragment = new MineFragment();
        }
        switchFragment(currentFragment, mineFragment);
        selectTab(4);
    }


    /**
     * A tab change loads an inner ad through a fresh AdRewardManager. In addition, the first call
     * made while the user has not agreed stores dialogHelper and loads once, and later calls skip
     * that branch. For example, going from -1 to 0 skips the change load, going from 0 to 4 loads,
     * and going from 4 to 4 does not.
     */
    public final void selectTab(int index) {
        if (currentTabIndex != -1 && currentTabIndex != index)
            new AdRewardManager(this).loadInnerAd();
        if (dialogHelper == null && !UserPrefs.isAgreed(MainActivity.this)) {
            dialogHelper = new AdRewardManager(this);
            dialogHelper.loadInnerAd();
        }
        currentTabIndex = index;
        // Assumes textViews has at least as many entries as imageViews.
        for (int i = 0; i < imageViews.size(); i++) {
            textViews.get(i).setSelected(index == i);
            imageViews.get(i).setSelected(index == i);
        }
    }

    /**
     * Time of the last back press that showed the exit toast. At 0, the first press always shows
     * the toast.
     */
    public long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        /** 回退*/
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back from any other tab goes to home first instead of exiting.
            if (currentFragment != homeFragment) {
                clickHome(null);
                return true;
            }
            // For example, a press at 10000 ms shows the toast and stores 10000. A press at 11500
            // gives 1500, which is 2000 or less, so the app finishes. A press at 13000 instead
            // gives 3000, which shows the toast again and resets the time.
            long tb = System.currentTimeMillis() - lastBackPressTime;
            if (tb > 2000) {
                lastBackPressTime = System.currentTimeMillis();
                CommonUtils.showToast("再点一次退出应用");
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns true below API 23 or when writing settings is already allowed. Otherwise it opens
     * this package's system settings page and returns false. No result is handled, so the user
     * must trigger the action again after granting.
     */
    public final boolean ensureWriteSettingsPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.System.canWrite(this)) {
                Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                intent.setData(Uri.parse("package:" + getPackageName()));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                return false;
            }
        }
        return true;
    }

    /**
     * Calling this with `to` already current does nothing. On first display `to` is added under
     * its class simple name; after that it is only shown. commitAllowingStateLoss does not throw
     * after state is saved, but the change can be lost if the activity is restored.
     */
    public final void switchFragment(Fragment from, Fragment to) {
        if (currentFragment != to) {
            FragmentTransaction ft = fragmentManager.beginTransaction();
            if (!to.isAdded()) {
                ft.hide(from).add(com.svkj.weatherlib.R.id.frameLayout, to, to.getClass().getSimpleName()).commitAllowingStateLoss();
            } else {
                ft.hide(from).show(to).commitAllowingStateLoss();
            }
            currentFragment = to;
        }
    }

    /**
     * Checks run in order: storage permissions (API 23+), then write-settings permission, then the
     * reward ad. The first missing storage permission triggers a request with code 10001. After
     * that, the flag on MyApplication means later events only show a toast. Either way the event
     * is dropped and is not replayed after a grant.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_SetRing setRing) {
        Log.i(MainActivity.class.getSimpleName(), "onEventMainThread ==>> EB_SetRing :ring == null?" + (setRing == null));
        if (setRing == null) return;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                if (MyApplication.storagePermissionAsked)
                    Toast.makeText(MainActivity.this, "请前往设置授权使用文件读写权限", Toast.LENGTH_LONG).show();
                else {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 10001);
                }
                MyApplication.storagePermissionAsked = true;
                return;
            }
        }
        if (!ensureWriteSettingsPermission()) return;
        new AdRewardManager(this).showRewardAd(setRing.id, setRing.audioUrl, 7, 2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes other than 1000 return without reaching super.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                // 从data中获取选择的文件路径
                Uri uri = data.getData();
                // 根据uri获取文件路径
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);

                long size = 0;
                String videoPath = null;
                int duration = 0;
                String imagePath = null;
                int videoId = 0;
                String title = null;
                int imageId = 0;
                if (cursor != null) {
                    // Only the first row is read. If there is none, size stays 0 and videoPath
                    // stays null, so the size check passes and nothing is uploaded.
                    // A column that the picked item's provider lacks ends the reading there; what
                    // was not read keeps its default, and the cursor is still closed.
                    if (cursor.moveToFirst()) try {
                        // 获取视频的ID
                        videoId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
                        // 获取视频的标题
                        title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                        // 获取视频的路径
                        videoPath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                        // 获取视频的时长
                        duration = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                        // 获取视频的大小
                        size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                        // 获取视频缩略图的路径
                        imagePath = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails.DATA));
                        // 获取视频缩略图的ID
                        imageId = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Video.Thumbnails._ID));
                        System.out.println("选取文件videoId\t" + videoId);
                        System.out.println("选取文件title\t" + title);
                        System.out.println("选取文件videoPath\t" + videoPath);
                        System.out.println("选取文件size\t" + size);
                        System.out.println("选取文件duration\t" + duration);
                        System.out.println("选取文件imagePath\t" + imagePath);
                        System.out.println("选取文件imageId\t" + imageId);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                    cursor.close();
                    //判断文件是否小于10M
                    if (size > 10 * 1024 * 1024) {
                        CommonUtils.showToast("上传视频文件不能超过10M");
                        return;
                    }
                    // A duration of 0, whether from a missing value or a read that stopped early,
                    // marks the item as an image (1); anything else marks it as a video (0). The
                    // MIME type below follows this choice.
                    int resourcesType = duration == 0 ? 1 : 0;

                    if (!TextUtils.isEmpty(videoPath)) {
                        File file = new File(videoPath);
                        UploadCallback callback = new UploadCallback(this);
                        RequestBody requestFile = RequestBody.create(MediaType.parse(resourcesType == 0 ? "video/*" : "image/png"), file);

                        MultipartBody.Builder builder = new MultipartBody.Builder();
                        builder.setType(MultipartBody.FORM);
                        builder.addFormDataPart("file", file.getName(), requestFile);
                        builder.addFormDataPart("resourcesType", "" + resourcesType);
                        MultipartBody multipartBody = builder.build();
                        // The upload outcome is handled by UploadCallback.
                        ApiHelper.request(ApiClient.getInstance().uploadResource(multipartBody), callback, null);
                    }
                }
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lays content out under the status bar, which is made transparent on the next line.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
            supportActionBar.hide();
        setContentView(R.layout.activity_main);
        // Binding must come before any use of ll_game, imageViews or textViews below, and
        // registering must come before events can be delivered.
        ButterKnife.bind(this);
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        homeFragment = new HomeFragment();
        currentFragment = homeFragment;
        // Home is added directly instead of through switchFragment, so currentFragment is set by
        // hand above.
        ft.add(com.svkj.weatherlib.R.id.frameLayout, homeFragment, homeFragment.getClass().getSimpleName()).commit();

        MyAppServerConfigInfo appConfig = UserPrefs.getAppConfig(this);

        // A missing config counts as showBounced 0.
        int showBounced = appConfig == null ? 0 : appConfig.getShowBounced();

        // The start dialog is shown only when the user has not agreed and showBounced is 0;
        // otherwise an inner ad loads at once.
        if (!UserPrefs.isAgreed(this) && showBounced == 0) {
            new AdStartDialog(this, new MainAdCallback(this));
        } else {
            new AdRewardManager(this).loadInnerAd(); // 加载广告
        }

        // "agree" is written as true on every create, after the check above has already been made.
        SharedPreferences.Editor edit = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
        edit.putBoolean("agree", true);
        edit.commit();

        //游戏按钮开关，0开，1关
        int showGame = appConfig == null ? 1 : appConfig.getShowGame();
        // A missing config gives 1, which hides the game button.
        ll_game.setVisibility(showGame == 1 ? View.GONE : View.VISIBLE);
        // Tab 3 is turned into the weather tab, matching clickRing, which shows the weather
        // fragment.
        imageViews.get(3).setImageResource(R.drawable.selector_tab_weather);
        textViews.get(3).setText("天气");
        // Runs after binding, with currentTabIndex still -1.
        selectTab(DEFAULT_INDEX);
        //注册用户信息查询接口
        ApiHelper.getUserInfo(UserPrefs.getUserId(this), new UserInfoCallback(MainActivity.this));
        //每次进入主页判断用户是否绑定支付宝
        MyAppServerConfigInfo aliConfig = UserPrefs.getAppConfig(this);
        // Asks for Alipay auth only when the user is loaded with drawout flag 0 and a config exists
        // with showAliBounced 0 (a visitor who has just signed in is loaded only later).
        if (HHADSDK.getUserInfo(MainActivity.this) != null && HHADSDK.getUserInfo(MainActivity.this).getAlipayDrawout() == 0 && aliConfig != null && aliConfig.getShowAliBounced() == 0) {
            AlipayAuthInfoCallback callback = new AlipayAuthInfoCallback(this);
            ApiHelper.request(ApiClient.getInstance().getAlipayAuthInfo(), callback, String.class);
        }
    }

    @Override
    public void onDestroy() {
        // Called before super.onDestroy(); unregistering happens after it.
        ClientHelper.get();
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_FunFromVip vip) {
        if (vip == null) return;
        // The fields are set before either branch. loadRewardAd takes no arguments, so the path
        // and types reach it only through these fields.
        AdRewardManager dialogHelper = new AdRewardManager(this);
        dialogHelper.adKey = vip.path;
        dialogHelper.adType = vip.operationType;
        dialogHelper.adPosition = vip.mediaType;
        if (VipChecker.isVip(MainActivity.this)) {
            dialogHelper.downloadAndApply(vip.path, vip.operationType, vip.mediaType);
        } else {
            dialogHelper.loadRewardAd();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Only the first grant result is checked. For 10001 that is WRITE_EXTERNAL_STORAGE, the
        // first permission requested.
        switch (requestCode) {
            case 100:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                } else {
                    // A grant for code 100 reruns the game click with a null view, which clickGame
                    // never reads.
                    clickGame(null);
                }
                break;
            case 10001:     // 设置铃声权限文件读写权限
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
                    Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                else ensureWriteSettingsPermission();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_BackToFront vip) {
        if (vip == null) return;
        // Each back-to-front event creates a new AdRewardManager and loads an inner ad.
        AdRewardManager dialogHelper = new AdRewardManager(this);
        dialogHelper.loadInnerAd();
    }
}
