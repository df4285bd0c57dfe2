package com.jaltaren.wuyou.bean;

public class MyAppServerConfigInfo {
}
