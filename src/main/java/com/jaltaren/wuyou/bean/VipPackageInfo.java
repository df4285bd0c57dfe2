package com.jaltaren.wuyou.bean;

/** A VIP package on sale: its type and today's and the original price (yuan). */
public class VipPackageInfo {
    private int type;
    private double todayPrice;
    private double originalPrice;

    public int getType() { return type; }
    public double getTodayPrice() { return todayPrice; }
    public double getOriginalPrice() { return originalPrice; }
}
