package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.ImageDetailsActivity;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;

public class ImageDetailsClickListener3 implements View.OnClickListener {

    public final ImageDetailsActivity.PageAdapter owner;
    public final MediaDetailsInfo info;

    public ImageDetailsClickListener3(ImageDetailsActivity.PageAdapter owner, MediaDetailsInfo info) {
        this.owner = owner;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        // A tap only triggers the activity's permission check, the same as
        // ImageDetailsClickListener and 2.
        owner.activity.ensurePermissions();
    }

}
