/*
 * Event payload holding one string field, code.
 */
package com.jaltaren.wuyou.bean;

/** Event: the code that WeChat's login handed back. */
public class EB_WxLoginCode {
    public String code;
}
