/*
 * Selecting a package row stores its position in the adapter and redraws every row so they reflect
 * the selection. It then asks the activity to refresh its discount view for the new choice.
 */
package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;

public final class VipPackageClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipNewActivity activity;

    public VipPackageClickListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.vipPackageAdapter.selectedPosition = position;
        activity.vipPackageAdapter.notifyDataSetChanged();
        activity.updateDiscountView();
    }
}
