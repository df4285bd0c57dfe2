/*
 * Parsed package record. VipPackageAdapter shows originalPrice instead of todayPrice for type 4
 * unless the limited-time offer is taken.
 */
package com.jaltaren.wuyou.bean;

/** A VIP package on sale: its type, name, and today's and the original price (yuan). */
public class VipPackageInfo {
    private int type;
    private String name;
    private double todayPrice;
    private double originalPrice;

    public int getType() { return type; }
    public String getName() { return name; }
    public double getTodayPrice() { return todayPrice; }
    public double getOriginalPrice() { return originalPrice; }
}
