/*
 * Checks the phone sign-in screen that follows a visitor sign-in, in its two modes chosen by the
 * stored app config's provinceStatus. With provinceStatus 2 a texted code signs the number in.
 * With 0, the commit button opens a web dialog whose JavaScript bridge reports the pay result and
 * closes the screen. Session handles sign-in, screen tracking and teardown.
 */
package com.jaltaren.wuyou.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.webkit.WebView;

import com.hh.wallpaper.tutu.R;
import com.hhjz.adlib.HHADSDK;
import com.jaltaren.wuyou.MyApplication;
import com.jaltaren.wuyou.activity.LoginMobileAfterActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.dialog.PhoneWebDialog;
import app.login.UserPrefs;
import testing.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = MyApplication.class)
public class LoginMobileTest {
    @After
    public void end() {
        Session.end();
    }

    /**
     * Signs in a visitor, then writes the app config with the given provinceStatus; commit()
     * writes it synchronously, so the screen reads it on creation.
     */
    static LoginMobileAfterActivity open(int provinceStatus) throws Exception {
        Session.signIn(true);
        RuntimeEnvironment.getApplication().getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE)
                .edit().putString(UserPrefs.APP_CONFIG, "{\"provinceStatus\":" + provinceStatus + "}").commit();
        LoginMobileAfterActivity screen = Session.open(LoginMobileAfterActivity.class, null);
        screen.et_phone.setText("13800000002");
        return screen;
    }

    @Test
    public void codeSignsInWhereTheProvinceAsksForIt() throws Exception {
        LoginMobileAfterActivity screen = open(2);
        PrintStream out = System.out;
        ByteArrayOutputStream console = new ByteArrayOutputStream();
        // The backend prints the texted code to standard out, so output is captured here and
        // restored in the finally even if the wait fails.
        System.setOut(new PrintStream(console, true));
        try {
            screen.tv_getVerifyCode.performClick();
            TestBackend.await(() -> console.toString().contains("SMS verify code"));
        } finally {
            System.setOut(out);
        }
        // Pulls the digits printed after the phone number, the code the backend sent.
        Matcher code = Pattern.compile("13800000002: (\\d+)").matcher(console.toString());
        assertTrue(code.find());
        screen.et_verifyCode.setText(code.group(1));
        screen.findViewById(R.id.img_commit).performClick();
        TestBackend.await(() -> "13800000002".equals(HHADSDK.getUserInfo(null).getPhoneNo()));
        assertEquals("13800000002", screen.et_phone.getText().toString());
    }

    @Test
    public void payPageResultClosesTheScreen() throws Exception {
        LoginMobileAfterActivity screen = open(0);
        screen.findViewById(R.id.img_commit).performClick();
        WebView web = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        ShadowWebView page = shadowOf(web);
        // The client's page-start callback is called by hand with the last loaded URL.
        page.getWebViewClient().onPageStarted(web, page.getLastLoadedUrl(), null);
        // The dialog registers its bridge under the JavaScript name "android".
        PhoneWebDialog.PhoneJsBridge bridge = (PhoneWebDialog.PhoneJsBridge) page.getJavascriptInterface("android");
        // The bridge is called from another thread, as page script would call it; joining and then
        // idling the main looper runs whatever the call posted back.
        Thread webViewThread = new Thread(() -> bridge.notifyPayResult(0));
        webViewThread.start();
        webViewThread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("开通成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }
}
