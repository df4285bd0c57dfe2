package com.jaltaren.wuyou.bean;

public class LoginBean {
}
