/*
 * Event payload; both values are given at construction.
 */
package com.jaltaren.wuyou.bean;

/** Event: set ringtone id (audioUrl) as the phone's ringtone. */
public class EB_SetRing {
    public String id;
    public String audioUrl;

    public EB_SetRing(String id, String audioUrl) {
        this.id = id;
        this.audioUrl = audioUrl;
    }
}
