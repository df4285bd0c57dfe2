/*
 * Server switches parsed from JSON. Only showVideoAD gets a boolean form; the rest are returned as
 * raw ints or as the raw value string.
 */
package com.jaltaren.wuyou.bean;

/**
 * The app's switches as the server sets them. For the show* values 0 shows the thing and 1 hides it;
 * value "1" hides VIP offers and ads.
 */
public class MyAppServerConfigInfo {
    private int showBounced;
    private int showGame;
    private int showAliBounced;
    private int showVideoAD;
    private int forceAdICount;
    private int sendCoupon;
    private int provinceStatus;
    private String value;

    public int getShowBounced() { return showBounced; }
    public int getShowGame() { return showGame; }
    public int getShowAliBounced() { return showAliBounced; }
    /**
     * A reply without showVideoAD leaves the field at 0, which means the video ad may show.
     */
    public boolean canShowVideoAD() { return showVideoAD == 0; }
    public int getForceAdICount() { return forceAdICount; }
    public int getSendCoupon() { return sendCoupon; }
    public int getProvinceStatus() { return provinceStatus; }
    public String getValue() { return value; }
}
