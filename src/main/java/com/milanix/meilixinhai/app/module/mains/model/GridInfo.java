/*
 * Holds one home-grid cell's drawable resource id and label. Both are set once in the constructor
 * and have no setters.
 */
package com.milanix.meilixinhai.app.module.mains.model;

/**
 * 首页宫格的一项：图标（drawable id）和名称。
 */
public class GridInfo {
    private int icon;
    private String name;

    public GridInfo(int icon, String name) {
        this.icon = icon;
        this.name = name;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }
}
