/*
 * Runs a VIP purchase screen with a horizontal list of packages and a scrolling barrage, both
 * loaded from the server in onCreate, plus two pay-type buttons and toggles for a limited-time
 * discount and a cheap deduction. The selected package, payType and the two toggles feed both
 * updateDiscountView, which draws the prices, and clickButtons, which builds the createOrder
 * request and hands the response to OrderPayCallback. A payment result comes back either as an
 * EB_PayResult event or as a message on payHandler. On success both paths post EB_UpdateUserInfo
 * and re-query the user through VipPurchaseCallback. Back presses raise a stored visit count and
 * may show CheapDialog instead of closing.
 */
package com.jaltaren.wuyou.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.adapter.VipPackageAdapter;
import com.jaltaren.wuyou.bean.EB_PayResult;
import com.jaltaren.wuyou.bean.EB_UpdateUserInfo;
import com.jaltaren.wuyou.bean.MyAppServerConfigInfo;
import com.jaltaren.wuyou.bean.OrderInofBean;
import com.jaltaren.wuyou.bean.PayResult;
import com.jaltaren.wuyou.bean.VipPackageInfo;
import com.jaltaren.wuyou.widget.MyBarrageView;
import com.jaltaren.wuyou.widget.PayButtonView;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.callbacks.BarrageLoadCallback;
import app.callbacks.OrderPayCallback;
import app.callbacks.ProtocolClickListener;
import app.callbacks.VipPackageItemClickListener2;
import app.callbacks.VipPackageLoadCallback;
import app.callbacks.VipPurchaseCallback;
import app.dialog.CheapDialog;
import app.login.CommonUtils;
import app.login.UserPrefs;
import app.net.ApiClient;

