package com.hh.wallpaper.tutu.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.hh.wallpaper.tutu.R;
import com.jaltaren.wuyou.bean.EB_PayResult;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay hands the result of a PayReq to this activity; its code (0 paid) goes to the pay
 * screens as EB_PayResult.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id)).handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        WXAPIFactory.createWXAPI(this, getString(R.string.wx_app_id)).handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EB_PayResult result = new EB_PayResult();
            result.code = resp.errCode;
            EventBus.getDefault().post(result);
        }
        finish();
    }
}
