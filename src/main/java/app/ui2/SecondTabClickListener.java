/*
 * Selects the second tab and moves the CategoryMiddleFragment pager to page 1, mirroring
 * FirstTabClickListener.
 */
package app.ui2;

import android.view.View;

import com.jaltaren.wuyou.fragment.CategoryMiddleFragment;

/**
 * 第二个tab栏点击事件
 */
public final class SecondTabClickListener implements View.OnClickListener {

    public final CategoryMiddleFragment owner;

    public SecondTabClickListener(CategoryMiddleFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        owner.selectTab(1);
        owner.viewPager.setCurrentItem(1);
    }
}
