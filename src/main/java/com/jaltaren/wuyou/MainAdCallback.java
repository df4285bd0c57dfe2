/*
 * Passed to AdStartDialog in place of the activity itself; it carries only a final reference to
 * MainActivity.
 */
package com.jaltaren.wuyou;

import app.dialog.AdStartDialog;

/**
 * The start-up ad dialog's callback that MainActivity passes; the dialog's listeners reach the
 * activity through it.
 */
public class MainAdCallback implements AdStartDialog.AdCallback {
    public final MainActivity activity;

    public MainAdCallback(MainActivity activity) {
        this.activity = activity;
    }
}
