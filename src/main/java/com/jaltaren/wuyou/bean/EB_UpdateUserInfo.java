/*
 * Event payload whose update flag is fixed at construction.
 */
package com.jaltaren.wuyou.bean;

/** Event: the user's info changed (login, VIP bought); listeners reload it. */
public class EB_UpdateUserInfo {
    public boolean update;

    public EB_UpdateUserInfo(boolean update) {
        this.update = update;
    }
}
