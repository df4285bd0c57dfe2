/*
 * Reuses WXEntryActivity's intent handling and replaces only onResp, so this class never posts
 * login codes. Every pay response, success or not, is forwarded with its raw errCode.
 */
package com.hh.wallpaper.tutu.wxapi;

import com.jaltaren.wuyou.bean.EB_PayResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay hands the result of a PayReq to this activity (handled as in WXEntryActivity); its code
 * (0 paid) goes to the pay screens as EB_PayResult.
 */
public class WXPayEntryActivity extends WXEntryActivity {

    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types are dropped, but they still finish the activity.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EB_PayResult result = new EB_PayResult();
            result.code = resp.errCode;
            EventBus.getDefault().post(result);
        }
        finish();
    }
}
