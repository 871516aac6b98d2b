/*
 * Navigation callbacks the splash presenter calls to pick the next screen: intro, home or login.
 */
package com.valtevik.activity.splash;

public interface SplashScreenModel {
    void next_page();
    void homePage();
    void login_page();
}
