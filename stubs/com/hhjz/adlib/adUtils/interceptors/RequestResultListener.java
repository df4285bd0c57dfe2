/* Stand-in for the account SDK's request listener (com.hhjz.adlib, not served). */
package com.hhjz.adlib.adUtils.interceptors;

public interface RequestResultListener {
    void success();

    void error(String msg);
}
