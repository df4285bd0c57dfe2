/*
 * Decides how a requested wallpaper, lock screen, floating window, gallery save or ringtone
 * resource is unlocked, then downloads it and applies it by its type and position. showRewardAd
 * stores the key, type and position in fields and then takes one of three routes: it opens the
 * VIP-or-video dialog, sends a visitor member through login, or goes straight to downloadAndApply.
 * downloadAndApply hands the key to a DownloadProgressDialog. Its DownloadCallback posts a
 * WallpaperApplyTask, carrying the local file path, to the UI thread. loadRewardAd reads the
 * stored fields back, so showRewardAd must run first; showToast and the CountDownTimer reshow a
 * custom toast in a loop.
 */
package app.ad.reward;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.FileUtils;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.jaltaren.wuyou.activity.LoginActivity;
import com.jaltaren.wuyou.activity.TransparentSettingActivity;
import com.jaltaren.wuyou.bean.ADConfigInfo;
import com.jaltaren.wuyou.bean.EB_FunFromVip;
import com.jaltaren.wuyou.bean.MyAppServerConfigInfo;
import com.jaltaren.wuyou.service.FloatWindowService;
import com.jaltaren.wuyou.service.LockScreenWindowService;
import com.jaltaren.wuyou.service.VideoLiveWallpaper;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.hh.wallpaper.tutu.R;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.adUtils.interceptors.ADSDKListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.dialog.BuyOrSeeDialog;
import app.dialog.DownloadProgressDialog;
import app.login.CommonUtils;
import app.login.LoginPhoneUtils;
import app.login.UserPrefs;
import util.ApiHelper;

public class AdRewardManager {
    public Context context;
    /**
     * Never null after construction, because a fresh MyAppServerConfigInfo replaces a missing
     * stored config, so canShowVideoAD is called on it without a check.
     */
    public MyAppServerConfigInfo serverConfig;
    /**
     * The dialog opened by the latest showRewardAd; each new request dismisses it and drops it, so
     * two dialogs never stack.
     */
    public BuyOrSeeDialog currentAd;
    /**
     * Last requested resource with its type and position. showRewardAd sets them and the
     * loadRewardAd callbacks read them, downloading only when adKey is non-empty.
     */
    public String adKey;
    public int adType;
    public int adPosition;

    public Toast toast;
    /**
     * Once started it runs 3.5 s and then calls showToast, which starts it again, so the toast is
     * reshown about every 3.5 s.
     */
    public CountDownTimer countDownTimer;

    public AdRewardManager(Context context) {
        this.context = context;

        SharedPreferences sp = context.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        String info = sp.getString("appADInfo", null);
        // A missing or empty cached entry yields a default ADConfigInfo instead of parsing JSON.
        ADConfigInfo adConfigInfo = TextUtils.isEmpty(info) ? new ADConfigInfo() : CommonUtils.fromJson(info, ADConfigInfo.class);
        adConfigInfo.getEncourageId();
        serverConfig = UserPrefs.getAppConfig(context);
        if (serverConfig == null) serverConfig = new MyAppServerConfigInfo();

        countDownTimer = new CountDownTimer(3500, 500) {

            @Override
            public void onFinish() {
                showToast();
            }

            // Ticks every 500 ms are ignored; only the end of the countdown does anything.
            @Override
            public void onTick(long millisUntilFinished) {

            }
        };
    }

