/*
 * Server page of images; lastPage true means there is no further page to request.
 */
package com.jaltaren.wuyou.bean;

import java.util.ArrayList;

/** One page of image wallpapers. */
public class ImageListBean {
    private boolean lastPage;
    private ArrayList<MediaDetailsInfo> photoList;

    public boolean isLastPage() { return lastPage; }
    public ArrayList<MediaDetailsInfo> getPhotoList() { return photoList; }
}
