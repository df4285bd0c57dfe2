/*
 * A clickable text span that opens the phone dialer with a fixed number already filled in.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import com.jaltaren.wuyou.activity.LoginMobileAfterActivity;

public class PhoneDialSpan extends ClickableSpan {

    public final LoginMobileAfterActivity activity;
    public final String phoneNumber;

    public PhoneDialSpan(LoginMobileAfterActivity activity, String phoneNumber) {
        this.activity = activity;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public void onClick(View widget) {
        // ACTION_DIAL only opens the dialer with the number shown; the user still has to place the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNumber));
        activity.startActivity(intent);
    }

}
