/*
 * Plain holder that pairs an int icon value with a sort title, with no behaviour beyond getters
 * and setters.
 */
package com.torvitix.videoplayerz.model;

public class ItemSort {
    private int iconSort;
    private String titleSort;

    public int getIconSort() {
        return iconSort;
    }

    public String getTitleSort() {
        return titleSort;
    }

    public void setIconSort(int iconSort) {
        this.iconSort = iconSort;
    }

    public void setTitleSort(String titleSort) {
        this.titleSort = titleSort;
    }
}
