/*
 * Shows the user's profile page: avatar, nickname, VIP badge, and a menu leading to login,
 * settings, VIP purchase, favorites, web pages, contact and feedback screens. User info comes from
 * HHADSDK.getUserInfo; if it is still null when the view is built, ApiHelper.getUserInfo is called
 * with the stored user id and a UserInfoCallback, otherwise refreshVipUI draws at once.
 * refreshVipUI runs again on every resume and whenever the fragment goes from hidden to shown.
 * ButterKnife binds the views in onCreateView, and onDestroy releases that binding together with
 * the EventBus registration.
 */
package com.jaltaren.wuyou.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jaltaren.wuyou.activity.ContactUsActivity;
import com.jaltaren.wuyou.activity.LoginActivity;
import com.jaltaren.wuyou.activity.MyCollectActivity;
import com.jaltaren.wuyou.activity.SettingActivity;
import com.jaltaren.wuyou.activity.SuggestionActivity;
import com.jaltaren.wuyou.activity.WebViewActivity;
import com.jaltaren.wuyou.bean.EB_UpdateUserInfo;
import com.hh.wallpaper.tutu.R;
import com.hhjz.adlib.HHADSDK;
import com.hhjz.adlib.vip.bean.UserInfo;
import com.umeng.analytics.MobclickAgent;

import util.ApiHelper;

import app.ui2.PushToggleClickListener;
import app.wallpaper.core.listener.UserInfoCallback;
import app.login.CommonUtils;
import app.login.UserPrefs;
import app.login.VipChecker;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends Fragment {

    public static final int defaultCode = 0;

    @BindView(R.id.img_head)
    public ImageView img_head;
    @BindView(R.id.tv_nickName)
    public TextView tv_nickName;
    @BindView(R.id.tv_push)
    public View tv_push;

    @BindView(R.id.img_vip)
    public ImageView img_vip;
    @BindView(R.id.img_vip_group)
    public View img_vip_group;

    /**
     * Push switch state, loaded in onCreateView from the "pushStatus" preference.
     */
    public boolean pushEnabled;

    /**
     * Returned by ButterKnife.bind in onCreateView; unbinding it nulls the bound view fields and
     * detaches their click listeners.
     */
    public Unbinder unbinder;
    /**
     * Time in ms when the settings page was last opened; clickMenu drops taps within 1500 ms of
     * it. It starts at 0, so the first tap always passes.
     */
    public long lastClickTime = 0L;

    // 刷新vip 样式（其中同时有控制头像、昵称）
    public final void refreshVipUI() {
        UserInfo userInfo = HHADSDK.getUserInfo(getActivity());
        Log.d("devlog", "updateVipUI: " + CommonUtils.toJson(userInfo));
        // 用户信息尚未获取时，等待回调后再刷新
        if (userInfo == null) {
            return;
        }

        // A signed-in user gets the stored icon and nickname; a visitor gets the default avatar
        // and the login prompt.
        if(!userInfo.isVisitor()){
            String imgPath = userInfo.getIconPath();
            String nickName = userInfo.getNikeName();
            // 头像、昵称
            CommonUtils.loadImage(requireContext(), imgPath, img_head);
            tv_nickName.setText(nickName);
        }else{
            tv_nickName.setText("立即登录");
            img_head.setImageResource(R.drawable.ic_mine_default_avatar);
        }

        // VIP state comes from VipChecker, not from the UserInfo read above. Members see the
        // badge; others see img_vip_group, which clickMenu routes to launchLoginOrVip.
        if (VipChecker.isVip(getActivity())) {
            img_vip.setVisibility(View.VISIBLE);
            img_vip_group.setVisibility(View.GONE);
        } else {
            img_vip.setVisibility(View.GONE);
            img_vip_group.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A single handler serves ten views, because the generated binding forwards every one of their
     * clicks here.
     */
    @OnClick({R.id.img_head, R.id.tv_nickName, R.id.img_vip_group, R.id.tv_collect, R.id.tv_version, R.id.tv_secret, R.id.tv_service, R.id.tv_contact_us, R.id.tv_suggest, R.id.rl_info})
    public void clickMenu(View view) {
        // Example: if settings opened at t=10000 ms, a tap at 11499 is dropped and one at 11500
        // passes. Only the settings branch records lastClickTime, so other entries reset nothing.
        if (System.currentTimeMillis() - lastClickTime < 1500) {
            return;
        }
        // Every entry waits until user info is loaded, since the first branch calls isVisitor on
        // it.
        if (HHADSDK.getUserInfo(getActivity()) == null) {
            return;
        }
        switch (view.getId()) {
            // 处理登录或者非登录状态的逻辑
            case R.id.img_head:
            case R.id.rl_info:
            case R.id.tv_nickName:
                if (HHADSDK.getUserInfo(getActivity()).isVisitor()) {
                    // 进入登录
                    startActivity(new Intent(requireContext(), LoginActivity.class));
                } else {
                    // 进入设置页
                    lastClickTime = System.currentTimeMillis();
                    Intent intent = new Intent(getActivity(), SettingActivity.class);
                    startActivity(intent);
                }
                break;


            case R.id.img_vip_group:
                // 进入vip
                UserPrefs.launchLoginOrVip(getActivity(), 2);
                break;
            case R.id.tv_collect:
                getActivity().startActivity(new Intent(getActivity(), MyCollectActivity.class).putExtra("index", 0));
                break;
            case R.id.tv_version:
                CommonUtils.showToast("当前为最新版本：1.0.0");
                break;
            case R.id.tv_secret:
                WebViewActivity.start(getActivity(), 1);
                break;
            case R.id.tv_service:
                WebViewActivity.start(getActivity(), 0);
                break;
            case R.id.tv_contact_us:
                startActivity(new Intent(getActivity(), ContactUsActivity.class));
                break;
            case R.id.tv_suggest:
                startActivity(new Intent(getActivity(), SuggestionActivity.class));
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the inflated root is not attached and its layout params are not
        // resolved against the container.
        View view = inflater.inflate(R.layout.fragment_mine_2, null);
        unbinder = ButterKnife.bind(this, view);

        // Pairs with the unregister in onDestroy, so a view made again registers nothing more.
        // Each EB_UpdateUserInfo post triggers a refetch.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        // No cached info yet: fetch it for the stored user id instead of drawing now.
        if (HHADSDK.getUserInfo(getActivity()) == null) {
            String userId = UserPrefs.getUserId(getActivity());
            ApiHelper.getUserInfo(userId, new UserInfoCallback(this));
        } else {
            refreshVipUI();
        }
        // Push defaults to on when "pushStatus" was never written.
        SharedPreferences sp = requireContext().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        pushEnabled = sp.getBoolean("pushStatus", true);

        tv_push.setOnClickListener(new PushToggleClickListener(this));

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A second call would throw, because the binding's unbind rejects an already cleared
        // target.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateUserInfo bean) {
        // The user id is read again on each event, so an id changed since the view was built is
        // used.
        String userId = UserPrefs.getUserId(getActivity());
        ApiHelper.getUserInfo(userId, new UserInfoCallback(this));
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hidden-to-shown redraws; hiding does nothing.
        if (!hidden) {
            refreshVipUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page timing starts here and ends in onPause under the same page name.
        MobclickAgent.onPageStart("MineFragment");
        refreshVipUI();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("MineFragment");
    }
}
