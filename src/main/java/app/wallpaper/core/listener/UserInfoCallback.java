/*
 * Updates the mine tab after a user-info fetch. The info is stored first, so it is saved even when
 * the fragment can no longer redraw.
 */
package app.wallpaper.core.listener;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.fragment.MineFragment;
import com.hhjz.adlib.vip.bean.UserInfo;

import app.net.callback.ApiCallback;

/**
 * Stores the fetched user info, then redraws the mine tab's profile and VIP state.
 */
public class UserInfoCallback implements ApiCallback {
    public final MineFragment fragment;

    public UserInfoCallback(MineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a UserInfo; any other type throws ClassCastException.
        MyApplication.saveUserInfo((UserInfo) data);
        // The reply can come after the tab's views are gone.
        if (fragment.getView() != null) {
            fragment.refreshVipUI();
        }
    }

    /**
     * A failed fetch changes nothing and shows nothing.
     */
    @Override
    public void onFailure(String code, String msg, String errMsg) {

    }
}
