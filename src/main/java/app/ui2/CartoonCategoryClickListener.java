/*
 * Opens the cartoon category in CategoryDetailsActivity with type 0 and the title given below.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.jaltaren.wuyou.activity.CategoryDetailsActivity;
import com.jaltaren.wuyou.fragment.CategoryFragment;

public final class CartoonCategoryClickListener implements View.OnClickListener {
   public final CategoryFragment owner;

   public CartoonCategoryClickListener(CategoryFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(View v) {
      // Id 6 is stored on the fragment's own categoryId, so it stays set after this tap, and the
      // intent reads it back from there.
      owner.categoryId = 6;
      //点击动漫事件
      Intent intent = new Intent(owner.requireActivity(), CategoryDetailsActivity.class);
      intent.putExtra("type", 0);
      intent.putExtra("categoryId", owner.categoryId);
      intent.putExtra("title", "动漫");
      owner.startActivity(intent);
   }
}
