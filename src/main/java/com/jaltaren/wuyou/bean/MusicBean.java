/*
 * Ringtone record from the server. It is Serializable so it can be passed in extras, and like is
 * the only field the app can change after parsing.
 */
package com.jaltaren.wuyou.bean;

import java.io.Serializable;

/** One ringtone. */
public class MusicBean implements Serializable {
    private String id;
    private String title;
    private String audioUrl;
    private boolean like;

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getAudioUrl() { return audioUrl; }
    public boolean isLike() { return like; }
    public void setLike(boolean like) { this.like = like; }
}
