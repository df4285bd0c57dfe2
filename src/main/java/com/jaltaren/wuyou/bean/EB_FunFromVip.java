/*
 * Carries the pending wallpaper action. It is Serializable so it can travel in an Intent extra,
 * with every field set once by the constructor.
 */
package com.jaltaren.wuyou.bean;

import java.io.Serializable;

/** Event (and login extra "fun"): the action on a wallpaper that waits for a login. */
public class EB_FunFromVip implements Serializable {
    public String id;
    public String path;
    public int operationType;
    public int mediaType;

    public EB_FunFromVip(String id, String path, int operationType, int mediaType) {
        this.id = id;
        this.path = path;
        this.operationType = operationType;
        this.mediaType = mediaType;
    }
}
