/*
 * Binds one ringtone per row. The hosting screen handles the three button taps through the
 * adapter's onItemChildClickListener and moves the highlight by changing selectedPosition.
 */
package com.jaltaren.wuyou.adapter;

import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseViewHolder;
import com.jaltaren.wuyou.bean.MusicBean;
import com.hh.wallpaper.tutu.R;

import java.util.List;

/**
 * Ring rows: title, collect state, and the collect, download and set buttons, whose taps go to
 * the item-child click listener. The row at selectedPosition (-1: none) shows as selected.
 */
public class MusicListAdapter extends BaseQuickAdapter<MusicBean, BaseViewHolder> {

    public int selectedPosition = -1;

    public MusicListAdapter(List<MusicBean> data) {
        super(R.layout.listitem_music, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicBean item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // The row position at bind time is compared with selectedPosition, so a new selection
        // shows only after both the old and new rows are rebound.
        helper.itemView.setSelected(helper.getLayoutPosition() == selectedPosition);
        helper.getView(R.id.img_collect).setSelected(item.isLike());
        // These run on every bind; setOnClickListener replaces the earlier listener, so listeners
        // do not pile up.
        helper.addOnClickListener(R.id.ll_collection);
        helper.addOnClickListener(R.id.ll_download);
        helper.addOnClickListener(R.id.ll_set);
    }
}
