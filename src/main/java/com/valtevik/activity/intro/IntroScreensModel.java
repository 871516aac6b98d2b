/*
 * Callback the intro presenter uses to ask its screen to leave onboarding.
 */
package com.valtevik.activity.intro;

public interface IntroScreensModel {
     void next_page();
}
