/*
 * Lists six fixed menu titles, each with an icon looked up by name from its position.
 */
package com.jaltaren.wuyou.adapter;

import android.content.res.Resources;
import android.widget.ImageView;

import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseViewHolder;
import com.hh.wallpaper.tutu.R;

import java.util.ArrayList;
import java.util.Arrays;


public class MineMenuAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * Static, so one list is shared by all instances of this class.
     */
    public  static ArrayList<String> menuTitles=new ArrayList<>(Arrays.asList("我的收藏","权限修复","用户协议","意见建议","联系我们","关于我们"));

    public MineMenuAdapter() {
        super(R.layout.listitem_mine_menu,menuTitles);
    }

    @Override
    public void convert(BaseViewHolder helper, String itemTitle) {
        helper.setText(R.id.textView,itemTitle);
        Resources res=mContext.getResources();
        String pkgName=mContext.getPackageName();
        // Position 2 looks up the drawable icon_mine_fun_2; getIdentifier returns 0 when no such
        // drawable exists.
        int iconId =res.getIdentifier(new StringBuilder("icon_mine_fun_").append(helper.getLayoutPosition()).toString(),"drawable",pkgName);
        ((ImageView)helper.getView(R.id.imageView)).setImageResource(iconId);
    }
}
