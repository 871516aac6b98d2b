package com.valtevik.activity.navigation.pojo;

/**
 * One drawer menu row: its title and icon.
 */
public class NavigationItem {
    private String text;
    private int mDrawable;

    public NavigationItem(String text, int mDrawable) {
        this.text = text;
        this.mDrawable = mDrawable;
    }

    public String getText() {
        return text;
    }

    public int getmDrawable() {
        return mDrawable;
    }
}
