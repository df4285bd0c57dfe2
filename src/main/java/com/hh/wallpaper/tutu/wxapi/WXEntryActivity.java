/*
 * Receives WeChat's callback intents. onCreate and onNewIntent both build an API object for the
 * app id in resources and let it decode the intent, which calls onReq or onResp on this activity.
 * onResp posts a login code only for an authorized SendAuth reply, then always finishes.
 */
package com.hh.wallpaper.tutu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hh.wallpaper.tutu.R;
import com.jaltaren.wuyou.bean.EB_WxLoginCode;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat hands its answer to a SendAuth request to this activity; an authorized login's code goes
 * to the login screen as EB_WxLoginCode.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id)).handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest callback when the running activity
        // is reused.
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id)).handleIntent(intent, this);
    }

    /**
     * Requests that WeChat sends to the app are ignored.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or denied login, or any other response type, posts nothing, so listeners
        // never hear of it.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EB_WxLoginCode code = new EB_WxLoginCode();
            code.code = ((SendAuth.Resp) resp).code;
            EventBus.getDefault().post(code);
        }
        finish();
    }
}
