/*
 * Small adapter passed to PhoneWebDialog; it keeps only a final reference to a
 * LoginMobileAfterActivity.
 */
package com.jaltaren.wuyou.activity;

import app.dialog.PhoneWebDialog;

/**
 * The H5 pay page's link to the phone screen that opened it: the page's result closes that screen.
 */
public class LoginMobileCallback implements PhoneWebDialog.PhoneCallback {
    public final LoginMobileAfterActivity activity;

    public LoginMobileCallback(LoginMobileAfterActivity activity) {
        this.activity = activity;
    }
}
