package com.jaltaren.wuyou.bean;

/** Event: the app came back to the foreground. */
public class EB_BackToFront {
}
