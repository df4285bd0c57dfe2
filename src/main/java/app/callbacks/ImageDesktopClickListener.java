/*
 * Holds the page adapter and one page's MediaDetailsInfo, so a click acts on that picture and not
 * on whichever page is current. The activity's ensurePermissions handles the rest.
 */
package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.ImageDetailsActivity;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;

public class ImageDesktopClickListener implements View.OnClickListener {

    public final ImageDetailsActivity.PageAdapter owner;
    public final MediaDetailsInfo info;

    public ImageDesktopClickListener(ImageDetailsActivity.PageAdapter owner, MediaDetailsInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // Desktop (action 2) with this page's picture, through the permission checks.
        owner.activity.ensurePermissions(info, 2);
    }

}
