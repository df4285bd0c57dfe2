package app.callbacks;

import android.view.View;

import com.jaltaren.wuyou.activity.BecomeVipActivity;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;

/**
 * Marks the chosen package. Unlike VipPackageClickListener, it leaves member and discount
 * unchanged.
 */
public class VipPackageItemClickListener implements BaseQuickAdapter.OnItemClickListener {
    public final BecomeVipActivity activity;

    public VipPackageItemClickListener(BecomeVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        activity.adapter.selectedPosition = position;
        activity.adapter.notifyDataSetChanged();
    }
}
