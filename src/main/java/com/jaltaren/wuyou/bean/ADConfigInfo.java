/*
 * Ad settings from the server; only the reward video slot id is read.
 */
package com.jaltaren.wuyou.bean;

/** The ad slots: encourageId is the reward video's. */
public class ADConfigInfo {
    private String encourageId;

    public String getEncourageId() { return encourageId; }
}
