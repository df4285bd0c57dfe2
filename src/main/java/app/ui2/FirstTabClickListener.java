/*
 * Selects the first tab and moves the CategoryMiddleFragment pager to page 0.
 */
package app.ui2;

import android.view.View;

import com.jaltaren.wuyou.fragment.CategoryMiddleFragment;

/**
 * 第一个tab栏点击事件
 */
public final class FirstTabClickListener implements View.OnClickListener {
   public final CategoryMiddleFragment owner;

   public FirstTabClickListener(CategoryMiddleFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View v) {
      // The tab highlight is set first and the pager page second, so both end up at index 0.
      owner.selectTab(0);
      owner.viewPager.setCurrentItem(0);
   }
}
