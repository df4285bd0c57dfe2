package app.callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import com.jaltaren.wuyou.activity.LoginMobileAfterActivity;
import com.jaltaren.wuyou.activity.WebViewActivity;

public class PrivacyPolicySpan2 extends ClickableSpan {

    public final LoginMobileAfterActivity activity;

    public PrivacyPolicySpan2(LoginMobileAfterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // Opens WebViewActivity with page index 1; UserAgreementSpan2 passes 0.
        WebViewActivity.start(activity.context, 1);
    }

}
