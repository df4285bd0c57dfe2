/* Stand-in for the carrier one-key sign-in SDK's result (com.umeng.umverify, not served): code and token, read from JSON. */
package com.umeng.umverify.model;

import com.google.gson.Gson;

public class UMTokenRet {
    private String code;
    private String token;

    public static UMTokenRet fromJson(String json) {
        return new Gson().fromJson(json, UMTokenRet.class);
    }

    public String getCode() { return code; }
    public String getToken() { return token; }
}
