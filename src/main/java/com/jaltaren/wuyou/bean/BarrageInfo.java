/*
 * Server data for one barrage line: the icon path and the text shown.
 */
package com.jaltaren.wuyou.bean;

/** One scrolling message of the VIP page. */
public class BarrageInfo {
    private String iconPath;
    private String message;

    public String getIconPath() { return iconPath; }
    public String getMessage() { return message; }
}
