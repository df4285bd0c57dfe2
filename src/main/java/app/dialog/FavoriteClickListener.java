/*
 * Toggles the favorite state of the ring shown in RingSettingDialog. It flips the collect label's
 * selected state and text, then sends the new state through ApiHelper.setLike with a
 * FavoriteResultCallback for the result.
 */
package app.dialog;

import android.view.View;

import com.jaltaren.wuyou.dialog.RingSettingDialog;

import util.ApiHelper;
import app.ui2.FavoriteResultCallback;
import app.ui2.RingChildSettingCallback;

public final class FavoriteClickListener implements View.OnClickListener {
    public final RingSettingDialog dialog;

    @Override
    public final void onClick(View view) {
        // With no callback nothing happens, not even the visual toggle.
        if (this.dialog.callback != null) {
            this.dialog.tvCollect.setSelected(!this.dialog.tvCollect.isSelected());
            if (this.dialog.tvCollect.isSelected()) {
                this.dialog.tvCollect.setText("已收藏");
            } else {
                this.dialog.tvCollect.setText("收藏");
            }

            // The state is read after the flip, so a tap on an unselected label sends true.
            boolean selected = this.dialog.tvCollect.isSelected();
            // The callback must be a RingChildSettingCallback; it supplies the ring bean's id.
            RingChildSettingCallback row = (RingChildSettingCallback) this.dialog.callback;
            ApiHelper.setLike(row.bean.getId(), selected, 2, new FavoriteResultCallback(row, selected));
        }
    }

    public FavoriteClickListener(RingSettingDialog dialog) {
        this.dialog = dialog;
    }
}
