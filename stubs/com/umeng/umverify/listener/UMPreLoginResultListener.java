/* Stand-in for the carrier one-key sign-in SDK's number pre-fetch listener (com.umeng.umverify, not served). */
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
