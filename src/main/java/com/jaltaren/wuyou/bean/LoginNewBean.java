/*
 * Parsed login reply. It is read-only, and its fields are filled only by JSON parsing.
 */
package com.jaltaren.wuyou.bean;

/** A login: the token (authorization) that goes with later requests, and the user id. */
public class LoginNewBean {
    private String authorization;
    private String userId;

    public String getAuthorization() { return authorization; }
    public String getUserId() { return userId; }
}
