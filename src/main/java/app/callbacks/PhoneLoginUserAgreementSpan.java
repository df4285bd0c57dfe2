/*
 * Clickable span for the user-agreement words in the phone login screen's text. A tap goes through
 * WebViewActivity.start with the login activity's context field, so no other context is needed.
 */
package app.callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import com.jaltaren.wuyou.activity.LoginMobileAfterActivity;
import com.jaltaren.wuyou.activity.WebViewActivity;

public class PhoneLoginUserAgreementSpan extends ClickableSpan {

    public final LoginMobileAfterActivity activity;

    public PhoneLoginUserAgreementSpan(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens WebViewActivity with page index 0; PhoneLoginPrivacyPolicySpan passes 1.
     */
    @Override
    public void onClick(View widget) {
        WebViewActivity.start(activity.context, 0);
    }

}
