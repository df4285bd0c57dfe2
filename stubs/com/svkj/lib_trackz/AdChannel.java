/* Stand-in for the ad-channel tracking library's channels (com.svkj.lib_trackz, not served by any registry). */
package com.svkj.lib_trackz;

public enum AdChannel {
    HUAWEI, XIAOMI
}
