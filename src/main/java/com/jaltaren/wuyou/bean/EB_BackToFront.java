package com.jaltaren.wuyou.bean;

public class EB_BackToFront {
}
