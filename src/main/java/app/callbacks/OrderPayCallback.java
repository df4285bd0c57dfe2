/*
 * Starts payment once the server has created a VIP order. When activity.payType is non-zero, the
 * Alipay SDK's payV2 runs on a background thread and its result map goes to activity.payHandler as
 * message 1. When payType is 0, the order's fields are copied into a WeChat PayReq and sent
 * through the WeChat API.
 */
package app.callbacks;

import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.jaltaren.wuyou.activity.BecomeVipNewActivity;
import com.jaltaren.wuyou.bean.OrderInofBean;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import app.login.CommonUtils;
import app.net.callback.ApiCallback;

/**
 * 开通VIP
 */
public class OrderPayCallback implements ApiCallback {

    public final BecomeVipNewActivity activity;

    public OrderPayCallback(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj) {
        final OrderInofBean.OrderInfoBean orderInfo = (OrderInofBean.OrderInfoBean) obj;
        // The WeChat path below runs only when payType is 0, because the Alipay branch returns
        // early.
        if (0 != activity.payType) {
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    PayTask alipay = new PayTask(activity);
                    // payV2 blocks until the user finishes or cancels in the Alipay UI, so it must
                    // run on a worker thread, not the main thread.
                    Map<String, String> result = alipay.payV2(orderInfo.getOrderString(), true);
                    Log.i("msp", result.toString());

                    // The result is posted as message what=1, so payHandler must treat 1 as an
                    // Alipay result and read msg.obj as the result map.
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    activity.payHandler.sendMessage(msg);
                }
            };

            Thread payThread = new Thread(payRunnable);
            payThread.start();

            return;
        }
        // 微信支付
        PayReq request = new PayReq();//客户端发给微信终端的app的请求对象
        // Each PayReq field is copied unchanged from the server's order, so the server must supply
        // every value and the signature.
        request.appId = orderInfo.getAppid();
        request.partnerId = orderInfo.getPartnerid();
        request.prepayId = orderInfo.getPrepayid();
        request.nonceStr = orderInfo.getNoncestr();
        request.timeStamp = orderInfo.getTimestamp();
        request.packageValue = orderInfo.getPackageX();
        request.sign = orderInfo.getSign();
        request.extData = "app data";
        // WeChat Pay answers through WXPayEntryActivity (EB_PayResult)
        WXAPIFactory.createWXAPI(activity, request.appId).sendReq(request);
    }

    @Override
    public void onFailure(String code, String errorMsg, String detail) {
        // Shown for any failure to create the order; the code and details are not displayed.
        CommonUtils.showToast("创建订单失败！");
    }

}
