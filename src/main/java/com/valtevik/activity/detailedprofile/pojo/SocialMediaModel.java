/*
 * Holder for one int icon, set once in the constructor.
 */
package com.valtevik.activity.detailedprofile.pojo;

public class SocialMediaModel {
    private int icon;

    public SocialMediaModel(int icon) {
        this.icon = icon;
    }

    public int getIcon() {
        return icon;
    }
}
