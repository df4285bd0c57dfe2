/*
 * A clickable text span whose click does nothing; the LoginMobileAfterActivity passed to the
 * constructor is not kept.
 */
package app.callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import com.jaltaren.wuyou.activity.LoginMobileAfterActivity;

public class LoginSpan extends ClickableSpan {

    public LoginSpan(LoginMobileAfterActivity activity) {
    }

    @Override
    public void onClick(@NonNull View widget) {
    }
}
