/*
 * Shows a full-width dialog with a confirm button that loads a reward ad and a close icon that
 * only dismisses. Both listeners read the callback field and cast it to
 * WithdrawSuccessCallbackImpl.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hh.wallpaper.tutu.R;

public class WithdrawSuccessDialog {
    public WithdrawSuccessCallback callback;
    public Context context;
    public Dialog dialog;
    public View contentView;

    public WithdrawSuccessDialog(Context context, WithdrawSuccessCallback callback) {
        this.callback = callback;
        this.context = context;
        this.dialog = new Dialog(this.context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        this.contentView = inflater.inflate(R.layout.dialog_ali_withdraw_success, null);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // MATCH_PARENT width, with the zero decor padding above, lets the layout span the screen.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        this.contentView.findViewById(R.id.tv_sure).setOnClickListener(new WithdrawSuccessConfirmListener(this));
        this.contentView.findViewById(R.id.img_close).setOnClickListener(new WithdrawSuccessCloseListener(this));
        this.dialog.show();
        this.dialog.setContentView(this.contentView);
        // Closed only through its two buttons: a back press or an outside touch would skip both
        // listeners and the ad.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Marker interface with no methods; both listeners need the WithdrawSuccessCallbackImpl
     * implementation.
     */
    public interface WithdrawSuccessCallback {

    }
}
