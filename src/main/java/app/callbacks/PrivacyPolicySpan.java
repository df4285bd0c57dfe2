/*
 * A clickable span in the login screen's text that opens WebViewActivity with argument 1 through
 * the activity's context field, beside UserAgreementSpan's 0.
 */
package app.callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.jaltaren.wuyou.activity.LoginActivity;
import com.jaltaren.wuyou.activity.WebViewActivity;

public class PrivacyPolicySpan extends ClickableSpan {
    public final LoginActivity activity;

    public PrivacyPolicySpan(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(@NonNull View widget) {
        WebViewActivity.start(activity.context, 1);
    }
}
