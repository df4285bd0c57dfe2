/*
 * Implements the UMCustomInterface click hook as a no-op; the LoginActivity given to the
 * constructor is not stored.
 */
package app.callbacks;

import android.content.Context;

import com.jaltaren.wuyou.activity.LoginActivity;
import com.umeng.umverify.listener.UMCustomInterface;

public class CustomViewInterface implements UMCustomInterface {

    public CustomViewInterface(LoginActivity activity) {
    }

    @Override
    public void onClick(Context context) {
    }
}