import master.flame.danmaku.ui.widget.DanmakuView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BecomeVipNewActivity extends AppCompatActivity {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;
    /**
     * Its selectedPosition, data and limitedTime are read by clickButtons and updateDiscountView
     * to choose the package and its pricing.
     */
    public VipPackageAdapter vipPackageAdapter;

    @BindView(R.id.wxPayButton)
    public PayButtonView wxPayButton;
    @BindView(R.id.aliPayButton)
    public PayButtonView aliPayButton;

    @BindView(com.hhjz.adlib.R.id.tv_vipService)
    public TextView tv_vipService;

    @BindView(R.id.danmakuView)
    public DanmakuView danmakuView;
    @BindView(R.id.myBarrageView)
    public MyBarrageView myBarrageView;

    /**
     * Passed by reference to vipPackageAdapter in onCreate.
     */
    public ArrayList<VipPackageInfo> vipPackages=new ArrayList();
    /**
     * 0 selects wxPayButton and 1 selects aliPayButton, matching the setType values in onCreate;
     * sent as "payType" in the order request.
     */
    public int payType=0;

    /**
     * Read from the "fromCode" extra; stays 0 when the intent carries no extras.
     */
    public int fromCode;

    @BindView(R.id.rl_discount)
    public RelativeLayout rl_discount;
    @BindView(R.id.tv_discount)
    public TextView tv_discount;
    @BindView(R.id.tv_discountDistance)
    public TextView tv_discountDistance;
    @BindView(R.id.tv_subscribe)
    public TextView tv_subscribe;
    @BindView(R.id.img_discountChoose)
    public ImageView img_discountChoose;
    @BindView(com.hhjz.adlib.R.id.tv_price)
    public TextView tv_price;
    @BindView(R.id.tv_payDiscount)
    public TextView tv_payDiscount;
    @BindView(R.id.img_cheapChoose)
    public ImageView img_cheapChoose;
    @BindView(R.id.rl_cheap)
    public RelativeLayout rl_cheap;

    public static final int FLAG_NONE =0;
    /**
     * When the stored count is exactly 1 and the server config's sendCoupon is 0, the count is
     * raised and CheapDialog is shown without calling finish, so the screen stays open. Every
     * other case raises the count and closes. Example: count 1 and sendCoupon 0 stores 2 and shows
     * the dialog; count 1 and sendCoupon 1 stores 2 and finishes.
     */
    @Override
    public void onBackPressed() {
        MyAppServerConfigInfo config= UserPrefs.getAppConfig(this);
        if (UserPrefs.getOpenVipPageCount(this)==1&&config.getSendCoupon()==0){//第一次，发送一次优惠券
            //发送优惠券
            int count=UserPrefs.getOpenVipPageCount(this)+1;
            // commit writes synchronously, so the new count is stored before the dialog appears.
            SharedPreferences sp = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("openVipPageCount", count);
            editor.commit();

            new CheapDialog(BecomeVipNewActivity.this, new VipPayCallback(this));
        }else {
            int count=UserPrefs.getOpenVipPageCount(this)+1;
            SharedPreferences sp = getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("openVipPageCount", count);
            editor.commit();
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is routed through onBackPressed so it gets the same count and dialog
        // handling.
        if (keyCode==KeyEvent.KEYCODE_BACK){
            onBackPressed();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags together with the transparent status bar let the layout draw under the
        // status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        getWindow().setStatusBarColor(Color.TRANSPARENT);

        ActionBar actionBar = getSupportActionBar() ;
        if (actionBar!=null){
            actionBar.hide();
        }
        setContentView(R.layout.activity_become_vip_new);
        if (getIntent().getExtras()!=null){
            fromCode=getIntent().getExtras().getInt("fromCode");
        }

        // Binding must follow setContentView and come before any @BindView field is used, as
        // tv_vipService is on the next lines.
        ButterKnife.bind(this);
        // Registration lets onEventMainThread receive EB_PayResult; it is undone in onDestroy.
        EventBus.getDefault().register(this);
        tv_vipService.setOnClickListener(new ProtocolClickListener(this));
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(BecomeVipNewActivity.this, RecyclerView.HORIZONTAL, false) ;

        vipPackageAdapter =new VipPackageAdapter(vipPackages);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(vipPackageAdapter);

        vipPackageAdapter.onItemClickListener = new VipPackageItemClickListener2(this);

        wxPayButton.setType(0);
        aliPayButton.setType(1);
        getPackageName();

        // With payType still 0, wxPayButton starts out selected.
        updatePayButtons();


        myBarrageView.setLines(3);

        BarrageLoadCallback barrageLoadCallback = new BarrageLoadCallback(this );
        ApiHelper.request(ApiClient.getInstance().getBarrageList(), barrageLoadCallback, null) ;

        //加载会员价格
        VipPackageLoadCallback vipPackageLoadCallback= new VipPackageLoadCallback(this);
        // The package list request; VipPackageLoadCallback receives this activity.
        ApiHelper.request(ApiClient.getInstance().getVipPackageList(), vipPackageLoadCallback, null) ;
    }

    @Override
    public void onPause() {
        super.onPause();
        // pause danmaku drawing
        if (danmakuView!=null){
            danmakuView.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // resume danmaku drawing, recreating the draw handler when there is none
        if (danmakuView!=null){
            danmakuView.resume();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so no events arrive after destruction.
        EventBus.getDefault().unregister(this);
        if (danmakuView!=null){
            danmakuView.release();
        }

    }

    /**
     * Exactly one button is selected while payType is 0 or 1; any other value leaves both
     * unselected.
     */
    public final void updatePayButtons() {
        aliPayButton.setSelected(payType==1);
        wxPayButton.setSelected(payType==0);
    }

    @OnClick({R.id.tv_subscribe,R.id.tv_commit,R.id.wxPayButton,R.id.aliPayButton,R.id.rl_discount,R.id.rl_cheap})
    public void clickButtons(View view){
        switch (view.getId()){
            case R.id.wxPayButton:
                //支付
                payType=0;
                updatePayButtons();
                break;
            case R.id.aliPayButton:
                //支付
                payType=1;
                updatePayButtons();
                break;
            case R.id.tv_subscribe:
            case R.id.tv_commit:{
                // Nothing is ordered while the package list is empty or the selection is past its
                // end, for example before the package request returns.
                if (vipPackageAdapter.selectedPosition>=vipPackageAdapter.data.size()){
                    break;
                }
                // Type 4 packages: limitedTime off gives 0, or 3 when cheap is selected;
                // limitedTime on gives 1, or 2 when cheap is selected. Every other package type
                // gives 1. Example: type 4, limitedTime on, cheapSelected false gives 1.
                int cheapStatus=0;
                if (vipPackageAdapter.data.get(vipPackageAdapter.selectedPosition).getType()==4){
                    if (vipPackageAdapter.limitedTime==false){
                        if (cheapSelected){
                            cheapStatus=3;
                        }
                    }else { //限时优惠
                        if (cheapSelected){
                            cheapStatus=2;
                        }else {
                            cheapStatus=1;
                        }
                    }
                }else {
                    cheapStatus=1;
                }
                // The local copy shadows the field for the rest of this case.
                int payType=this.payType;
                int metuanVip=vipPackageAdapter.data.get(vipPackageAdapter.selectedPosition).getType();
                OrderPayCallback callback=new OrderPayCallback(this);
                HashMap<String, Object> map = new HashMap<>();
                map.put("cheapStatus",cheapStatus);
                map.put("payType",payType);
                // The order is keyed by device UUID, whereas the success paths query the user by
                // UserPrefs.getUserId.
                map.put("userId", MyApplication.getDeviceUuid());
                map.put("type",metuanVip);
                // The response is parsed as OrderInofBean.OrderInfoBean and passed to
                // OrderPayCallback.
                ApiHelper.request(ApiClient.getInstance().createOrder(ApiHelper.toRequestBody(map)),callback, OrderInofBean.OrderInfoBean.class);
                break;
            }
            case R.id.rl_discount:
                // The adapter holds the limited-time flag, so notifyDataSetChanged redraws its
                // items. Image resource 0 clears the check mark.
                vipPackageAdapter.limitedTime=!vipPackageAdapter.limitedTime;
                vipPackageAdapter.notifyDataSetChanged();
                if (vipPackageAdapter.limitedTime==true){
                    img_discountChoose.setImageResource(R.drawable.ic_vip_check);
                }else {
                    img_discountChoose.setImageResource(0);
                }

                updateDiscountView();
                break;
            case R.id.rl_cheap:
                // The flag is read back by updateDiscountView and by the cheapStatus choice in the
                // order case.
                cheapSelected=!cheapSelected;
                if (cheapSelected==true){
                    img_cheapChoose.setImageResource(R.drawable.ic_vip_check);
                }else {
                    img_cheapChoose.setImageResource(0);
                }
                updateDiscountView();
                break;

        }
    }


    /**
     * EventBus delivers on the main thread. A code of 0 is treated as success; any other code
     * shows the failure toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_PayResult result) {
        if (result.code==0){
            EventBus.getDefault().post(new EB_UpdateUserInfo(true)) ;
            CommonUtils.showToast("支付成功！");
            //从服务器查询是否开通成功
            VipPurchaseCallback vipPurchaseCallback=new VipPurchaseCallback(BecomeVipNewActivity.this);
            // The toast only reports the client-side result; the VIP state is read back from the
            // server through getUserInfo.
            ApiHelper.getUserInfo(UserPrefs.getUserId(this), vipPurchaseCallback) ;
        }else {
            CommonUtils.showToast("支付失败");
        }
    }

    /**
     * Set by tapping rl_cheap; for type 4 packages it subtracts 5 in updateDiscountView and
     * selects cheapStatus 2 or 3.
     */
    public boolean cheapSelected;

    /**
     * Controls only whether rl_cheap is shown for type 4 packages.
     */
    public boolean cheapEnabled;
    /**
     * Example: todayPrice 30 and originalPrice 68 give a distance of 38. With cheapSelected the
     * distance becomes 33, the price 25 and the origin 63. With limitedTime on, the views show
     * 减免￥33.0 and a price of 25.0. With it off they show 0 and 63.0, and tv_subscribe keeps its
     * earlier text because setSubscribeText is not called.
     */
    public final void updateDiscountView() {
        // Same guard as the order case: an empty or out-of-range selection leaves every view
        // unchanged.
        if (vipPackageAdapter.selectedPosition>=vipPackageAdapter.data.size()){
            return;
        }
        double price=vipPackageAdapter.data.get(vipPackageAdapter.selectedPosition).getTodayPrice();
        double originPrice=vipPackageAdapter.data.get(vipPackageAdapter.selectedPosition).getOriginalPrice();
        double discountDistance= CommonUtils.subtract(originPrice,price);

        if (vipPackageAdapter.limitedTime==true){
            img_discountChoose.setImageResource(R.drawable.ic_vip_check);
        }else {
            img_discountChoose.setImageResource(0);
        }

        if (vipPackageAdapter.data.get(vipPackageAdapter.selectedPosition).getType()==4){
            rl_discount.setVisibility(View.VISIBLE);
            // This label takes the distance before the 5 deduction, 38.0 in the example above.
            tv_payDiscount.setText("减免￥"+discountDistance+"元");
            if (cheapEnabled==true){
                rl_cheap.setVisibility(View.VISIBLE);
            }else {
                rl_cheap.setVisibility(View.GONE);
            }
            if (cheapSelected==true){
                img_cheapChoose.setImageResource(R.drawable.ic_vip_check);
            }else {
                img_cheapChoose.setImageResource(0);
            }

            if (cheapSelected){
                discountDistance=CommonUtils.subtract(discountDistance,5.0);//固定减免5元
                price=CommonUtils.subtract(price,5.0);//固定减免5元
                originPrice=CommonUtils.subtract(originPrice,5.0);//固定减免5元
            }

            if (vipPackageAdapter.limitedTime==true) {
                tv_discountDistance.setText("减免￥" + discountDistance + "元");
                tv_discount.setText("已减免" + discountDistance + "元");
                tv_price.setText(price + "");
                setSubscribeText(price);
            }else {
                tv_discountDistance.setText("减免￥0元");
                tv_discount.setText("已减免0元");
                tv_price.setText(originPrice + "");
            }
        }else {
            // Other package types hide both toggles and always show the today price. Their flags
            // stay set but are ignored here.
            rl_cheap.setVisibility(View.GONE);
            rl_discount.setVisibility(View.GONE);

            tv_discountDistance.setText("减免￥" + discountDistance + "元");
            tv_discount.setText("已减免" + discountDistance + "元");
            tv_price.setText(price + "");
            setSubscribeText(price);
        }
    }

    /**
     * The price in orange followed by the label in purple, parsed as HTML into a single styled
     * text.
     */
    public void setSubscribeText(double price){
        String priceText="<font color=\"#fe680b\">￥"+price+"</font>";
        String textOrin="<font color=\"#351F51\">  立即开通</font>";
        tv_subscribe.setText(Html.fromHtml(priceText+textOrin));
    }


    /**
     * Built with no Looper argument, so it attaches to the thread creating the activity, the main
     * thread. Only msg.what 1 is handled, and its obj must be a Map of String to String.
     */
    @SuppressLint("HandlerLeak")
    public Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:{
                    // Unchecked cast; a payload of another type fails here with
                    // ClassCastException.
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 同步返回需要验证的信息
                     */
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        EventBus.getDefault().post(new EB_UpdateUserInfo(true)) ;
                        CommonUtils.showToast("支付成功！");
                        //从服务器查询是否开通成功
                        VipPurchaseCallback vipPurchaseCallback=new VipPurchaseCallback(BecomeVipNewActivity.this);
                        ApiHelper.getUserInfo(UserPrefs.getUserId(BecomeVipNewActivity.this), vipPurchaseCallback) ;
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        CommonUtils.showToast("支付失败");
                    }
                    break;
                }
            }
        }
    };
}
