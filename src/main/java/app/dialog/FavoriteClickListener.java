package app.dialog;

import android.view.View;

import com.jaltaren.wuyou.dialog.RingSettingDialog;

import util.ApiHelper;
import app.ui2.DownloadResultCallback;
import app.ui2.MusicLikeCallback;
import app.ui3.RingCallback;

public final class FavoriteClickListener implements View.OnClickListener {
    public final RingSettingDialog dialog;

    @Override
    public final void onClick(View view) {
        RingSettingDialog ringDialog = this.dialog;
        if (ringDialog.callback != null) {
            // Flip the selection first, because both the label and the request read the new state.
            ringDialog.collectView.setSelected(!ringDialog.collectView.isSelected());
            if (this.dialog.collectView.isSelected()) {
                this.dialog.collectView.setText("已收藏");
            } else {
                this.dialog.collectView.setText("收藏");
            }

            RingCallback callback = this.dialog.callback;
            boolean selected = this.dialog.collectView.isSelected();
            MusicLikeCallback likeCallback = (MusicLikeCallback) callback;
            // Sends the new state. The view is already toggled before any server answer arrives.
            ApiHelper.setLike(likeCallback.item.getId(), selected, 2, new DownloadResultCallback(likeCallback, selected));
        }
    }

    public FavoriteClickListener(RingSettingDialog dialog) {
        this.dialog = dialog;
    }
}
