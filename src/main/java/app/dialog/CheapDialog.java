/*
 * Shows a cancelable, full-width discount offer with a ten-minute countdown. The CountDownTimer
 * rewrites the time label every second and dismisses the dialog when it runs out. The confirm
 * button, close icon, back press, outside touch and timer end all close through dismiss. There
 * CheapDismissListener finishes the activity unless confirmed was set, and cancels the timer.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.hh.wallpaper.tutu.R;

public class CheapDialog {
    public CheapCallback callback;
    public Context context;
    public Dialog dialog;
    public View contentView;
    public TextView timeView;
    public TextView commitView;
    /**
     * Set only by CheapConfirmListener; a false value on dismiss means the offer was declined.
     */
    public boolean confirmed;
    /**
     * Cancelled and set to null by CheapDismissListener.
     */
    public CountDownTimer countDownTimer;

    public CheapDialog(Context context, CheapCallback callback) {
        this.confirmed = false;
        this.callback = callback;
        this.context = context;
        // 600 s becomes a 600000 ms countdown that ticks every 1000 ms.
        int totalSeconds = 600;
        this.countDownTimer = new CountDownTimer((long)(totalSeconds * 1000), 1000L) {
            @Override
            public void onFinish() {
                // Expiry goes through the same dismiss listener as any other close; confirmed is
                // still false here unless the user accepted, so the activity is finished.
                if (CheapDialog.this.dialog != null) {
                    CheapDialog.this.dialog.dismiss();
                }

            }

            @Override
            public void onTick(long millisUntilFinished) {
                TextView textView = CheapDialog.this.timeView;
                StringBuilder text = new StringBuilder("");
                // Example: 125000 ms left is 125 s, which gives minutes = 2 and seconds = 5, shown
                // as "02:05".
                int minutes = (int)(millisUntilFinished / 1000L / 60L);
                int seconds = (int)(millisUntilFinished / 1000L % 60L);
                StringBuilder time = new StringBuilder();
                StringBuilder minuteText = new StringBuilder();
                // Values 0 to 9 get a leading zero so each field shows two digits; minutes reach
                // at most 10 with the 600 s total.
                if (minutes > 9) {
                    minuteText.append(minutes);
                    minuteText.append("");
                } else {
                    minuteText.append("0");
                    minuteText.append(minutes);
                }

                time.append(minuteText.toString()).append(":");
                StringBuilder secondText = new StringBuilder();
                if (seconds > 9) {
                    secondText.append(seconds);
                    secondText.append("");
                } else {
                    secondText.append("0");
                    secondText.append(seconds);
                }

                time.append(secondText.toString());
                // text starts empty, so the label gets only the mm:ss string.
                textView.setText(text.append(time.toString()).toString());
            }
        };
        this.dialog = new Dialog(this.context, R.style.dialog);
        LayoutInflater inflater = LayoutInflater.from(this.context);
        this.contentView = inflater.inflate(R.layout.dialog_cheap, null);
        this.timeView = this.contentView.findViewById(R.id.tv_cheapContent);
        Window window = this.dialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = -1;
        window.setAttributes(layoutParams);
        this.commitView = this.contentView.findViewById(R.id.tv_commit);
        this.commitView.setOnClickListener(new CheapConfirmListener(this));
        this.contentView.findViewById(R.id.img_close).setOnClickListener(new CheapCloseListener(this));
        // The timer is cancelled only in this listener.
        dialog.setOnDismissListener(new CheapDismissListener(this));
        this.dialog.show();
        this.dialog.setContentView(this.contentView);
        // Back presses and outside touches are allowed; they also end in the dismiss listener.
        this.dialog.setCancelable(true);
        this.dialog.setCanceledOnTouchOutside(true);
        // Started last, after the label it updates exists and the dialog is showing.
        this.countDownTimer.start();
    }

    public interface CheapCallback {

    }
}
