/*
 * Shows images in a three-column grid. Each bind sizes the card from the screen width, then loads
 * the item's image URL as a rounded cover.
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

public class LocalImageListAdapter extends BaseQuickAdapter<MediaDetailsInfo, BaseViewHolder> {

    public LocalImageListAdapter(List<MediaDetailsInfo> list) {
        super(R.layout.listitem_home, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, MediaDetailsInfo info) {
        RelativeLayout rLayout= baseViewHolder.getView(R.id.rl_content);

        //重新调整布局高度
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) rLayout.getLayoutParams();
        // Only two 8 dp gaps are subtracted before dividing by three. On a 1080 px screen at 3 px
        // per dp, w = (1080 − 48)/3 = 344 and the height is 344*3/2 = 516.
        int  w =(ApiHelper.getScreenWidth((Activity) mContext)- ApiHelper.dp2px(mContext, 8.0f)*2)/3;
        layoutParams.width=  w;
        //宽度/3 按比例设置高度
        layoutParams.height= (w*3/2);
        rLayout.setLayoutParams(layoutParams);
        System.out.println(new StringBuilder("重新绘制宽高：").append(layoutParams.width).append("\t").append(layoutParams.height).toString());

        CommonUtils.loadRoundedImage(mContext, 5,  info.getImgUrl(), baseViewHolder.getView(R.id.img_cover));

    }

}
