/*
 * ViewPager calls transformPage for each attached page on every scroll step. The page's scale and
 * alpha are set from its distance to the centre.
 */
package com.jaltaren.wuyou.fragment;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * Banner page transformer: the page in the middle is shown full size, its neighbours shrink and
 * fade as they move away from the centre.
 */
public class MyPageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the centred page and -1 / 1 for a page one width to the left / right.
        float scale = Math.max(MIN_SCALE, 1 - Math.abs(position) * (1 - MIN_SCALE));
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(scale);
    }
}
