/*
 * Pager listener for RingFragment that reacts only to page selection. Whichever page is chosen,
 * playback is stopped, so a ring never keeps playing under another page.
 */
package app.wallpaper.core.listener;

import androidx.viewpager.widget.ViewPager;

import com.jaltaren.wuyou.fragment.RingFragment;

import app.login.CommonUtils;

/**
 * Stops the ring playing when another ring page is selected.
 */
public class RingPageChangeListener implements ViewPager.OnPageChangeListener {

    public final RingFragment fragment;

    public RingPageChangeListener(RingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // This runs for the newly selected position, so it stops playback regardless of which page
        // was playing.
        CommonUtils.stopMusic();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
