/*
 * Opens a full-screen dialog whose WebView loads a pay page for a phone number and exposes a
 * JavaScript bridge named "android". PhoneWebViewClient records each page URL in pageUrl as it
 * starts loading. Both bridge methods act only when that URL is HTTPS on the same host as the
 * initial URL. The bridge can close the dialog, finish the activity held by payCallback, show a
 * toast and post EB_UpdateUserInfo events.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.jaltaren.wuyou.activity.LoginMobileCallback;
import com.jaltaren.wuyou.bean.EB_UpdateUserInfo;
import com.hh.wallpaper.tutu.R;
import com.hhjz.adlib.HHADSDK;

import org.greenrobot.eventbus.EventBus;

import app.login.CommonUtils;

public class PhoneWebDialog {
    public Context con;
    public String url;
    public Dialog dialog;
    public View contentView;
    /**
     * Never set in this class; while it is null, the bridge skips finishing the activity.
     */
    public PhoneCallback payCallback;
    /**
     * Written by PhoneWebViewClient on the UI thread and read by bridge methods on the WebView's
     * JavaScript thread, hence volatile.
     */
    volatile String pageUrl;

    public PhoneWebDialog(Context context, String telNum) {
        // Without user info the constructor returns early, leaves every field null and shows
        // nothing.
        if (HHADSDK.getUserInfo(context) == null) return;
        // The phone number is URL-encoded so characters such as '+' or '&' cannot change the query
        // string.
        url = "https://www.wallpaper-pay.example/h5/test.html?telNum=" + Uri.encode(telNum) + "&packageName=com.hh.wallpaper.tutu";
        this.con = context;
        dialog = new Dialog(this.con, R.style.dialog);

        LayoutInflater inflater = LayoutInflater.from(this.con);
        contentView = inflater.inflate(R.layout.dialog_phone_web, null);
        WebView mWebView = contentView.findViewById(com.umeng.R.id.webView);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        // Back presses do not close the dialog, but an outside touch does.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setBuiltInZoomControls(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);

        // Page scripts reach PhoneJsBridge as window.android; only its @JavascriptInterface
        // methods are callable.
        mWebView.addJavascriptInterface(new PhoneJsBridge(), "android");
        mWebView.setWebViewClient(new PhoneWebViewClient(this));
        mWebView.loadUrl(url);

    }

    /**
     * Example: an https page on the same host as url passes. An http page, another host, or a null
     * pageUrl before the first onPageStarted returns false.
     */
    private boolean isPayPageLoaded() {
        String current = pageUrl;
        if (current == null || url == null) return false;
        Uri page = Uri.parse(current);
        String host = Uri.parse(url).getHost();
        return "https".equalsIgnoreCase(page.getScheme()) && host != null && host.equalsIgnoreCase(page.getHost());
    }

    /**
     * An inner class, so the bridge methods can read the dialog's fields, payCallback and pageUrl.
     */
    public class PhoneJsBridge {

        @JavascriptInterface
        public void closePage() {
            // A page on any other origin cannot close the dialog.
            if (!isPayPageLoaded()) return;
            System.out.println("webview调用 closePage");

            if (dialog != null) {
                dialog.dismiss();
            }

            if (payCallback != null) {
                ((LoginMobileCallback) payCallback).activity.finish();
            }

        }

        @JavascriptInterface
        public void notifyPayResult(int code) {
            // Checked first, so a result reported from another origin shows no toast and posts no
            // event.
            if (!isPayPageLoaded()) return;
            System.out.println("webview调用 notifyPayResult");

            String msg = null;
            // Codes 0, 1 and 2 each finish the activity when payCallback is set, and only 0 also
            // posts an update event at that point. Any other code finishes nothing and leaves msg
            // null.
            switch (code) {
                case 0:
                    if (payCallback != null) {
                        LoginMobileCallback loginCallback = (LoginMobileCallback) payCallback;
                        EventBus.getDefault().post(new EB_UpdateUserInfo(true));
                        loginCallback.activity.finish();
                    }
                    msg = "开通成功！";
                    break;
                case 1:
                    if (payCallback != null) {
                        ((LoginMobileCallback) payCallback).activity.finish();
                    }
                    msg = "开通失败！";
                    break;
                case 2:
                    if (payCallback != null) {
                        ((LoginMobileCallback) payCallback).activity.finish();
                    }
                    msg = "用户已开通";
                    break;
            }

            CommonUtils.showToast(msg + "");

            if (dialog != null) {
                dialog.dismiss();
            }
            // Posted for every code, so code 0 with a payCallback posts the event twice.
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        }

    }


    public interface PhoneCallback {
    }

}
