/*
 * Event payload with a single field, set by whoever posts it.
 */
package com.jaltaren.wuyou.bean;

/** Event: WeChat Pay's result code (0 paid). */
public class EB_PayResult {
    public int code;
}
