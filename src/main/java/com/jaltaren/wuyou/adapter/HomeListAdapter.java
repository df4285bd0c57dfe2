/*
 * Sizes each home-list card for a three-column grid, then loads the item's image URL into it as a
 * rounded cover; convert resizes first and loads second.
 */
package com.jaltaren.wuyou.adapter;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseViewHolder;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.hh.wallpaper.tutu.R;

import util.ApiHelper;

import java.util.List;

import app.login.CommonUtils;


public class HomeListAdapter extends BaseQuickAdapter<MediaDetailsInfo, BaseViewHolder> {

    public HomeListAdapter(List<MediaDetailsInfo> list) {
        super(R.layout.listitem_home, list);
    }


    @Override
    public void convert(BaseViewHolder baseViewHolder, MediaDetailsInfo item) {
        adjustLayoutSize(baseViewHolder);
        CommonUtils.loadRoundedImage(mContext, 5, item.getImgUrl(), baseViewHolder.getView(R.id.img_cover));
    }

    public void adjustLayoutSize(BaseViewHolder baseViewHolder) {
        RelativeLayout rLayout = baseViewHolder.getView(R.id.rl_content);
        // The cast assumes rl_content sits inside a LinearLayout; params of any other type throw
        // ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rLayout.getLayoutParams();
        int sumSpace=ApiHelper.dp2px(mContext, 10.0f)*4;//四边的边距加在一块
        //宽度/3 按比例设置高度
        int w = (ApiHelper.getScreenWidth((Activity) mContext) - sumSpace)/3;

        // On a 1080 px screen at 3 px per dp, sumSpace is 120, so w = (1080 − 120)/3 = 320 and the
        // height is 320*3/2 = 480, a 2:3 card.
        layoutParams.width = w;
        layoutParams.height = (w * 3) / 2;
        rLayout.setLayoutParams(layoutParams);
        System.out.println(new StringBuilder("重新绘制宽高：").append(layoutParams.width).append("\t").append(layoutParams.height).toString());
    }
}
