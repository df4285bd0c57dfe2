/*
 * Builds and at once shows a full-width dialog whose commit button is its only exit. The click and
 * dismiss listeners share the adClicked flag: AdConfirmClickListener sets it before dismissing,
 * and AdDismissListener reads it during the dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hh.wallpaper.tutu.R;

public class AdStartDialog {
    public AdCallback callback;
    /**
     * Stays false until the commit button is tapped.
     */
    public boolean adClicked;
    public Context context;
    public Dialog dialog;
    public View contentView;
    public TextView commitView;

    public AdStartDialog(Context context, AdCallback callback) {
        this.adClicked = false;
        this.callback = callback;
        this.context = context;
        this.dialog = new Dialog(this.context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        this.contentView = inflater.inflate(R.layout.dialog_app_start_ad_pop, null);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // -1 is MATCH_PARENT, so the dialog spans the screen width.
        layoutParams.width = -1;
        window.setAttributes(layoutParams);
        this.commitView = this.contentView.findViewById(R.id.tv_commit);
        this.commitView.setOnClickListener(new AdConfirmClickListener(this));
        dialog.setOnDismissListener(new AdDismissListener(this));
        this.dialog.show();
        this.dialog.setContentView(this.contentView);
        // Back presses and outside touches are both ignored, so the commit tap is the only way
        // this dialog closes.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Marker interface with no methods. Both listeners cast it to MainAdCallback, so any other
     * implementation fails the cast.
     */
    public interface AdCallback {

    }
}
