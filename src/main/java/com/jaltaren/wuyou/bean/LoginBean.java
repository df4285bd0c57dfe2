/*
 * Parsed login reply with the member id and the WeChat open id.
 */
package com.jaltaren.wuyou.bean;

/** A member logged in with WeChat. */
public class LoginBean {
    private String memberId;
    private String openId;

    public String getMemberId() { return memberId; }
    public String getOpenId() { return openId; }
}
