/*
 * Inverts HomeChildFragment.slideIn each time an animation ends, so the flag alternates with every
 * finished animation; start and repeat events do nothing.
 */
package app.ui2;

import android.view.animation.Animation;

import com.jaltaren.wuyou.fragment.HomeChildFragment;

public class HomeAnimationListener implements Animation.AnimationListener {
    public final HomeChildFragment fragment;

    public HomeAnimationListener(HomeChildFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Equivalent to slideIn = !slideIn; for example, true becomes false after one end and true
        // again after the next.
        if(fragment.slideIn) {
            fragment.slideIn = false;
        } else {
            fragment.slideIn = true;
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
