/*
 * Server page of videos; lastPage marks the end of the paging.
 */
package com.jaltaren.wuyou.bean;

import java.util.ArrayList;

/** One page of video wallpapers. */
public class VideoListBean {
    private boolean lastPage;
    private ArrayList<MediaDetailsInfo> videoList;

    public boolean isLastPage() { return lastPage; }
    public ArrayList<MediaDetailsInfo> getVideoList() { return videoList; }
}
