/*
 * Shows the pictures passed in through the intent as a vertical pager that moves one page at a
 * time, and checks storage and overlay permissions before a set-as-wallpaper action starts.
 * onCreate reads the list and the start index from the extras, then connects a PagerSnapHelper, a
 * vertical LinearLayoutManager and PageAdapter to the bound RecyclerView and jumps to that index.
 * PageAdapter loads each picture with Glide and builds back, transparent, desktop and lock-screen
 * click listeners from the adapter and the item. ensurePermissions asks for storage first, then
 * overlay, and starts the reward ad only when both are granted. onRequestPermissionsResult handles
 * the storage answer and then sends the user to an overlay settings screen chosen for the device.
 */
package com.jaltaren.wuyou.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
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

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.adapter.video.BaseRecAdapter;
import com.jaltaren.wuyou.adapter.video.BaseRecViewHolder;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.hh.wallpaper.tutu.R;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import app.ad.reward.AdRewardManager;
import app.callbacks.ImageBackClickListener;
import app.callbacks.ImageTransparentClickListener;
import app.callbacks.ImageDesktopClickListener;
import app.callbacks.ImageLockScreenClickListener;
import app.callbacks.SnapPositionScrollListener;
import app.login.CommonUtils;
import floatwindow.FloatWindowHelper;

