/*
 * Links the settings screen's LogoutDialog to the delete-account endpoint. It passes the
 * SettingActivity on to the callback that gets the server's answer.
 */
package app.callbacks;

import com.jaltaren.wuyou.activity.SettingActivity;

import util.ApiHelper;
import app.dialog.LogoutDialog;
import app.net.ApiClient;

public class DeleteAccountConfirmCallback implements LogoutDialog.LogoutCallback {

    /**
     * Kept so it can be handed to DeleteAccountCallback when the request is made.
     */
    public final SettingActivity activity;

    public DeleteAccountConfirmCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    /**
     * Account deletion is sent only on confirm, and cancel does nothing; DeleteAccountCallback
     * handles the result.
     */
    @Override
    public void onSure() {
        ApiHelper.request(ApiClient.getInstance().deleteAccount(), new DeleteAccountCallback(activity), null);
    }

}
