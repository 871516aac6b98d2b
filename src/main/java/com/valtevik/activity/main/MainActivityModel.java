/*
 * Callbacks the main-screen presenter uses to ask the activity for navigation and profile actions.
 */
package com.valtevik.activity.main;

public interface MainActivityModel {
    void chagePage(int no);

    void changeProfl(String s);

    void SearchText(String s);

    void gotoLogin();

    void onBack();
}
