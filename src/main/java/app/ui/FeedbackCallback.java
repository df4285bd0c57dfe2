package app.ui;

import com.jaltaren.wuyou.MainActivity;

import app.dialog.WithdrawSuccessDialog;
import app.login.CommonUtils;
import app.net.callback.ApiCallback;

/**
 * Reports feedback results: a toast on failure, a success dialog on success.
 */
public class FeedbackCallback implements ApiCallback {
    public final MainActivity activity;

    public FeedbackCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(String code, String msg, String errMsg) {
        // Concatenating with "" turns a null msg into the text "null" instead of passing null.
        CommonUtils.showToast("" + msg);
    }

    @Override
    public void onSuccess(Object params) {
        new WithdrawSuccessDialog(activity, new WithdrawSuccessDialog.WithdrawSuccessCallback() {
        });
    }
}
