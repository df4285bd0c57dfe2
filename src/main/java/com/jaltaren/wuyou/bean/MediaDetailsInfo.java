package com.jaltaren.wuyou.bean;

import java.io.Serializable;

/**
 * Placeholder for merge: issue 3 writes the beans; only the members MediaPageAdapter reads.
 */
public class MediaDetailsInfo implements Serializable {
    public String visitUrl;
    public String movUrl;
    public String title;
    public String authorName;
    public boolean like;

    public String getVisitUrl() {
        return visitUrl;
    }

    public String getMovUrl() {
        return movUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthorName() {
        return authorName;
    }

    public boolean isLike() {
        return like;
    }
}
