/*
 * A clickable text span that does nothing when tapped; the activity passed in is not kept.
 */
package app.callbacks;

import android.text.style.ClickableSpan;
import android.view.View;

import com.jaltaren.wuyou.activity.LoginMobileAfterActivity;

public class EmptyClickSpan extends ClickableSpan {

    public EmptyClickSpan(LoginMobileAfterActivity activity) {
    }

    @Override
    public void onClick(View widget) {

    }

}
