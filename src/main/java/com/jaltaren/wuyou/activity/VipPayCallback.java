/*
 * Small adapter handed to CheapDialog; it keeps only a final reference to the BecomeVipNewActivity
 * it acts for.
 */
package com.jaltaren.wuyou.activity;

import app.dialog.CheapDialog;

/**
 * The coupon dialog's link to the VIP screen that opened it: confirming applies the coupon there,
 * closing otherwise finishes it.
 */
public class VipPayCallback implements CheapDialog.CheapCallback {
    public final BecomeVipNewActivity activity;

    public VipPayCallback(BecomeVipNewActivity activity) {
        this.activity = activity;
    }
}
