// Stand-in for the onboarding pager library com.example.mylibrary (not served by any registry):
// one onboarding page (title, description, background colour, content icon, bottom-bar icon).
package com.example.mylibrary;

import java.io.Serializable;

public class PaperOnboardingPage implements Serializable {
    private static final long serialVersionUID = 1L;

    private final String title;
    private final String description;
    private final int bgColor;
    private final int contentIconRes;
    private final int bottomBarIconRes;

    public PaperOnboardingPage(String title, String description, int bgColor,
                               int contentIconRes, int bottomBarIconRes) {
        this.title = title;
        this.description = description;
        this.bgColor = bgColor;
        this.contentIconRes = contentIconRes;
        this.bottomBarIconRes = bottomBarIconRes;
    }

    public String getTitleText() {
        return title;
    }

    public String getDescriptionText() {
        return description;
    }

    public int getBgColor() {
        return bgColor;
    }

    public int getContentIconRes() {
        return contentIconRes;
    }

    public int getBottomBarIconRes() {
        return bottomBarIconRes;
    }
}
