package app.dialog;

import android.view.View;

import com.jaltaren.wuyou.bean.EB_SetRing;
import com.jaltaren.wuyou.dialog.RingSettingDialog;

import org.greenrobot.eventbus.EventBus;

import app.ui2.RingChildSettingCallback;
import app.wallpaper.common.listener.RingSettingCallback;

public final class RingSetClickListener implements View.OnClickListener {
    public final RingSettingDialog dialog;

    /**
     * Posts the selected ring's id and audio URL while the dialog stays open. The callback must be
     * a RingChildSettingCallback, or the cast throws.
     */
    @Override
    public final void onClick(View view) {
        RingSettingCallback callback = this.dialog.callback;
        if (callback != null) {
            RingChildSettingCallback row = (RingChildSettingCallback) callback;
            EventBus.getDefault().post(new EB_SetRing(row.bean.getId(), row.bean.getAudioUrl()));
        }
    }

    public RingSetClickListener(RingSettingDialog dialog) {
        this.dialog = dialog;
    }
}
