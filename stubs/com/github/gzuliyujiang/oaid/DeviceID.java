/*
 * Stand-in for the OAID library (Android_CN_OAID, not served by Maven Central): no vendor id service
 * can be reached here, so it reports an error, as on a device without one.
 */
package com.github.gzuliyujiang.oaid;

import android.content.Context;

public class DeviceID {
    public static void getOAID(Context context, IGetter getter) {
        // Always takes the error path, before getOAID returns; the library delivers an id where
        // the device supports one.
        getter.onOAIDGetError(new UnsupportedOperationException("OAID not supported on this device"));
    }
}
