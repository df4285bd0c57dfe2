/* Stand-in for the ad-channel tracking library (com.svkj.lib_trackz, not served by any registry): nothing is tracked. */
package com.svkj.lib_trackz;

public class TrackManager {
    private static final TrackManager INSTANCE = new TrackManager();

    public static TrackManager getInstance() {
        return INSTANCE;
    }

    public void setDebugMode(boolean debugMode) {
    }
}
