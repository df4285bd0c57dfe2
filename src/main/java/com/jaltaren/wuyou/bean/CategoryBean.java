package com.jaltaren.wuyou.bean;

/**
 * Placeholder for merge: issue 3 writes the beans; only the member SubCategoryAdapter reads.
 */
public class CategoryBean {
    public String name;

    public String getName() {
        return name;
    }
}