public class ImageDetailsActivity extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate, and null before that call.
     */
    @BindView(R.id.rv_page2)
    public RecyclerView rvPage2;

    /**
     * Index to open at, read from the "position" extra. It stays 0 when the intent has no extras.
     */
    public int position;
    /**
     * These fields are public, so code that holds the activity or its adapter, such as the
     * listener classes built below, can read them.
     */
    public PageAdapter adapter;
    public PagerSnapHelper snapHelper;
    public LinearLayoutManager layoutManager;
    /**
     * Holds the list from the "videos" extra, or an empty list when the intent has no extras. The
     * same reference is passed to PageAdapter.
     */
    public List<MediaDetailsInfo> images;
    public static final int DEFAULT_INDEX = 0;

    /**
     * Storage access is checked before the overlay permission, and the overlay is never checked
     * until storage is granted. The picture and the action (2 desktop, 3 lock screen, 4
     * transparent) go to the reward ad only when both are granted.
     */
    public final void ensurePermissions(MediaDetailsInfo info, int action) {
        // Read before the storage check, but only used after storage is granted.
        boolean overlayAllowed = CommonUtils.canDrawOverlays(getApplicationContext());
        // Below Android M, permissions are granted at install time, so this check passes.
        boolean mediaAccessAllowed =
                Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                        || (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
        if (!mediaAccessAllowed) {
            // Only the first denial triggers the system prompt. After that, storagePermissionAsked is
            // true and later calls only show a toast pointing to settings.
            if (MyApplication.storagePermissionAsked) {
                Toast.makeText(this, "请前往设置授权使用文件读写权限", Toast.LENGTH_LONG).show();
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            }
            // Set on both branches. The flag becomes true after the first call that finds storage
            // missing, whether or not the system prompt appeared.
            MyApplication.storagePermissionAsked = true;
            return;
        }

        if (!overlayAllowed) {
            Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
            // The reward ad is not started on this path. After granting overlay, the user has to
            // start the action again.
            CommonUtils.requestOverlayPermission(this, 1001);
        } else {
            // A new manager is created on every call. It gets the picture's id and URL and the
            // action code described above.
            new AdRewardManager(this).showRewardAd(info.getId(), info.getImgUrl(), action, 1);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works with the transparent status bar set next, so the picture draws behind the status
        // bar instead of below it.
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
        setContentView(R.layout.activity_video_details);
        ButterKnife.bind(this);
        // Keeps the adapter from getting null when the intent has no extras at all. It is replaced
        // by the extra's list when extras exist.
        images=new ArrayList<>();
        if (getIntent().getExtras() != null) {
            // Unchecked cast. The caller must put a List of MediaDetailsInfo under "videos" and an
            // int under "position", the same keys LocalVideoListActivity sends.
            images = (List<MediaDetailsInfo>) getIntent().getExtras().get("videos");
            position = (int) getIntent().getExtras().get("position");
        }
        snapHelper = new PagerSnapHelper();
        // Makes every fling settle on exactly one item. With full-height items this gives a
        // vertical pager.
        snapHelper.attachToRecyclerView(rvPage2);
        adapter = new PageAdapter(images);
        layoutManager = new LinearLayoutManager(this, LinearLayout.VERTICAL, false);
        rvPage2.setLayoutManager(layoutManager);
        rvPage2.setAdapter(adapter);
        rvPage2.addOnScrollListener(new SnapPositionScrollListener(this));
        // Runs after the adapter and layout manager are set, so the target row exists. It jumps
        // without animation, so the pager opens directly on the tapped picture.
        rvPage2.scrollToPosition(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with MobclickAgent.onResume in onResume, so the analytics session covers only the
        // time this screen is in front.
        MobclickAgent.onPause(this);
    }

    /**
     * Finds the page's views once per holder, so binding a recycled page only replaces the image
     * and the listeners.
     */
    public class ImageViewHolder extends BaseRecViewHolder {
        public RelativeLayout backLayout;
        public ImageView imageView;
        public LinearLayout transparentLayout;
        public LinearLayout desktopLayout;
        public LinearLayout lockScreenLayout;

        public ImageViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageView);
            backLayout = itemView.findViewById(R.id.ll_back);
            transparentLayout = itemView.findViewById(R.id.ll_transparent);
            desktopLayout = itemView.findViewById(R.id.ll_desktop);
            lockScreenLayout = itemView.findViewById(R.id.ll_lockScreen);
        }
    }

    public class PageAdapter extends BaseRecAdapter {
        /**
         * Public handle on the outer activity for code that holds only the adapter, such as the
         * click listeners created in bindViewHolder.
         */
        public final ImageDetailsActivity activity = ImageDetailsActivity.this;

        public PageAdapter(List<MediaDetailsInfo> listData) {
            super(listData);
        }

        @Override
        public BaseRecViewHolder createViewHolder() {
            // Inflated without a parent, so the size attributes on the layout's root are not
            // applied. bindViewHolder sets the height in code instead.
            return new ImageViewHolder(LayoutInflater.from(ImageDetailsActivity.this).inflate(R.layout.item_image_page, null));

        }

        @Override
        public void bindViewHolder(BaseRecViewHolder holder, Object data, int position) {
            ImageViewHolder viewHolder = (ImageViewHolder) holder;
            MediaDetailsInfo mediaDetailsInfo = (MediaDetailsInfo) data;
            ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();
            // Each page is as tall as the list, so one picture fills the pager at a time.
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            Glide.with(ImageDetailsActivity.this).load(mediaDetailsInfo.getImgUrl()).into(viewHolder.imageView);
            // New listeners are created on every bind, so a recycled holder acts on the item it
            // now shows and not on the one it showed before.
            viewHolder.backLayout.setOnClickListener(new ImageBackClickListener(this));
            viewHolder.transparentLayout.setOnClickListener(new ImageTransparentClickListener(this, mediaDetailsInfo));
            viewHolder.desktopLayout.setOnClickListener(new ImageDesktopClickListener(this, mediaDetailsInfo));
            viewHolder.lockScreenLayout.setOnClickListener(new ImageLockScreenClickListener(this, mediaDetailsInfo));
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissionCode, @NonNull int[] grantResult) {
        super.onRequestPermissionsResult(requestCode, permissionCode, grantResult);
        switch (requestCode) {
            case 0: {
                // Only the first result is checked. That is WRITE_EXTERNAL_STORAGE, the first
                // permission in the request array.
                if (permissionCode.length != 0 && grantResult[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "获取权限失败，请允许存储权限后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
            }
            // On vivo devices the settings path runs even when the overlay permission is already
            // held.
            if (!FloatWindowHelper.hasFloatWindowPermission(getApplicationContext()) || FloatWindowHelper.isVivo()) {
                Toast.makeText(this, "请打开悬浮窗权限", Toast.LENGTH_LONG).show();
                // Every launch below uses the application context, not the activity.
                Context context = getApplicationContext();
                // Below Android M, the ROM name comes from the first test that matches, so the
                // order of the checks matters. A device that passes two tests gets the earlier
                // name.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    String romName;
                    if (FloatWindowHelper.isMiui()) {
                        romName = "MIUI";
                    } else if (!TextUtils.isEmpty(FloatWindowHelper.getSystemProperty("ro.build.version.emui"))) {
                        romName = "EMUI";
                    } else if (FloatWindowHelper.isVivo()) {
                        romName = "VIVO";
                    } else if (!TextUtils.isEmpty(FloatWindowHelper.getSystemProperty("ro.build.version.opporom"))) {
                        romName = "OPPO";
                    } else if (FloatWindowHelper.isFlyme()) {
                        romName = "FLYME";
                    } else if (!TextUtils.isEmpty(FloatWindowHelper.getSystemProperty("ro.smartisan.version"))) {
                        romName = "SMARTISAN";
                    } else if (FloatWindowHelper.isQiku()) {
                        romName = "QIKU";
                    } else if (!TextUtils.isEmpty(FloatWindowHelper.getSystemProperty("ro.letv.eui"))) {
                        romName = "LETV";
                    } else if (!TextUtils.isEmpty(FloatWindowHelper.getSystemProperty("ro.lenovo.lvp.version"))) {
                        romName = "LENOVO";
                    } else if (FloatWindowHelper.isZte()) {
                        romName = "ZTE";
                    } else if (FloatWindowHelper.isCoolpad()) {
                        romName = "COOLPAD";
                    } else {
                        romName = "UNKNOWN";
                    }
                    // Two of the names chosen above have no case here. They reach default, and
                    // nothing is opened for them.
                    switch (romName) {
                        case "MIUI":
                            FloatWindowHelper.openMiuiPermissionSettings(context);
                            break;
                        case "VIVO":
                            FloatWindowHelper.openVivoPermissionSettings(context);
                            break;
                        case "QIKU":
                            // Declared in this case but still in scope for the later cases of the
                            // same switch, which assign it again.
                            Intent i = new Intent();
                            i.setClassName("com.android.settings", "com.android.settings" + ".Settings$OverlaySettingsActivity");
                            // The security app's screen is tried only if the settings screen
                            // cannot be started.
                            if (!FloatWindowHelper.startActivitySafely(i, context)) {
                                i.setClassName("com.qihoo360.mobilesafe", "com.qihoo360.mobilesafe.ui" + ".index.AppEnterActivity");
                                FloatWindowHelper.startActivitySafely(i, context);
                            }
                            break;
                        case "COOLPAD":
                            i = new Intent();
                            i.setClassName("com.yulong.android.seccenter", "com.yulong" + ".android.seccenter.dataprotection.ui.AppListActivity");
                            FloatWindowHelper.startActivitySafely(i, context);
                            break;
                        case "LETV":
                            i = new Intent();
                            i.setClassName("com.letv.android.letvsafe", "com.letv.android.letvsafe" + ".AppActivity");
                            FloatWindowHelper.startActivitySafely(i, context);
                            break;
                        case "ZTE":
                            i = new Intent();
                            i.setAction("com.zte.heartyservice.intent.action.startActivity.PERMISSION_SCANNER");
                            FloatWindowHelper.startActivitySafely(i, context);
                            break;
                        case "LENOVO":
                            i = new Intent();
                            i.setClassName("com.lenovo.safecenter", "com.lenovo.safecenter" + ".MainTab.LeSafeMainActivity");
                            FloatWindowHelper.startActivitySafely(i, context);
                            break;
                        case "OPPO":
                            i = new Intent();
                            // One intent is reused for all three attempts. The package extra stays
                            // on it while the action and component change.
                            i.putExtra("packageName", context.getPackageName());
                            i.setAction("com.oppo.safe");
                            i.setClassName("com.oppo.safe", "com.oppo.safe.permission" + ".PermissionAppListActivity");
                            if (!FloatWindowHelper.startActivitySafely(i, context)) {
                                i.setAction("com.color.safecenter");
                                i.setClassName("com.color.safecenter", "com.color.safecenter" + ".permission.floatwindow.FloatWindowListActivity");
                                if (!FloatWindowHelper.startActivitySafely(i, context)) {
                                    i.setAction("com.coloros.safecenter");
                                    i.setClassName("com.coloros.safecenter", "com.coloros.safecenter" + ".sysfloatwindow.FloatWindowListActivity");
                                    FloatWindowHelper.startActivitySafely(i, context);
                                }
                            }
                            break;
                        case "SMARTISAN":
                            // The newer action is tried first. The fallback builds a fresh intent,
                            // so the index extra is not carried over to it.
                            i = new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS_NEW");
                            i.setClassName("com.smartisanos.security", "com.smartisanos.security.SwitchedPermissions");
                            i.putExtra("index", 17);
                            if (!FloatWindowHelper.startActivitySafely(i, context)) {
                                i = new Intent("com.smartisanos.security.action.SWITCHED_PERMISSIONS");
                                i.setClassName("com.smartisanos.security", "com.smartisanos" + ".security.SwitchedPermissions");
                                i.putExtra("permission", new String[]{Manifest.permission.SYSTEM_ALERT_WINDOW});
                                FloatWindowHelper.startActivitySafely(i, context);
                            }
                            break;
                        case "EMUI":
                            try {
                                Intent intent = new Intent();
                                // Needed because the context is the application context, which has
                                // no task of its own to start an activity into.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(new ComponentName("com.huawei.systemmanager",
                                        "com.huawei.systemmanager" + ".addviewmonitor.AddViewMonitorActivity"));
                                if (!FloatWindowHelper.startActivitySafely(intent, context)) {
                                    intent.setComponent(new ComponentName("com.huawei.systemmanager",
                                            "com.huawei.notificationmanager.ui.NotificationManagmentActivity"));
                                    // Started directly, unlike the first attempt, so a failure
                                    // throws and reaches the catches below. A SecurityException
                                    // tries the permission manager, an ActivityNotFoundException
                                    // tries a settings tab, and any other exception opens the
                                    // common settings screen.
                                    context.startActivity(intent);
                                }
                            } catch (SecurityException e) {
                                try {
                                    Intent intent = new Intent();
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setComponent(new ComponentName("com.huawei.systemmanager",
                                            "com.huawei.permissionmanager.ui.MainActivity"));
                                    context.startActivity(intent);
                                } catch (Exception e1) {
                                    Log.e("FloatWindowParamManager", "Huawei跳转失败1" + e1);
                                    FloatWindowHelper.openCommonPermissionSettings(context);
                                }
                            } catch (ActivityNotFoundException e) {
                                try {
                                    Intent intent = new Intent();
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    intent.setComponent(
                                            new ComponentName("com.Android.settings", "com.android.settings" +
                                                    ".permission.TabItem"));
                                    context.startActivity(intent);
                                } catch (Exception e1) {
                                    Log.e("FloatWindowParamManager", "Huawei跳转失败2" + e);
                                    FloatWindowHelper.openCommonPermissionSettings(context);
                                }
                            } catch (Exception e) {
                                FloatWindowHelper.openCommonPermissionSettings(context);
                            }
                            break;
                        default:
                            break;
                    }
                } else if (FloatWindowHelper.isFlyme()) {
                    FloatWindowHelper.openCommonPermissionSettings(context);
                } else if (FloatWindowHelper.isVivo()) {
                    FloatWindowHelper.openVivoPermissionSettings(context);
                } else if (FloatWindowHelper.isMiui()) {
                    // The helper reports whether it opened a screen. When it returns false, the
                    // common settings screen is used.
                    if (!FloatWindowHelper.openMiuiPermissionSettings(context)) {
                        FloatWindowHelper.openCommonPermissionSettings(context);
                    }
                } else {
                    try {
                        // Looks up the action constant by name through reflection and reads it
                        // with get(null) because it is static. The package URI opens the screen
                        // for this app.
                        Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
                        Intent intent = new Intent(field.get(null).toString());
                        intent.setData(Uri.parse("package:" + context.getPackageName()));
                        FloatWindowHelper.startActivitySafely(intent, context);
                    } catch (Exception e) {
                        // overlay settings screen not available; nothing else to try
                    }
                }
            }
        }
    }
}
