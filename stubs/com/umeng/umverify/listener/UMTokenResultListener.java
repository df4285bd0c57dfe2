/* Stand-in for the carrier one-key sign-in SDK's result listener (com.umeng.umverify, not served): the JSON of a UMTokenRet. */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
