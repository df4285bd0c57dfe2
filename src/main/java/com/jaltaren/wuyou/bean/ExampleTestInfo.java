/*
 * Bare holder of a single public id string.
 */
package com.jaltaren.wuyou.bean;

public class ExampleTestInfo {
    public String id;
}
