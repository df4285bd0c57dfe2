/*
 * Back button of one page in the image details pager. It reaches the activity through the page
 * adapter's activity field and does not hold the activity itself.
 */
package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.ImageDetailsActivity;

public class ImageBackClickListener implements View.OnClickListener {

    public final ImageDetailsActivity.PageAdapter owner;

    public ImageBackClickListener(ImageDetailsActivity.PageAdapter owner) {
        this.owner = owner;
    }

    /**
     * Acts exactly like the system back button for the hosting activity.
     */
    @Override
    public void onClick(View v) {
        owner.activity.onBackPressed();
    }

}
