package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.ImageDetailsActivity;

public class BackClickListener2 implements View.OnClickListener {

    public final ImageDetailsActivity.PageAdapter owner;

    public BackClickListener2(ImageDetailsActivity.PageAdapter owner) {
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
