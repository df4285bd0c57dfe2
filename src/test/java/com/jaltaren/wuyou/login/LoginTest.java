/*
 * Walks the sign-in and pay flows starting from a visitor account that Session creates before each
 * test. It covers the phone-code sign-in reached from the VIP entry, the empty-phone refusal, a
 * WeChat code that converts the visitor and then places an order under the same user id, and the
 * pay screen's package list and unpaid order. Orders are read back from the backend's state file.
 */
package com.jaltaren.wuyou.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.hh.wallpaper.tutu.R;
import com.hh.wallpaper.tutu.wxapi.WXEntryActivity;
import com.hhjz.adlib.HHADSDK;
import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.LoginActivity;
import com.jaltaren.wuyou.activity.LoginByPhoneActivity;
import com.jaltaren.wuyou.activity.PayActivity;
import com.jaltaren.wuyou.bean.LoginBean;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.login.CommonUtils;
import app.login.UserPrefs;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LoginTest {
    @Before
    public void start() throws Exception {
        Session.signIn(true);
    }

    @After
    public void end() {
        Session.end();
    }

    @Test
    public void visitorSignsInWithThePhoneCode() throws Exception {
        // the mine tab's VIP entry, for a visitor
        UserPrefs.launchLoginOrVip(Session.open(Activity.class, null), 2);
        // Session.next checks that the started intent names LoginActivity and opens it with that
        // intent.
        LoginActivity login = Session.next(LoginActivity.class);
        // the one-key stand-in finds no carrier: the code's fallback runs
        assertFalse(login.oneKeyLoginSupported);
        // With one-key login unsupported, this button leads to the phone sign-in screen.
        login.tv_oneKeyLogin.performClick();
        LoginByPhoneActivity phone = Session.next(LoginByPhoneActivity.class);

        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // The texted code is only printed by the backend, so standard out is captured and restored
        // in the finally.
        System.setOut(new PrintStream(console, true));
        try {
            phone.et_phone.setText("13800000001");
            phone.tv_getVerifyCode.performClick();
            TestBackend.await(() -> console.toString().contains("SMS verify code"));
        } finally {
            System.setOut(out);
        }
        Matcher code = Pattern.compile("13800000001: (\\d+)").matcher(console.toString());
        assertTrue(code.find());
        phone.et_verifyCode.setText(code.group(1));
        // the screen takes one tap per 2 s
        phone.lastClickTime = 0;
        phone.findViewById(R.id.tv_login).performClick();

        // Sign-in ends asynchronously; waiting for a non-visitor user shows it finished.
        TestBackend.await(() -> !HHADSDK.getUserInfo(null).isVisitor());
        assertEquals("13800000001", HHADSDK.getUserInfo(null).getPhoneNo());
        // Success closes both the phone screen and the login screen beneath it.
        assertTrue(phone.isFinishing());
        assertTrue(login.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefused() {
        LoginByPhoneActivity phone = Session.open(LoginByPhoneActivity.class, null);
        phone.findViewById(R.id.tv_login).performClick();
        // ButterKnife takes the next tap once the main looper has run
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请填写手机号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatCodeSignsTheVisitorInAndItsOrderIsTheirs() throws Exception {
        String visitorId = HHADSDK.getUserInfo(null).getUserId();
        // The goBuy extra makes the login screen continue to PayActivity after signing in.
        LoginActivity login = Session.open(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("goBuy", true));
        // the request goes to WeChat, which answers through its entry activity
        login.tv_login.performClick();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-auth-code";
        // The WeChat response is handed straight to the entry activity's onResp.
        Session.open(WXEntryActivity.class, null).onResp(resp);

        TestBackend.await(login::isFinishing);
        // the account the app's token names is the one signed in, so its order is the shown user's
        assertFalse(HHADSDK.getUserInfo(null).isVisitor());
        assertEquals(visitorId, HHADSDK.getUserInfo(null).getUserId());
        PayActivity pay = Session.next(PayActivity.class);
        TestBackend.await(() -> pay.gv_product.getAdapter() != null);
        pay.findViewById(R.id.tv_pay).performClick();
        // Paying places an order in the backend's state file; its userId must be the former
        // visitor's id.
        TestBackend.await(() -> Session.orders().size() == 1);
        assertEquals(visitorId, Session.orders().get(0).getAsJsonObject().get("userId").getAsString());
    }

    @Test
    public void payScreenListsThePackagesAndEndsUnpaid() throws Exception {
        // as the WeChat sign-in leaves it
        MyApplication.loginBean = CommonUtils.fromJson("{\"memberId\":\"10001\",\"openId\":\"wx1\"}", LoginBean.class);
        PayActivity pay = Session.open(PayActivity.class, null);
        TestBackend.await(() -> pay.gv_product.getAdapter() != null);
        // The backend answers with four packages.
        assertEquals(4, pay.gv_product.getAdapter().getCount());

        // Selects the package at position 1; the order's type is then asserted as 2.
        pay.gv_product.performItemClick(null, 1, 1);
        pay.findViewById(R.id.rl_wxPay).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes the next tap
        pay.findViewById(R.id.tv_pay).performClick();
        TestBackend.await(() -> Session.orders().size() == 1);
        assertEquals(2, Session.orders().get(0).getAsJsonObject().get("type").getAsInt());
        // The order is stored unpaid and the pay screen stays open.
        assertFalse(Session.orders().get(0).getAsJsonObject().get("paid").getAsBoolean());
        assertFalse(pay.isFinishing());
    }
}
