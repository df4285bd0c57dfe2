package app.dialog;

import android.view.View;

import com.jaltaren.wuyou.dialog.RingSettingDialog;

import app.ad.reward.AdRewardManager;
import app.ui2.RingChildSettingCallback;
import app.wallpaper.common.listener.RingSettingCallback;

public final class RingDownloadClickListener implements View.OnClickListener {
    public final RingSettingDialog dialog;

    /**
     * Opens a reward ad for the item's id and audio URL, using the fragment's current activity.
     * The callback must be a RingChildSettingCallback.
     */
    @Override
    public final void onClick(View view) {
        RingSettingCallback callback = this.dialog.callback;
        if (callback != null) {
            RingChildSettingCallback row = (RingChildSettingCallback) callback;
            new AdRewardManager(row.fragment.getActivity()).showRewardAd(row.bean.getId(), row.bean.getAudioUrl(), 5, 2);
        }
    }

    public RingDownloadClickListener(RingSettingDialog dialog) {
        this.dialog = dialog;
    }
}
