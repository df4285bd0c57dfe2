/*
 * Lays out a two-column grid of MediaDetailsInfo cards. Each bind resizes the card to half the
 * screen width minus margins, with a fixed aspect ratio. It then either loads a rounded cover or,
 * for items whose layout type isn't 0, shows the frameLayout slot instead. viewType, fixed at
 * construction, picks the cover URL: 0 uses the visit URL, any other value the image URL.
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

public class CategoryChildListAdapter extends BaseQuickAdapter<MediaDetailsInfo, BaseViewHolder> {
    public int viewType=0;
    public CategoryChildListAdapter(List<MediaDetailsInfo> list,int viewType) {
       super(R.layout.listitem_collect_wallpaper, list);
       this.viewType=viewType;
    }
    @Override
    public void addData(List<MediaDetailsInfo> lists) {
        super.addData(lists);
    }
    @Override
    public void setNewData(List<MediaDetailsInfo> lists) {
        super.setNewData(lists);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder,MediaDetailsInfo info) {
        RelativeLayout rLayout= baseViewHolder.getView(R.id.rl_content);

        //重新调整布局高度
        LinearLayout.LayoutParams layoutParams= (LinearLayout.LayoutParams) rLayout.getLayoutParams();
        // Three 10 dp gaps are subtracted before halving. On a 1080 px screen at 3 px per dp, w =
        // (1080 − 90)/2 = 495, and the height below is 495*262/174 = 745 after integer division.
        int  w =(ApiHelper.getScreenWidth((Activity) mContext)- ApiHelper.dp2px(mContext, 10.0f)*3)/2;
        layoutParams.width=  w;
        layoutParams.height=(w*262)/174;
        rLayout.setLayoutParams(layoutParams);
        System.out.println(new StringBuilder("重新绘制宽高：").append(layoutParams.width).append("\t").append(layoutParams.height).toString());

        
        // The cover is loaded only for layout type 0; other items leave img_cover as the recycled
        // view last held it.
        if (info.getLayoutType() == 0) {
            baseViewHolder.setVisible(com.svkj.weatherlib.R.id.frameLayout, false);
            baseViewHolder.setVisible(R.id.img_play, viewType==0);

            CommonUtils.loadRoundedImage(
                    mContext,
                    6,
                    viewType==0 ? info.getVisitUrl():info.getImgUrl(),
                     baseViewHolder.getView(R.id.img_cover));
            baseViewHolder.setVisible(R.id.img_play,false);

        } else {
            baseViewHolder.setVisible(com.svkj.weatherlib.R.id.frameLayout, true);
        }

    }

}
