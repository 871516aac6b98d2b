/*
 * Callbacks OTPPresenter uses to report errors and leave the screen.
 */
package com.valtevik.activity.otp;

public interface OTPModel {

    void onError(String Error_Message);

    void gotoMainPage();

    void nextpage();
}