    /**
     * Entry point for a resource request. name is used only when handing the request to
     * LoginActivity, while adKey, adType and adPosition travel on to the download and apply steps.
     */
    public void showRewardAd(String name, String adKey, int adType, int adPosition) {
        Log.d("AdReward", "showAD: " + adKey);
        // An empty key stops here with an error toast before any field is overwritten, so the
        // previously stored request stays intact.
        if (TextUtils.isEmpty(adKey)) {
            CommonUtils.showToast("资源有误");
            return;
        }

        // Stored so that the reward-ad callbacks in loadRewardAd can later download the same
        // resource.
        this.adKey = adKey;
        this.adType = adType;
        this.adPosition = adPosition;
        // Any earlier dialog is closed first so that only the newest request can be answered.
        if (currentAd != null) {
            if (currentAd.dialog != null) currentAd.dialog.dismiss();
            currentAd = null;
        }
        // Users who are not members, or who have no user info, see the VIP-or-video dialog when
        // the ad SDK is ready and the server config allows video. RewardListener gives the
        // dialog's buttons a route back to this manager.
        if (TTAdSdk.isInitSuccess() && serverConfig.canShowVideoAD() && (HHADSDK.getUserInfo(context) == null || !"1".equals((HHADSDK.getUserInfo(context)).getMemberStatus()))) {
            currentAd = new BuyOrSeeDialog(context, new RewardListener(this));
        } else if (TTAdSdk.isInitSuccess() && serverConfig.canShowVideoAD()) {
            // A member still flagged as a visitor must log in; every outcome of the phone login
            // (success, error or cancel) still proceeds to the download.
            if (HHADSDK.getUserInfo(context).isVisitor()) {
                // Carries the whole request to LoginActivity so that it can be resumed after a
                // login there.
                EB_FunFromVip fun = new EB_FunFromVip(name, adKey, adType, adPosition);
                // A non-zero province status picks the phone-number login; otherwise the full
                // login screen opens and nothing is downloaded from here.
                if (HHADSDK.getUserInfo(context) != null && UserPrefs.getAppConfig(context).getProvinceStatus() != 0) {
                    LoginPhoneUtils loginPhoneUtils = new LoginPhoneUtils(context, true, new LoginPhoneUtils.LoginCallback() {
                        @Override
                        public void loginSuccess() {
                            downloadAndApply(adKey, adType, adPosition);
                        }

                        @Override
                        public void loginError() {
                            downloadAndApply(adKey, adType, adPosition);

                        }

                        @Override
                        public void cancelLogin() {
                            downloadAndApply(adKey, adType, adPosition);
                        }

                        @Override
                        public void preGetType(int authPageType) {

                        }
                    });
                    loginPhoneUtils.checkEnvironment();
                } else {
                    context.startActivity(new Intent(context, LoginActivity.class).putExtra("fun", fun));
                }
            } else {
                // Members who are not visitors get the resource without an ad.
                downloadAndApply(adKey, adType, adPosition);
            }
        } else {
            // If the ad SDK did not initialise or the config disallows video, the resource is
            // given without any ad.
            downloadAndApply(adKey, adType, adPosition);
        }
    }

    /**
     * Repeats the empty-key check because the login and reward-ad callbacks also call this method.
     * Type and position ride on the callback, since the dialog itself receives only the key.
     */
    public final void downloadAndApply(String adKey, int adType, int adPosition) {
        if (TextUtils.isEmpty(adKey)) return;
        new DownloadProgressDialog(context, adKey, new DownloadCallback(this, adType, adPosition));
    }

    /**
     * The listener of the VIP-or-video dialog: its buttons reach this manager through outer.
     */
    public static class RewardListener implements BuyOrSeeDialog.BuyOrSeeListener {
        public final AdRewardManager outer;

        public RewardListener(AdRewardManager outer) {
            this.outer = outer;
        }
    }

    /**
     * adType and adPosition are fixed when the callback is created, so each download is applied
     * with the values it started with, even if the manager's fields change meanwhile.
     */
    public static class DownloadCallback implements DownloadProgressDialog.DownloadCallback {
        public final AdRewardManager manager;
        public final int adType;
        public final int adPosition;

        public DownloadCallback(AdRewardManager manager, int adType, int adPosition) {
            this.manager = manager;
            this.adType = adType;
            this.adPosition = adPosition;
        }

