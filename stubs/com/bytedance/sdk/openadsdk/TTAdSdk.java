/*
 * Stand-in for the Pangle ad SDK (not served by any registry): it answers as an SDK that has started,
 * so that the reward gate's branches run; the ads themselves come from the HHADSDK stand-in.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    /**
     * Always true, whereas Pangle's reports whether its initialization finished successfully.
     */
    public static boolean isInitSuccess() {
        return true;
    }
}
