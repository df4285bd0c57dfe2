/*
 * Completes the Alipay bind step. On success it opens the withdraw-success dialog with a
 * WithdrawSuccessCallbackImpl, which holds this callback and through it the activity.
 */
package app.ui;

import com.jaltaren.wuyou.MainActivity;

import app.WithdrawSuccessCallbackImpl;
import app.dialog.WithdrawSuccessDialog;
import app.login.CommonUtils;
import app.net.callback.ApiCallback;

/**
 * Reports the Alipay bind result: a toast on failure, the withdraw-success dialog on success.
 */
public class AlipayBindCallback implements ApiCallback {
    public final MainActivity activity;

    public AlipayBindCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String code, String msg, String errMsg) {
        // Concatenating with "" turns a null msg into the text "null" instead of passing null.
        CommonUtils.showToast("" + msg);
    }

    @Override
    public void onSuccess(Object data) {
        // The reply's data is ignored; only the fact of success matters here.
        new WithdrawSuccessDialog(activity, new WithdrawSuccessCallbackImpl(this));
    }
}