        /**
         * The manager's context must be an Activity, because the apply step is posted to its UI
         * thread; any other Context fails the cast.
         */
        @Override
        public void onDownloaded(String path) {
            ((Activity) manager.context).runOnUiThread(new WallpaperApplyTask(this, path));
        }

        @Override
        public void error(String msg) {
            // Reported on the download thread; the toast needs the UI thread.
            ((Activity) manager.context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CommonUtils.showToast("下载失败！");
                }
            });
        }

        /**
         * Applies the file at url, a local path, on the UI thread by branching on adType and then
         * adPosition. A combination that matches no branch does nothing and shows no toast.
         */
        public static class WallpaperApplyTask implements Runnable {
            public final DownloadCallback callback;
            public final String url;

            public WallpaperApplyTask(DownloadCallback callback, String url) {
                this.callback = callback;
                this.url = url;
            }

            @Override
            public void run() {
                // An empty path means the file could not be stored, hence the storage-permission
                // hint.
                if (TextUtils.isEmpty(url)) {
                    CommonUtils.showToast("下载失败，请检查存储权限是否打开");
                    return;
                }
                // Type 2 with position 1 decodes the file to a Bitmap and sets it as the home
                // wallpaper; the success toast shows only if setBitmap did not throw.
                if (callback.adType == 2) {
                    if (callback.adPosition == 1) {
                        WallpaperManager wm = WallpaperManager.getInstance(callback.manager.context);
                        try {
                            Bitmap bitmap = BitmapFactory.decodeFile(url);
                            wm.setBitmap(bitmap);
                        } catch (IOException e) {
                            e.printStackTrace();
                            CommonUtils.showToast("设置壁纸失败！");
                            return;
                        }
                        CommonUtils.showToast("设置壁纸成功！");
                    } else if (callback.adPosition == 0) {//动态壁纸
                        Context mContext = callback.manager.context;
                        try {
                            mContext.clearWallpaper();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // A fixed target path, so each new live wallpaper replaces the previous
                        // copy.
                        String filePath = Environment.getExternalStorageDirectory() + "/wallpaper.mp4";

                        try {
                            // An existing copy is deleted and recreated empty before writing; when
                            // no copy exists, the output stream below creates the file.
                            if (new File(filePath).exists()) {
                                new File(filePath).delete();
                                new File(filePath).createNewFile();
                            }
                            if (new File(url).exists()) {
                                // try-with-resources closes both streams even when a read or write
                                // throws, and the outer catch then reports the failure.
                                try (InputStream inputStream = new FileInputStream(url);
                                     FileOutputStream fileOutputStream = new FileOutputStream(filePath)) {
                                    byte[] buffer = new byte[1444];

                                    int byteSum;
                                    // Writes only byteSum bytes, so a short final read adds no
                                    // stale bytes from the previous chunk.
                                    while ((byteSum = inputStream.read(buffer)) != -1) {  //一次读入的字节数
                                        fileOutputStream.write(buffer, 0, byteSum);
                                    }
                                }
                            }
                        } catch (Exception e) {
                            System.out.println("复制图片出错:" + e.getMessage());
                            e.printStackTrace();
                            CommonUtils.showToast("设置壁纸失败！");
                            return;
                        }
                        // The user still confirms in the system chooser, which is why no success
                        // toast is shown here.
                        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT",
                                new ComponentName(mContext, VideoLiveWallpaper.class
                                )
                        );
                        mContext.startActivity(intent);
                    }
                } else if (callback.adType == 3) {
                    // Type 3 with position 0 shows the lock screen through
                    // LockScreenWindowService, which receives the path and an action string;
                    // success is toasted as soon as the service is started.
                    if (callback.adPosition == 0) {
                        // 锁屏悬浮窗
                        Intent intent = new Intent(callback.manager.context.getApplicationContext(), LockScreenWindowService.class);
                        intent.putExtra("path", url);
                        intent.setAction("action_full_screen_touch_disable");
                        callback.manager.context.startService(intent);
                        CommonUtils.showToast("设置锁屏成功！");
                    } else if (callback.adPosition == 1) {
                        WallpaperManager wm = WallpaperManager.getInstance(callback.manager.context);
                        try {
                            // Setting only the lock-screen wallpaper needs the four-argument
                            // setBitmap with FLAG_LOCK, which exists from API 24 (N); on older
                            // systems the request fails with a toast.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                wm.setBitmap(BitmapFactory.decodeFile(url), null, true, WallpaperManager.FLAG_LOCK);
                            } else {
                                CommonUtils.showToast("设置锁屏失败！");
                                return;
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            CommonUtils.showToast("设置锁屏失败！");
                            return;
                        }
                        CommonUtils.showToast("设置锁屏成功！");
                    }
                } else if (callback.adType == 4) {
                    // Type 4 hands the file to FloatWindowService and opens
                    // TransparentSettingActivity. Position 1 also passes mediaType 1 to both,
                    // while position 0 sends no mediaType.
                    if (callback.adPosition == 0) {
                        Intent intent = new Intent(callback.manager.context.getApplicationContext(), FloatWindowService.class);
                        intent.putExtra("path", url);
                        intent.setAction("action_full_screen_touch_disable");
                        callback.manager.context.startService(intent);
                        callback.manager.context.startActivity(new Intent(callback.manager.context, TransparentSettingActivity.class));
                    } else if (callback.adPosition == 1) {
                        Intent intent = new Intent(callback.manager.context.getApplicationContext(), FloatWindowService.class);
                        intent.putExtra("path", url);
                        intent.putExtra("mediaType", callback.adPosition);
                        intent.setAction("action_full_screen_touch_disable");
                        callback.manager.context.startService(intent);
                        callback.manager.context.startActivity(new Intent(callback.manager.context, TransparentSettingActivity.class).putExtra("mediaType", callback.adPosition));
                    }

                } else if (callback.adType == 5) {
                    // Type 5 saves to the gallery, and this toast shows before either registration
                    // step runs.
                    CommonUtils.showToast("下载成功！");
                    // Position 1 inserts a decoded copy of the image into MediaStore and also
                    // announces the original file with a media-scan broadcast.
                    if (callback.adPosition == 1) {
                        File files = new File(url);
                        //刷新本地相册软件
                        MediaStore.Images.Media.insertImage(callback.manager.context.getContentResolver(),
                                BitmapFactory.decodeFile(files.getAbsolutePath()), files.getName(), null);

                        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        Uri uri = Uri.fromFile(files);
                        intent.setData(uri);
                        callback.manager.context.sendBroadcast(intent);
                    } else if (callback.adPosition == 0) {
                        // Position 0 registers the file by having the media scanner scan its path.
                        MediaScannerConnection.scanFile(callback.manager.context, new String[]{new File(url).getPath()}, null, null);
                    }

                } else if (callback.adType == 7) {
                    // Type 7 makes the downloaded audio file the default ringtone through the
                    // audio media store.
                    Context mContext = callback.manager.context;
                    String title = new File(url).getName();
                    File file = new File(url);
                    ContentValues values = new ContentValues();
                    // From Android 10 the media store takes no path: the file's bytes go to the new entry below.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) values.put("_data", file.getAbsolutePath());
                    values.put("title", title);
                    values.put("mime_type", "audio/mp3");
                    values.put("is_ringtone", Boolean.TRUE);
                    values.put("is_notification", Boolean.TRUE);
                    values.put("is_alarm", Boolean.TRUE);
                    values.put("is_music", Boolean.TRUE);
                    // Picked from the file's path; the lookup, the update and the insert below all
                    // use this same URI.
                    Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
                    // Looks for an entry whose _data equals the path, so the same file is not
                    // added a second time.
                    Cursor cursor = mContext.getContentResolver()
                            .query(contentUri, null, "_data=?", new String[]{url}, null);
                    Uri newUri;
                    // 已在媒体库中则更新为铃声，否则插入新记录
                    if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                        String id = cursor.getString(cursor.getColumnIndex("_id"));
                        // An existing entry is reflagged as ringtone only, while a newly inserted
                        // entry keeps all four flags true.
                        values.put("is_ringtone", Boolean.TRUE);
                        values.put("is_notification", Boolean.FALSE);
                        values.put("is_alarm", Boolean.FALSE);
                        values.put("is_music", Boolean.FALSE);
                        mContext.getContentResolver().update(contentUri, values, "_data=?", new String[]{url});
                        // Builds the entry URI from its _id; for example, id 42 gives contentUri
                        // with /42 appended.
                        newUri = ContentUris.withAppendedId(contentUri, Long.valueOf(id));
                    } else {
                        // On Android 10 and later the new entry has no file behind it, so the
                        // bytes are streamed into it. A copy failure is only logged, and the
                        // ringtone is still set.
                        newUri = mContext.getContentResolver().insert(contentUri, values);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            try (InputStream in = new FileInputStream(file); OutputStream out = mContext.getContentResolver().openOutputStream(newUri)) {
                                FileUtils.copy(in, out);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // Closed on both paths, after the id has been read.
                    if (cursor != null) cursor.close();
                    // newUri comes from whichever branch ran above, either the updated entry or
                    // the inserted one.
                    RingtoneManager.setActualDefaultRingtoneUri(mContext, RingtoneManager.TYPE_RINGTONE, newUri);
                    CommonUtils.showToast("设置铃声成功！");
                }

            }
        }
    }

    /**
     * 展示toast
     */
    private void showToast() {
        // Builds a custom card as wide as the screen less 122 dp and 58 dp tall. For example, on a
        // 1080 px screen where 122 dp is 366 px, the card is 714 px wide.
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.pop_reward_window, null);
        RelativeLayout content = layout.findViewById(R.id.rl_content);
        int screenWidth = ApiHelper.getScreenWidth(context);//获取屏幕的宽度
        content.setLayoutParams(new LinearLayout.LayoutParams(screenWidth - ApiHelper.dp2px(context, 122), ApiHelper.dp2px(context, 58)));

        toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.TOP, 0, ApiHelper.dp2px(context, 90));//设置toast显示的位置
        toast.setView(layout);//设置toast显示的布局
        toast.setDuration(Toast.LENGTH_LONG);//设置toast显示的时长
        toast.show();//将toast显示到界面上
        // Restarting the timer here is what makes the toast repeat, since the timer's onFinish
        // calls this method again about 3.5 s later.
        countDownTimer.start();
    }


    /**
     * 内插广告
     */
    public void loadInnerAd() {
        // Loads the interstitial for slot "cp1"; the only event acted on is an error, which is
        // logged.
        HHADSDK.loadInner(context, "cp1", new ADSDKListener() {
            @Override
            public void show() {

            }

            @Override
            public void success() {
            }

            @Override
            public void skip() {
            }

            @Override
            public void error(int err_code, String err_msg) {
                Log.i("Wallpaper", "error ==>> loadInner err_code:" + err_code + ",err_msg:" + err_msg);
            }
        });
    }

    /**
     * Shows a rewarded ad for slot "sp1" for the request last stored by showRewardAd.
     */
    public void loadRewardAd() {
        HHADSDK.loadReward(context, "sp1", new ADSDKListener() {
            @Override
            public void show() {

            }

            // Both a finished ad and a failed one grant the stored resource, while a skip grants
            // nothing.
            @Override
            public void success() {
                if (!TextUtils.isEmpty(adKey))
                    downloadAndApply(adKey, adType, adPosition);

            }

            @Override
            public void skip() {
            }

            @Override
            public void error(int err_code, String err_msg) {
                if (!TextUtils.isEmpty(adKey))
                    downloadAndApply(adKey, adType, adPosition);

            }
        });
    }

}
