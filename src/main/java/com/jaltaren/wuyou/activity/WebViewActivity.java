/*
 * Shows a web page in a WebView chosen by the Intent's "type": 1, 0 and 2 load fixed agreement
 * pages, and any other value loads the "url" extra. JavaScript is on, and a JsBridge registered as
 * "android" lets the page report a payment result (which posts EB_UpdateUserInfo), close the
 * activity or open a download dialog. Links to the page's own host load in the WebView; links to
 * other hosts go to an external viewer through ACTION_VIEW.
 */
package com.jaltaren.wuyou.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.jaltaren.wuyou.base.BaseActivity;
import com.jaltaren.wuyou.bean.EB_UpdateUserInfo;
import com.umeng.R;

import app.dialog.DownloadProgressDialog;
import app.login.CommonUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * 加载web详情界面
 */
public class WebViewActivity extends BaseActivity {

    /**
     * Kept when there are no extras, but then nothing is loaded, because the switch runs only with
     * extras.
     */
    public static final int DEFAULT_TYPE = 0;

    @BindView(R.id.webView)
    public WebView webView;

    public int type = DEFAULT_TYPE;

    /**
     * Puts only "type"; a caller that wants type 2 with its own page or any other type must add
     * "url" to the Intent.
     */
    public static void start(Context context, int type) {
        context.startActivity(new Intent(context, WebViewActivity.class)
                .putExtra("type", type));
    }



    @Override
    public void initView() {
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setBuiltInZoomControls(true);//是否支持缩放
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBlockNetworkImage(false);
        // An https page may not load http subresources.
        webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        // The page reaches the bridge methods through the global name "android".
        webView.addJavascriptInterface(new JsBridge(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only the opened page's own host stays here, with the "android" bridge; other
                // sites open in the browser.
                String host = Uri.parse(url).getHost();
                if (host != null && host.equalsIgnoreCase(Uri.parse(String.valueOf(view.getUrl())).getHost())) {
                    view.loadUrl(url);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                // Returning true means the WebView does not also load the URL itself, so an
                // own-host link is loaded once, by view.loadUrl.
                return true;
            }

        });
        if (getIntent().getExtras() != null) {
            type = getIntent().getExtras().getInt("type");
            switch (type) {
                case 1:
                    setTitleText("隐私政策");
                    // Adds the app label and a fixed theme value as query parameters.
                    String urlPrivacy = "https://agreement.example/bizhi/ysxy.html" + buildAppQuery();

                    webView.loadUrl(urlPrivacy);

                    break;
                case 0:
                    setTitleText("用户协议");
                    String urlUserService = "https://agreement.example/bizhi/yhxy.html" + buildAppQuery();

                    webView.loadUrl(urlUserService);
                    break;
                case 2:
                    setTitleText("会员协议");
                    // Unlike types 0 and 1, only appName is added here, taken from a string
                    // resource rather than the app label.
                    String urlAgreement = "https://agreement.example/bizhi//hyxy.html?appName=" + getString(com.qq.e.R.string.app_name);
                    // RechargeWebSpan sends type 2 with the page to open as "url".
                    webView.loadUrl(getIntent().getExtras().getString("url", urlAgreement));
                    break;

                default:
                    // For types other than 0, 1 and 2 the page comes only from the "url" extra.
                    String url = getIntent().getExtras().getString("url");
                    webView.loadUrl(url);
            }
        }

    }

    /**
     * Builds "?appName=<app label>&appTheme=<fixed text>" with values appended as they are,
     * without URL encoding.
     */
    public String buildAppQuery() {
        String appTheme = "示例工作室";
        StringBuilder url = new StringBuilder();

        url.append("?").append("appName").
                append("=").append(getPackageManager().getApplicationLabel(getApplicationInfo()).toString()).append("&")
                .append("appTheme").append("=")
                .append(appTheme);
        return url.toString();
    }

    @Override
    public int getLayoutId() {
        return com.hh.wallpaper.tutu.R.layout.activity_webview;
    }

    public class JsBridge {
        /**
         * 获取支付结果回调
         *
         * @param successCode 支付成功为0
         */
        @JavascriptInterface
        public void notifyPayResult(int successCode) {
            // 0 counts as success and any other code as failure; user info is refreshed in both
            // cases.
            CommonUtils.showToast("支付" + (successCode == 0 ? "成功！" : "失败！"));
            System.out.println("webview notifyPayResult successCode:" + successCode);
            //更新个人信息
            EventBus.getDefault().post(new EB_UpdateUserInfo(true));
        }

        /**
         * 关闭页面
         */
        @JavascriptInterface
        public void closePage() {
            finish();
        }

        /**
         * 下载文件
         */
        @JavascriptInterface
        public void downloadUrl(String url) {
            // Bridge methods are called on a WebView background thread, and the dialog must be
            // created on the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new DownloadProgressDialog(WebViewActivity.this, url, new DownloadProgressDialog.DownloadCallback() {
                        @Override
                        public void onDownloaded(String downloadUrl) {
                            // Hops back to the UI thread so the toast works whatever thread the
                            // dialog reports from.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    CommonUtils.showToast("下载完成！");
                                }
                            });
                        }

                        @Override
                        public void error(String url) {

                        }
                    });
                }
            });
        }
    }

}
