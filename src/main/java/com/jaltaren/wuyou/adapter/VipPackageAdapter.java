/*
 * Grid of VIP packages: convert picks the shown price from limitedTime and marks the tile whose
 * index matches selectedPosition.
 */
package com.jaltaren.wuyou.adapter;

import com.hh.wallpaper.tutu.R;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseViewHolder;
import com.jaltaren.wuyou.bean.VipPackageInfo;

import java.util.List;

/**
 * The VIP packages on sale, one tile each with its name and price; the selected one is marked.
 */
public class VipPackageAdapter extends BaseQuickAdapter<VipPackageInfo, BaseViewHolder> {
    /** The package that an order is made for. */
    public int selectedPosition;
    /** The limited-time discount is taken: the lifetime package (type 4) costs today's price, else its original price. */
    public boolean limitedTime;

    public VipPackageAdapter(List<VipPackageInfo> data) {
        super(R.layout.item_vip_package, data);
    }

    @Override
    public void convert(BaseViewHolder helper, VipPackageInfo item) {
        // Example: a type-4 package priced 98 today and 198 originally shows 198 until limitedTime
        // is set. Other types always show todayPrice. The double is concatenated as is, so 30
        // shows as ￥30.0.
        double price = item.getType() == 4 && !limitedTime ? item.getOriginalPrice() : item.getTodayPrice();
        helper.setText(R.id.tv_name, item.getName());
        helper.setText(R.id.tv_price, "￥" + price);
        // Selection is applied only on bind, so after changing selectedPosition or limitedTime the
        // adapter must be notified for tiles to redraw. The default 0 marks the first tile.
        helper.itemView.setSelected(data.indexOf(item) == selectedPosition);
    }
}
