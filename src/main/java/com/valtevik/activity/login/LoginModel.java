/*
 * Navigation and error callbacks that LoginPresenter calls on its login screen.
 */
package com.valtevik.activity.login;

public interface LoginModel {
    void next_page();

    void gotoForgot();

    void gotosign_up();

    void onError(String message);
}
