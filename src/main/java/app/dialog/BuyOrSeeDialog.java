/*
 * Builds and immediately shows a full-width dialog with a VIP row, a video row and a close icon,
 * each wired to its own listener class that keeps this object as its owner. The object registers
 * with the default EventBus at the end of the constructor. DismissListener unregisters it whenever
 * the dialog is dismissed, so the subscription ends when the dialog goes away. An
 * EB_UpdateUserInfo event received while it is registered closes the dialog on the main thread.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.jaltaren.wuyou.bean.EB_UpdateUserInfo;
import com.hh.wallpaper.tutu.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BuyOrSeeDialog {

    /**
     * VipClickListener and VideoClickListener cast this to AdRewardManager.RewardListener, so any
     * other type makes those taps throw ClassCastException.
     */
    public BuyOrSeeListener listener;
    public Dialog dialog;
    public LinearLayout vipLayout, videoLayout;
    public Context context;
    public View view;

    public BuyOrSeeDialog(Context context, BuyOrSeeListener listener) {
        this.context = context;
        this.listener = listener;
        dialog = new Dialog(this.context, R.style.dialog);
        view = LayoutInflater.from(this.context).inflate(R.layout.dialog_buy_or_see, null);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(p);
        vipLayout = view.findViewById(R.id.ll_vip);
        videoLayout = view.findViewById(R.id.ll_video);

        view.findViewById(R.id.img_close).setOnClickListener(new CloseClickListener(this));
        vipLayout.setOnClickListener(new VipClickListener(this));
        videoLayout.setOnClickListener(new VideoClickListener(this));
        // Every way of closing, whether a tap, an outside touch or an event, passes through this
        // listener.
        dialog.setOnDismissListener(new DismissListener(this));

        dialog.show();
        dialog.setContentView(view);
        dialog.setCancelable(false);
        // A touch outside closes the dialog; this also makes it cancelable again, so back closes it too.
        dialog.setCanceledOnTouchOutside(true);
        // Registration comes last, after the dismiss listener that undoes it is in place.
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EB_UpdateUserInfo eb) {
        //用户信息更新后关闭弹窗
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Declares no methods; the listeners rely only on the concrete type of the object passed in.
     */
    public interface BuyOrSeeListener {}

}
