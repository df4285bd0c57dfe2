/*
 * Records the tapped row as the adapter's selected position and redraws all rows, because the
 * previously selected row must update as well as the new one.
 */
package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipNewActivity;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;

/**
 * Marks the chosen package. Unlike VipPackageClickListener, it leaves the discount view
 * unchanged.
 */
public class VipPackageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipNewActivity activity;

    public VipPackageItemClickListener(BecomeVipNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is stored before the redraw, so rows bind against the new selection.
        activity.vipPackageAdapter.selectedPosition = position;
        activity.vipPackageAdapter.notifyDataSetChanged();
    }
}
