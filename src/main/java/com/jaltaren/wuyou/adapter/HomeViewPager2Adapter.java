/*
 * Turns each MediaDetailsInfo into a full-page view, with the adapter-wide type choosing the video
 * or image layout. Layout type 0 items get their media, author, title, like state and three action
 * buttons; other items show the frameLayout slot instead. Every bind also loads a feed ad into
 * frameLayoutTop. Button clicks go through listener, cast to the detail screen's click listener,
 * whose activity likes items or sets wallpapers using its own pagerAdapter items. currentPosition
 * decides which bound page starts playing.
 */
package com.jaltaren.wuyou.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.jaltaren.wuyou.activity.WallpaperDetailsActivity;
import com.jaltaren.wuyou.bean.MediaDetailsInfo;
import com.jaltaren.wuyou.widget.MyVideoPlayer;
import com.hh.wallpaper.tutu.R;

import java.util.ArrayList;
import java.util.List;

import util.ApiHelper;
import app.callbacks.LikeCallback;
import app.wallpaper.core.ad.FeedAdLoader;
import app.login.CommonUtils;

/**
 * WallpaperDetailsActivity's pager (not the home page's): one video or image page per item.
 */
public class HomeViewPager2Adapter extends RecyclerView.Adapter {

    /**
     * Holds its own copy of the list given to the constructor, so later changes to the caller's
     * list are not seen here.
     */
    public List<MediaDetailsInfo> items = new ArrayList<>();
    /**
     * Set from outside; the default -1 matches no position, so no page starts playing on bind
     * until it is set.
     */
    public int currentPosition = -1;
    public Context context;

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View view;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            view = itemView;
        }
    }

    /**
     * Last holder created, not necessarily the one on screen; within this class it is read only
     * for logging.
     */
    public ViewHolder currentHolder;
    /**
     * Chooses the page layout for every item and is passed unchanged to setLike and setWallpaper.
     */
    public int type;

    public HomeViewPager2Adapter(Context context, List<MediaDetailsInfo> list, int type) {
        this.context = context;
        //实体类
        if (list != null && list.size() > 0)
            items.addAll(list);
        //视频 0  图片 1
        this.type = type;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The layout depends on type rather than viewType, so all pages of one adapter share a
        // layout.
        View view = LayoutInflater.from(context).inflate(type == 0 ? R.layout.item_video_page : R.layout.item_home_image_page, parent, false);
        currentHolder = new ViewHolder(view);

        return currentHolder;
    }

    /**
     * Has no methods; bindClickListener casts the stored instance to the detail screen's listener
     * to reach its activity.
     */
    public interface ItemClickListener {
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder mHolder = (ViewHolder) holder;
        final MediaDetailsInfo info = items.get(position);

        if (info.getLayoutType() == 0) {
            findChildView(mHolder, com.svkj.weatherlib.R.id.frameLayout).setVisibility(View.GONE);
            if (type == 0) {
                MyVideoPlayer videoPlayer = (MyVideoPlayer) findChildView(mHolder, R.id.mp_video);
                videoPlayer.setCoverImageUrl(info.getVisitUrl());
                videoPlayer.setUp(info.getMovUrl(), info.getTitle(), Jzvd.SCREEN_NORMAL);
                // Only the page at currentPosition starts playback when bound; other video pages
                // just get their cover and source set.
                if (position == currentPosition) {
                    videoPlayer.startVideo();
                }
            } else {
                CommonUtils.loadImage(context, info.getImgUrl(),
                        (ImageView) findChildView(mHolder, R.id.imageView));
            }

            // An empty author or title empties tv_author or tv_description, which a recycled page
            // may still hold for another item.
            if (!TextUtils.isEmpty(info.getAuthorName())) {
                String name = new StringBuilder("@").append(info.getAuthorName()).toString();
                if (!TextUtils.isEmpty(name))
                    ((TextView) mHolder.view.findViewById(R.id.tv_author)).setText(name);
            } else {
                ((TextView) mHolder.view.findViewById(R.id.tv_author)).setText("");
            }
            if (!TextUtils.isEmpty(info.getTitle())) {
                String title = new StringBuilder("#").append(info.getTitle()).toString();
                if (!TextUtils.isEmpty(title))
                    ((TextView) mHolder.view.findViewById(R.id.tv_description)).setText(title);
            } else {
                ((TextView) mHolder.view.findViewById(R.id.tv_description)).setText("");
            }

            findChildView(mHolder, R.id.img_collect).setSelected(info.isLike());

            //透视，收藏，下载
            bindClickListener(mHolder, R.id.ll_transparent, position);
            bindClickListener(mHolder, R.id.ll_collection, position);
            bindClickListener(mHolder, com.hhjz.adlib.R.id.ll_download, position);
        } else {
            // Non-zero layout types skip media, text and button binding, so those views keep
            // whatever a recycled page last held.
            findChildView(mHolder, com.svkj.weatherlib.R.id.frameLayout).setVisibility(View.VISIBLE);
            System.out.println("加载POSITION:" + position);
            System.out.println(new StringBuilder("展示POSITION:").append(currentPosition).toString());

        }

        // A new loader is created on every bind, for ad slots and content pages alike.
        FeedAdLoader adLoader = new FeedAdLoader((Activity) context);
        adLoader.loadAd((FrameLayout) findChildView(mHolder, R.id.frameLayoutTop));

    }


    /**
     * Clicks do nothing while listener is null. A listener of any type other than
     * WallpaperDetailsActivity.WallpaperDetailsClickListener fails the cast.
     */
    public void bindClickListener(ViewHolder mHolder, int resId, int position) {
        //透视，收藏，下载
        View view = mHolder.view.findViewById(resId);
        // listener is read when the click happens, so a listener set after binding still takes
        // effect.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    WallpaperDetailsActivity.WallpaperDetailsClickListener clickListener =
                            (WallpaperDetailsActivity.WallpaperDetailsClickListener) listener;
                    WallpaperDetailsActivity activity = clickListener.activity;
                    // Each action id maps to a setWallpaper mode: ll_download 5, ll_transparent 4,
                    // tv_setDeskTop 2, tv_setLock 3; ids not listed do nothing.
                    switch (v.getId()) {
                        case R.id.ll_collection:
                            // Sends the opposite of the item's current like state, so each tap
                            // toggles it; LikeCallback receives the activity and the position.
                            ApiHelper.setLike(activity.pagerAdapter.items.get(position).getId(),
                                    !activity.pagerAdapter.items.get(position).isLike(), type,
                                    new LikeCallback(activity, position));
                            break;
                        case com.hhjz.adlib.R.id.ll_download:
                            activity.setWallpaper(activity.pagerAdapter.items.get(position), 5, type);
                            break;
                        case R.id.ll_transparent:
                            activity.setWallpaper(activity.pagerAdapter.items.get(position), 4, type);
                            break;
                        case R.id.tv_setDeskTop:
                            activity.setWallpaper(activity.pagerAdapter.items.get(position), 2, type);
                            break;
                        case R.id.tv_setLock:
                            activity.setWallpaper(activity.pagerAdapter.items.get(position), 3, type);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }

    public final View findChildView(ViewHolder holder, int id) {
        return holder.view.findViewById(id);
    }

    public ItemClickListener listener;

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Logs the layout position of the last created holder, or -1 if no holder was ever created.
     */
    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        System.out.println(new StringBuilder("生命周期onDetachedFromRecyclerView:================")
                .append(currentHolder != null ? currentHolder.getLayoutPosition() : -1).toString());
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        System.out.println(new StringBuilder("生命周期onViewDetachedFromWindow:================").append(holder.getLayoutPosition()).toString());
    }
}
