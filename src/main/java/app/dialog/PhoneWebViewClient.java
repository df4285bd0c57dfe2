/*
 * Keeps PhoneWebDialog's pageUrl matched to the page being loaded, which the JavaScript bridge
 * checks, and keeps link navigation inside the same WebView.
 */
package app.dialog;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class PhoneWebViewClient extends WebViewClient {
    private final PhoneWebDialog dialog;

    public PhoneWebViewClient(PhoneWebDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (dialog != null) {
            // Each new page replaces pageUrl, so the bridge origin check always uses the latest
            // page to start loading.
            dialog.pageUrl = url;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        System.out.println("shouldOverrideUrlLoading=====" + url);

        return true;
    }
}
