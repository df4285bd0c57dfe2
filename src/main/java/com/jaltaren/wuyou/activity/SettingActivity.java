/*
 * Profile and settings screen. initView fills the avatar, nickname and id from the stored user
 * info and reads the push switch state from shared preferences. clickMenu routes taps on the menu
 * rows to other screens, the clipboard, the push toggle, or confirmation dialogs for logout and
 * account deletion. pushEnabled mirrors both the stored "pushStatus" flag and the switch icon's
 * selected state, and each toggle updates all three together.
 */
package com.jaltaren.wuyou.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltaren.wuyou.base.BaseActivity;
import com.hh.wallpaper.tutu.R;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;

import app.callbacks.LogoutCallback;
import app.callbacks.DeleteAccountConfirmCallback;
import app.dialog.LogoutDialog;
import app.login.CommonUtils;

public class SettingActivity extends BaseActivity {
    @BindView(R.id.img_head) public ImageView img_head;
    @BindView(R.id.tv_nickName) public TextView tv_nickName;
    @BindView(R.id.tv_id) public TextView tv_id;
    @BindView(R.id.img_switch) public ImageView img_switch;
    @BindView(R.id.tv_loginOut) public TextView tv_loginOut;

    public boolean pushEnabled = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        setTitleText("个人主页");
        // With no user info the logout entry is hidden; for visitors it is hidden too, so only
        // signed-in non-visitors see it.
        UserInfo user = HHADSDK.getUserInfo(this);
        if (user != null) {
            CommonUtils.loadImage(this, user.getIconPath(), img_head);
            // An empty nickname or id leaves whatever text the layout already provides.
            if (!TextUtils.isEmpty(user.getNikeName())) {
                tv_nickName.setText(user.getNikeName());
            }

            if (!TextUtils.isEmpty(user.getUuid())) {
                tv_id.setText(user.getUuid());
            }

            tv_loginOut.setVisibility(user.isVisitor() ? View.GONE : View.VISIBLE);
        } else {
            tv_loginOut.setVisibility(View.GONE);
        }

        SharedPreferences sp = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE);
        // Defaults to true, so push counts as on until the user first turns it off.
        pushEnabled = sp.getBoolean("pushStatus", true);
        img_switch.setSelected(pushEnabled);
    }

    /**
     * Time of the last accepted menu tap, shared by every row that clickMenu handles.
     */
    public long lastClickTime = 0;

    @OnClick({R.id.rl_aboutUs,R.id.rl_secret,R.id.rl_userService,R.id.tv_contact,R.id.tv_loginOut,R.id.rl_switch,R.id.rl_unregister})
    public void clickMenu(View v) {
        // Taps within 1500 ms of the last accepted one are dropped across all rows. For example,
        // if a tap is accepted at t=10000, a tap at 11200 is ignored and one at 11600 goes
        // through. Ignored taps do not move the timestamp.
        if (System.currentTimeMillis() - lastClickTime < 1500) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        int id = v.getId();
        if (id == R.id.rl_aboutUs) {// 关于我们
            Intent intent = new Intent(SettingActivity.this, AboutUsActivity.class);
            startActivity(intent);
        } else if (id == R.id.rl_secret) {// 隐私政策
            // WebViewActivity gets 1 for the privacy policy and 0 for the user agreement.
            WebViewActivity.start(this, 1);
        } else if (id == R.id.rl_userService) {// 用户协议
            WebViewActivity.start(this, 0);
        } else if (id == R.id.tv_contact) {// 联系我们
            ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", getResources().getString(R.string.contact_number));
            // Copies the contact_number string resource to the clipboard, then confirms with a
            // toast.
            clipboardManager.setPrimaryClip(mClipData);
            CommonUtils.showToast("已将QQ群号复制到粘贴板");
        } else if (id == R.id.rl_switch) {// 开关推送
            pushEnabled = !pushEnabled;
            img_switch.setSelected(pushEnabled);

            SharedPreferences sp = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("pushStatus", pushEnabled);
            // commit writes synchronously, so the stored flag already matches the icon when a
            // later initView reads it.
            editor.commit();
        } else if (id == R.id.tv_loginOut) {// 退出登录
            // The dialog gets a message and a callback; what happens on confirm is up to the
            // callback.
            new LogoutDialog(this, "确定退出登录吗？", new LogoutCallback(this));
        } else if (id == R.id.rl_unregister) {// 账户注销
            new LogoutDialog(this, "确定注销账号？", new DeleteAccountConfirmCallback(this));
        }
    }

}
