/*
 * Shows a full-width dialog whose commit row starts authorization and whose close icon appears
 * only after two seconds. Both listeners cast the callback to AuthWithdrawCallback.
 * ShowViewRunnable reveals the icon on a delayed Handler post.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hh.wallpaper.tutu.R;

public class WithdrawBindDialog {
    public WithdrawBindCallback callback;
    public String message;
    public Context context;
    public Dialog dialog;
    public View contentView;

    public WithdrawBindDialog(Context context, String message, WithdrawBindCallback callback) {
        this.callback = callback;
        this.message = message;
        this.context = context;
        this.dialog = new Dialog(this.context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        this.contentView = inflater.inflate(R.layout.dialog_ali_withdraw_bind, null);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        View imageView = this.contentView.findViewById(R.id.img_close);
        // Hidden at first, so during the first 2000 ms the commit row is the only way out.
        imageView.setVisibility(View.GONE);
        this.contentView.findViewById(R.id.ll_commit).setOnClickListener(new WithdrawBindConfirmListener(this));
        imageView.setOnClickListener(new WithdrawBindCloseListener(this));
        this.dialog.show();
        this.dialog.setContentView(this.contentView);
        // With back presses and outside touches disabled, the commit row and the delayed close
        // icon are the only exits.
        this.dialog.setCancelable(false);
        this.dialog.setCanceledOnTouchOutside(false);
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, such as the UI thread.
        Handler handler = new Handler();
        // Shows the close icon 2000 ms after the dialog appears.
        handler.postDelayed(new ShowViewRunnable(this, imageView), 2000L);
    }

    public interface WithdrawBindCallback {

    }
}
