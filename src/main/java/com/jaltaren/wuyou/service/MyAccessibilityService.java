/*
 * An accessibility service whose event and interrupt callbacks do nothing, so being enabled in
 * system settings is its whole effect.
 */
package com.jaltaren.wuyou.service;

import android.accessibilityservice.AccessibilityService;
import android.view.accessibility.AccessibilityEvent;

/**
 * The app's accessibility service: RepairPermissionActivity checks whether the user has enabled
 * it. It does nothing beyond being enabled.
 */
public class MyAccessibilityService extends AccessibilityService {

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
