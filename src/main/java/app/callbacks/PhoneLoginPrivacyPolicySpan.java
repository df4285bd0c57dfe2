/*
 * Clickable span for the privacy-policy words in the phone login screen's text. A tap opens the
 * in-app web page through WebViewActivity.start, using the activity's context field.
 */
package app.callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import com.jaltaren.wuyou.activity.LoginMobileAfterActivity;
import com.jaltaren.wuyou.activity.WebViewActivity;

public class PhoneLoginPrivacyPolicySpan extends ClickableSpan {

    public final LoginMobileAfterActivity activity;

    public PhoneLoginPrivacyPolicySpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Opens WebViewActivity with page index 1; PhoneLoginUserAgreementSpan passes 0.
        WebViewActivity.start(activity.context, 1);
    }

}
