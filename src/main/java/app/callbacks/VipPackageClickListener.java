package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipActivityDq;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;

/**
 * Selects a VIP package and recalculates the discount for it.
 */
public final class VipPackageClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipActivityDq activity;

    public VipPackageClickListener(BecomeVipActivityDq activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The whole list is redrawn so the old selection is cleared as well.
        activity.vipAdapter.selectedPosition = position;
        activity.vipAdapter.notifyDataSetChanged();
        // position must also index memberList. The chosen member is stored and passed on in one
        // step.
        activity.updateDiscount(activity.selectedMember = activity.memberList.get(position));
    }
}
