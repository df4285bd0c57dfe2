/*
 * Runs after a VIP purchase succeeds. It stores the updated user profile, sends two report
 * requests, one with the screen's source code and one describing the operation, then closes the
 * purchase screen.
 */
package app.callbacks;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.BecomeVipNewActivity;
import com.hhjz.adlib.vip.bean.UserInfo;

import java.util.HashMap;

import util.ApiHelper;
import app.net.ApiClient;
import app.net.callback.ApiCallback;

/**
 * 开通VIP
 */
public class VipPurchaseCallback implements ApiCallback {

    public final BecomeVipNewActivity activity;

    public VipPurchaseCallback(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        UserInfo info = (UserInfo) obj;
        MyApplication.saveUserInfo(info);
        // Reports which entry point led to the purchase, using activity.fromCode; no callback is
        // passed for the result.
        ApiHelper.request(ApiClient.getInstance().reportFrom(activity.fromCode), null, null);
        // The operation report uses the current video ID and app flag from MyApplication, read at
        // the moment the purchase succeeds.
        String videoId = MyApplication.currentVideoId;
        int appFlag = MyApplication.appFlag;
        HashMap<String, Object> hashMap = new HashMap<>();
        // The key names, including "opeartionType", are sent exactly as spelled here.
        hashMap.put("opeartionType", appFlag);
        hashMap.put("resourcesType", 6);
        hashMap.put("userId", MyApplication.getDeviceUuid());
        hashMap.put("videoId", videoId);
        ApiHelper.request(ApiClient.getInstance().reportOperation(ApiHelper.toRequestBody(hashMap)), null, null);
        // The screen closes right after both requests are issued.
        activity.finish();
    }

    /**
     * Failures are ignored, so the purchase screen stays open.
     */
    @Override
    public void onFailure(String code, String errorMsg, String detail) {

    }

}
