package com.jaltaren.wuyou.bean;

/**
 * Placeholder for merge: issue 3 writes the beans; only the member ExampleTestAdapter reads.
 */
public class ExampleTestInfo {
    public String id;
}
