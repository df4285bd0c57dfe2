/*
 * Category record built in code. The two-argument constructor gives type 1, and only id and name
 * can be read back.
 */
package com.jaltaren.wuyou.bean;

/** A wallpaper category: its id (as the server knows it), name and type (0 video). */
public class CategoryBean {
    private int id;
    private String name;
    private int type;

    public CategoryBean(int id, String name, int type) {
        this.id = id;
        this.name = name;
        this.type = type;
    }

    public CategoryBean(int id, String name) {
        this(id, name, 1);
    }

    public int getId() { return id; }

    public String getName() { return name; }
}
