/*
 * Feeds a ViewPager banner exactly three pages, taken from a list of ImageViews that the caller
 * supplies. Each page object is the list's view itself, which is why isViewFromObject only
 * compares identity.
 */
package app.ui2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jaltaren.wuyou.fragment.HomeFragment;

import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    public final HomeFragment fragment;

    public final List views;

    public BannerPagerAdapter(HomeFragment fragment, List views) {
        this.fragment = fragment;
        this.views = views;
    }

    @Override
    public int getCount() {
        // The count is fixed at three whatever the list size, so views must hold at least three
        // ImageViews or instantiateItem fails.
        return 3;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removing the view lets a later instantiateItem add the same ImageView again, since a
        // view can have only one parent.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView view = (ImageView) views.get(position);
        // A fresh listener carrying this page's position is attached each time the page is
        // instantiated.
        view.setOnClickListener(new BannerClickListener(this, position));
        container.addView(view);
        return view;
    }
}
