/*
 * Binds each ExampleTestInfo by writing its id into tv_name; the protected constructor passes
 * layout id 0 and a null list to the base adapter.
 */
package com.jaltaren.wuyou.adapter;

import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseViewHolder;
import com.jaltaren.wuyou.bean.ExampleTestInfo;
import com.hh.wallpaper.tutu.R;

public class ExampleTestAdapter extends BaseQuickAdapter<ExampleTestInfo, BaseViewHolder> {

    protected ExampleTestAdapter() {
        super(0, null);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, ExampleTestInfo exampleTestInfo) {
        baseViewHolder.setText(R.id.tv_name, exampleTestInfo.id);
    }

}
