/*
 * Binds video pages in a list. Each bind sets the player's cover and source, fills in author and
 * title, shows the like state and registers the three action buttons for child clicks. The
 * protected constructor passes layout id 0 and a null list to the base adapter.
 */
package com.jaltaren.wuyou.adapter;

import android.text.TextUtils;
import android.view.View;

import cn.jzvd.Jzvd;

import com.jaltaren.wuyou.base.recyclerviewbase.BaseQuickAdapter;
import com.jaltaren.wuyou.base.recyclerviewbase.BaseViewHolder;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.widget.MyVideoPlayer;
import com.hh.wallpaper.tutu.R;


public class MediaPageAdapter extends BaseQuickAdapter<MediaDetailsInfo, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder baseViewHolder, MediaDetailsInfo info) {
        MyVideoPlayer videoPlayer = baseViewHolder.getView(R.id.mp_video);
        videoPlayer.setCoverImageUrl(info.getVisitUrl());
        videoPlayer.setUp(info.getMovUrl(), info.getTitle(), Jzvd.SCREEN_NORMAL);
        // Only the page at layout position 0 starts playing when bound.
        if (baseViewHolder.getLayoutPosition() == 0) {
            videoPlayer.startVideo();
        }

        // An empty author or title skips setText, leaving whatever tv_author or tv_description
        // held before.
        if (!TextUtils.isEmpty(info.getAuthorName())) {
            baseViewHolder.setText(R.id.tv_author, new StringBuilder("@").append(info.getAuthorName()).toString());
        }
        if (!TextUtils.isEmpty(info.getTitle())) {
            baseViewHolder.setText(R.id.tv_description, new StringBuilder("#").append(info.getTitle()).toString());
        }

        View imageView = baseViewHolder.getView(R.id.img_collect);
        imageView.setSelected(info.isLike());
        //透视，收藏，下载
        baseViewHolder.addOnClickListener(R.id.ll_transparent);
        baseViewHolder.addOnClickListener(R.id.ll_collection);
        baseViewHolder.addOnClickListener(com.hhjz.adlib.R.id.ll_download);

    }

    protected MediaPageAdapter() {
        super(0, null);
    }
}
