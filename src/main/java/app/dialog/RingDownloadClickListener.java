package app.dialog;

import android.view.View;

import com.jaltaren.wuyou.dialog.RingSettingDialog;

import app.ad.reward.AdRewardManager;
import app.ui2.MusicLikeCallback;
import app.wallpaper.common.listener.RingSettingCallback;

public final class RingDownloadClickListener implements View.OnClickListener {
    public final RingSettingDialog dialog;

    /**
     * Opens a reward ad for the item's id and audio URL, using the fragment's current activity.
     * The callback must be a MusicLikeCallback.
     */
    @Override
    public final void onClick(View view) {
        RingSettingCallback callback = this.dialog.callback;
        if (callback != null) {
            MusicLikeCallback likeCallback = (MusicLikeCallback) callback;
            new AdRewardManager(likeCallback.fragment.getActivity()).showRewardAd(likeCallback.bean.getId(), likeCallback.bean.getAudioUrl(), 5, 2);
        }
    }

    public RingDownloadClickListener(RingSettingDialog dialog) {
        this.dialog = dialog;
    }
}
