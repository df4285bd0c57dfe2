/*
 * Lets the user pick a VIP package and a payment method, creates an order on the server, then pays
 * it through the Alipay or WeChat SDK. init registers with EventBus and asks the server for pay
 * packages, passing the results to a PayResultObserver. The two method rows switch payType, and
 * the pay button creates the order. An Alipay payment reports back through handler and a WeChat
 * payment through an EB_PayResult event; both success paths end in createOrder.
 */
package com.jaltaren.wuyou.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.base.BaseActivity;
import com.alipay.sdk.app.PayTask;
import com.jaltaren.wuyou.bean.EB_PayResult;
import com.jaltaren.wuyou.bean.OrderInofBean;
import com.jaltaren.wuyou.bean.PackageBean;
import com.jaltaren.wuyou.bean.PayResult;
import com.hh.wallpaper.tutu.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import util.ApiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.PayResultObserver;
import app.login.CommonUtils;
import app.net.ApiClient;
import app.net.callback.ApiCallback;
import app.net.PayOrderData;
import app.common.data.live.LiveDataResult;

import okhttp3.FormBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {
    /**
     * Code an EB_PayResult must carry for onEventMainThread to count the WeChat payment as paid;
     * any other code shows the failure toast.
     */
    public static final int SUCCESS_CODE = 0;

    @BindView(R.id.gv_product)
    public GridView gv_product;

    @BindView(R.id.img_chooseAli)
    public ImageView img_chooseAli;

    @BindView(R.id.img_chooseWx)
    public ImageView img_chooseWx;


    /**
     * Packages offered for purchase. The pay button refuses to order while this is null or empty,
     * and takes the order's type from the entry at selectedPosition.
     */
    public ArrayList<PackageBean.ConfigBean.PriceBean> priceList = new ArrayList<>();
    /**
     * Local numbering of the method: 0 picks Alipay and 1 picks WeChat. It starts at 0 to match
     * the Alipay icon preselected in init.
     */
    public int payType = 0;
    /** The package of priceList that the pay button orders. */
    public int selectedPosition = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void init() {
        // Must happen before any payment so the WeChat result event reaches onEventMainThread;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        setTitleText("开通VIP");

        // Only records the tapped index; the pay button reads it later. If nothing is tapped it
        // stays 0, so the first package is ordered.
        gv_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //选择商品
                selectedPosition = position;
            }
        });

        //默认选中支付宝支付
        img_chooseAli.setSelected(true);

        String memberId = MyApplication.loginBean.getMemberId(), openId = MyApplication.loginBean.getOpenId();
        // Observed with this activity as lifecycle owner, so PayResultObserver gets results only
        // while the screen is started and is removed when it is destroyed.
        ApiClient.getInstance().getPayPackages(ApiHelper.getVersionName(this),
                ApiHelper.getVersionCode(this), Build.BRAND, Build.MODEL, Build.VERSION.RELEASE,
                "", memberId, openId, 0).observe(this,
                new PayResultObserver(this));
    }


    @OnClick({R.id.rl_aliPay, R.id.rl_wxPay, R.id.tv_pay})
    public void clickPay(View view) {
        // Each method row sets payType and then refreshes both icons from it, so exactly one icon
        // is selected after either click.
        switch (view.getId()) {
            case R.id.rl_aliPay://支付宝
                payType = 0;
                img_chooseAli.setSelected(payType == 0);
                img_chooseWx.setSelected(payType == 1);
                break;
            case R.id.rl_wxPay://微信
                payType = 1;
                img_chooseAli.setSelected(payType == 0);
                img_chooseWx.setSelected(payType == 1);
                break;
            case R.id.tv_pay:
                if(priceList == null || priceList.size() ==0){
                    CommonUtils.showToast("还未选择购买产品");
                    return;
                }
                if(payType == -1){
                    CommonUtils.showToast("请选择支付方式");
                    return;
                }
                // The order is made on the server, then paid through the chosen SDK; its result
                // comes back to handler (Alipay) or onEventMainThread (WeChat).
                HashMap<String, Object> map = new HashMap<>();
                map.put("cheapStatus", 1);
                // the server counts payType as BecomeVipNewActivity does: 0 WeChat, 1 Alipay
                map.put("payType", payType == 0 ? 1 : 0);
                // The order is keyed to the device uuid, not to the member id sent with the
                // package request.
                map.put("userId", MyApplication.getDeviceUuid());
                map.put("type", priceList.get(selectedPosition).type);
                // The class passed last is the type that onSuccess casts data to.
                ApiHelper.request(ApiClient.getInstance().createOrder(ApiHelper.toRequestBody(map)), new ApiCallback() {
                    @Override
                    public void onSuccess(Object data) {
                        final OrderInofBean.OrderInfoBean order = (OrderInofBean.OrderInfoBean) data;
                        if (payType == 0) {//支付宝
                            // PayTask.payV2 blocks until the Alipay flow ends, so it runs on its
                            // own thread. The result map is posted to handler as message 1 and
                            // handled on the main thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    Map<String, String> result = new PayTask(PayActivity.this).payV2(order.getOrderString(), true);
                                    handler.sendMessage(handler.obtainMessage(1, result));
                                }
                            }).start();
                        } else {//微信
                            // Every field of the WeChat request is copied from the server's order.
                            // The same app id also creates the API object that sends it.
                            PayReq request = new PayReq();
                            request.appId = order.getAppid();
                            request.partnerId = order.getPartnerid();
                            request.prepayId = order.getPrepayid();
                            request.nonceStr = order.getNoncestr();
                            request.timeStamp = order.getTimestamp();
                            request.packageValue = order.getPackageX();
                            request.sign = order.getSign();
                            WXAPIFactory.createWXAPI(PayActivity.this, request.appId).sendReq(request);
                        }
                    }

                    @Override
                    public void onFailure(String code, String msg, String data) {
                        // code, msg and data are not shown, so every failure gives the same toast.
                        CommonUtils.showToast("创建订单失败！");
                    }
                }, OrderInofBean.OrderInfoBean.class);
                break;
            default:
                break;
        }
    }

    public final void createOrder() {
        String orderNo = "";
        //订单号尚未生成时直接返回
        if (TextUtils.isEmpty(orderNo)) {
            return;
        }
        String memberId = MyApplication.loginBean.getMemberId();

        FormBody params = new FormBody.Builder()
                .add("verName", ApiHelper.getVersionName(this))
                .add("verCode", ApiHelper.getVersionCode(this) + "")
                .add("b", Build.BRAND)
                .add("m", Build.MODEL)
                .add("sv", Build.VERSION.RELEASE)
                .add("imei", "")
                .add("memberId", memberId)
                .add("orderNo", orderNo).build();

        ApiClient.getInstance().checkPayOrder(params).observe(this, new Observer() {
            @Override
            public void onChanged(@Nullable Object response) {
                LiveDataResult result = (LiveDataResult) response;
                PayOrderData data = (PayOrderData) result.data;
                CommonUtils.showToast("支付出错");
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init so the bus stops holding the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so the toast and createOrder run
     * there whatever thread posted it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_PayResult obj) {
        if (obj.code == SUCCESS_CODE) {
            createOrder();
        } else {
            CommonUtils.showToast("支付失败");
        }
    }


    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    // msg.obj is the map returned by payV2, and PayResult wraps it to read the
                    // status. Any status other than 9000, null included, shows the failure toast.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        createOrder();
                    } else {
                        CommonUtils.showToast("支付失败");
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


}
