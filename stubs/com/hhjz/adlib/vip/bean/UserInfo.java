/*
 * Stand-in for the ad and account SDK's user bean (com.hhjz.adlib, not served by any registry):
 * the fields that the app reads and that the app's server sends for a user.
 */
package com.hhjz.adlib.vip.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    private String userId;
    private String uuid;
    private String nikeName;
    private String iconPath;
    private String phoneNo;
    private String memberStatus;
    private long memberEnd;
    private boolean visitor;
    private int alipayDrawout;

    public String getUserId() { return userId; }
    public String getUuid() { return uuid; }
    public String getNikeName() { return nikeName; }
    public String getIconPath() { return iconPath; }
    public String getPhoneNo() { return phoneNo; }
    public String getMemberStatus() { return memberStatus; }
    public long getMemberEnd() { return memberEnd; }
    public boolean isVisitor() { return visitor; }
    public int getAlipayDrawout() { return alipayDrawout; }
}
