/*
 * Shows four permission states and sends the user to the matching system settings page. Each time
 * the screen resumes, onResume rechecks storage writing, overlay drawing, system settings writing
 * and battery optimization exemption, and writes an on/off label and the selected flag into each
 * status view. The click handler reads those flags, so the storage, overlay and system settings
 * rows do nothing once granted. The battery and auto-start rows always open their pages.
 * Auto-start picks a maker's own manager screen by Build.MANUFACTURER, falling back to the app
 * details page, or to general settings if starting it fails.
 */
package com.jaltaren.wuyou.activity;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltaren.wuyou.base.BaseActivity;
import com.jaltaren.wuyou.service.MyAccessibilityService;
import com.hh.wallpaper.tutu.R;

import app.login.CommonUtils;

public class RepairPermissionActivity extends BaseActivity {

    @BindView(R.id.tv_readPermission)
    public TextView tv_readPermission;

    @BindView(R.id.tv_floatPermission)
    public TextView tv_floatPermission;

    @BindView(R.id.tv_updateSystem)
    public TextView tv_updateSystem;

    @BindView(R.id.tv_whiteList)
    public TextView tv_whiteList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_repair;
    }


    @Override
    public void init() {
        setTitleText("修复工具");
    }


    @OnClick({R.id.rl_readPermission, R.id.rl_floatPermission, R.id.rl_updateSystem, R.id.rl_whiteList, R.id.rl_autoStart})
    public void clickPermission(View view) {
        switch (view.getId()) {
            case R.id.rl_readPermission:
                // isSelected is the flag onResume set from the live permission check, so it serves
                // as an "already granted" test.
                if (!tv_readPermission.isSelected()) {
                    openAppDetailSettings();
                }
                break;
            case R.id.rl_floatPermission:
                //判断有没有悬浮窗权限
                if (!tv_floatPermission.isSelected()) {
                    openAppDetailSettings();
                }
                break;
            case R.id.rl_updateSystem:
                if (!tv_updateSystem.isSelected()) {
                    // The package: uri makes the page open this app's own toggle rather than a
                    // list of apps.
                    Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                    intent.setData(Uri.parse(new StringBuilder("package:").append(getPackageName()).toString()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.rl_whiteList:
                // Wrapped because startActivity throws ActivityNotFoundException when nothing
                // handles the request; the failure is only logged.
                try {
                    Intent intent = new Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS);
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.rl_autoStart:
                Intent intent = new Intent();
                try {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    String manufacturer = Build.MANUFACTURER;
                    Log.e("PermissionRepair", "******************当前手机型号为：" + manufacturer);
                    ComponentName componentName = null;
                    // Names are compared exactly and case-sensitively, so a value in other casing
                    // falls through to the app details branch.
                    if (manufacturer.equals("Xiaomi")) {
                        componentName = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
                    } else if (manufacturer.equals("Letv")) {
                        // Only an action is set here. componentName stays null, so setComponent
                        // below leaves the action and data to pick the target.
                        intent.setAction("com.letv.android.permissionautoboot");
                    } else if (manufacturer.equals("samsung")) {
                        componentName = ComponentName.unflattenFromString("com.samsung.android.sm/.app.dashboard.SmartManagerDashBoardActivity");
                    } else if (manufacturer.equals("HUAWEI")) {
                        componentName = ComponentName.unflattenFromString("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity");
                    } else if (manufacturer.equals("vivo")) {
                        componentName = ComponentName.unflattenFromString("com.iqoo.secure/.safeguard.PurviewTabActivity");
                    } else if (manufacturer.equals("Meizu")) {
                        componentName = ComponentName.unflattenFromString("com.meizu.safe/.permission.SmartBGActivity");
                    } else if (manufacturer.equals("OPPO")) {
                        componentName = ComponentName.unflattenFromString("com.oppo.safe/.permission.startup.StartupAppListActivity");
                    } else if (manufacturer.equals("ulong")) {
                        componentName = new ComponentName("com.yulong.android.coolsafe", ".ui.activity.autorun.AutoRunListActivity");
                    } else {
                        Log.e("PermissionRepair", "APPLICATION_DETAILS_SETTINGS");
                        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                    }

                    // null for the action-only branches, which then resolve by action and data.
                    intent.setComponent(componentName);
                    startActivity(intent);

                } catch (Exception e) {
                    // Any failure to start the chosen screen ends on the general settings screen
                    // instead.
                    Log.e("PermissionRepair", e.getLocalizedMessage());
                    Intent settingsIntent = new Intent(Settings.ACTION_SETTINGS);
                    startActivity(settingsIntent);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shared by the storage and overlay rows. NEW_TASK is added as in the system settings row.
     */
    public final void openAppDetailSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    @Override
    public void onResume() {
        super.onResume();


        /***
         * 电池优化的处理
         */
        boolean ignoringRequest = true;
        int sdkInt = Build.VERSION.SDK_INT;
        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        if (pm != null) {
            if (sdkInt >= Build.VERSION_CODES.M) {
                ignoringRequest = pm.isIgnoringBatteryOptimizations(getPackageName());
            }
        }

        //判断设置有没有权限
        boolean systemSetting = true;
        if (sdkInt >= Build.VERSION_CODES.M) {
            systemSetting = Settings.System.canWrite(this);
        }


        //检查无障碍服务
        CommonUtils.isAccessibilityEnabled(this, MyAccessibilityService.class);

        //判断悬浮窗权限 android 6.0权限判断
        boolean floatPermission = CommonUtils.canDrawOverlays(this);
        boolean ok = false;
        if (sdkInt >= Build.VERSION_CODES.M) {
            // 6.0 才用动态权限
            ok = checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            ok = true;
        }

        // The selected flags set here are what clickPermission reads, so after each resume a row's
        // label and its click behaviour agree.
        tv_floatPermission.setText(floatPermission ? "已开启" : "未开启");
        tv_floatPermission.setSelected(floatPermission);

        tv_readPermission.setText(ok ? "已开启" : "未开启");
        tv_readPermission.setSelected(ok);

        tv_updateSystem.setText(systemSetting ? "已开启" : "未开启");
        tv_updateSystem.setSelected(systemSetting);

        tv_whiteList.setText(ignoringRequest ? "已开启" : "未开启");
        tv_whiteList.setSelected(ignoringRequest);
    }
}
