/*
 * Wallpaper record parsed from server JSON. It is Serializable so whole items can travel in Intent
 * extras or Bundles. The setters for type, title, urls and like let the app change an item locally
 * without fetching it again.
 */
package com.jaltaren.wuyou.bean;

import java.io.Serializable;

/**
 * One wallpaper (video or image) as the server lists it; layoutType 0 is content, others an ad slot.
 */
public class MediaDetailsInfo implements Serializable {
    private String id;
    private String type;
    /**
     * Lists mix content and ad slots, so code that shows items checks layoutType before using the
     * media fields.
     */
    private int layoutType;
    private String title;
    private String authorName;
    private String imgUrl;
    private String movUrl;
    private String visitUrl;
    private boolean like;

    public String getId() { return id; }
    public void setType(String type) { this.type = type; }
    public int getLayoutType() { return layoutType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getAuthorName() { return authorName; }
    public String getImgUrl() { return imgUrl; }
    public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
    public String getMovUrl() { return movUrl; }
    public void setMovUrl(String movUrl) { this.movUrl = movUrl; }
    public String getVisitUrl() { return visitUrl; }
    public boolean isLike() { return like; }
    public void setLike(boolean like) { this.like = like; }
}
