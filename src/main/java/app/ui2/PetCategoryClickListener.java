/*
 * Opens the pet category, id 7, in CategoryDetailsActivity with type 0 and the title given below.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import com.jaltaren.wuyou.activity.CategoryDetailsActivity;
import com.jaltaren.wuyou.fragment.CategoryFragment;

public final class PetCategoryClickListener implements View.OnClickListener {
    public final CategoryFragment owner;

    public PetCategoryClickListener(CategoryFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        // The id is written to the fragment's categoryId and stays there after the tap; the intent
        // reads it back from that field.
        owner.categoryId = 7;
        //点击宠物事件
        Intent intent = new Intent(owner.requireActivity(), CategoryDetailsActivity.class);
        intent.putExtra("type", 0);
        intent.putExtra("categoryId", owner.categoryId);
        intent.putExtra("title", "宠物");
        owner.startActivity(intent);
    }
}
