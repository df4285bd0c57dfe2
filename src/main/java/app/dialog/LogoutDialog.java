/*
 * Shows a full-width confirmation dialog with an optional message and two buttons. Each button has
 * a listener that calls the matching LogoutCallback method and then dismisses the dialog. A
 * callback is required, because both listeners call it without a null check.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.hh.wallpaper.tutu.R;

public class LogoutDialog {
    public LogoutCallback callback;

    public Context con;
    public Dialog dialog;
    public View contentView;
    public String message;
    /**
     * Kept as fields only for the listeners set below.
     */
    public Button sureButton, cancelButton;

    public LogoutDialog(Context context, String message, LogoutCallback callback) {
        this.message = message;
        this.callback = callback;
        this.con = context;
        dialog = new Dialog(context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(con);
        contentView = inflater.inflate(R.layout.dialog_login_out, null);
        Window window = dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);

        TextView tv_content = contentView.findViewById(R.id.tv_content);
        cancelButton = contentView.findViewById(R.id.bt_cancel);
        sureButton = contentView.findViewById(R.id.bt_sure);

        // A null or empty message leaves the layout's own text in place.
        if (!TextUtils.isEmpty(this.message)) {
            tv_content.setText(this.message);
        }

        sureButton.setOnClickListener(new LogoutSureListener(this));
        cancelButton.setOnClickListener(new LogoutCancelListener(this));
        dialog.show();
        dialog.setContentView(contentView);
        dialog.setCancelable(false);
        // Back presses are ignored, but an outside touch still dismisses; in that case neither
        // onSure nor onCancel runs.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * At most one of these runs per showing, and only on a button tap.
     */
    public interface LogoutCallback {
        void onSure();

        void onCancel();
    }
}
