/*
 * Opens CategoryDetailsActivity for the tapped banner with type 0, mapping the banner's position
 * to a fixed category id and title.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.jaltaren.wuyou.activity.CategoryDetailsActivity;

public final class BannerClickListener implements View.OnClickListener {

    public final BannerPagerAdapter owner;
    public final int position;

    public BannerClickListener(BannerPagerAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        int categoryId;
        String title;

        // Position 0 gives id 2 and position 1 gives id 3. Any other position, including 2 (the
        // last of BannerPagerAdapter's three pages), gives id 8.
        if (position == 0) {
            categoryId = 2;
            title = "炫酷";
        } else if (position == 1) {
            categoryId = 3;
            title = "风景";
        } else {
            categoryId = 8;
            title = "游戏";
        }

        // requireActivity throws if the fragment is no longer attached to an activity.
        Intent intent = new Intent(owner.fragment.requireActivity(), CategoryDetailsActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("title", title);
        owner.fragment.startActivity(intent);
    }
}
