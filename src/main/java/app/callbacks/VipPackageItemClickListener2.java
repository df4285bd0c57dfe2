/*
 * Records which VIP package the user tapped and refreshes the package list and discount display.
 */
package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;

public class VipPackageItemClickListener2 implements BaseQuickAdapter.OnItemClickListener {

    public final BecomeVipNewActivity activity;

    public VipPackageItemClickListener2(BecomeVipNewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.vipPackageAdapter.selectedPosition = position;
        // A full refresh redraws every row, so the previously selected package loses its
        // highlight.
        activity.vipPackageAdapter.notifyDataSetChanged();

        // Called after selectedPosition is set, so the discount view reads the new choice.
        activity.updateDiscountView();
    }

}
