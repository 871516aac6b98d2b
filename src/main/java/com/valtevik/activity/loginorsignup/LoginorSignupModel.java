/*
 * Navigation callbacks the login-or-signup presenter calls, one for each choice on that screen.
 */
package com.valtevik.activity.loginorsignup;

public interface LoginorSignupModel {


    void gotoSkip();

    void gotoLogin();

    void gotoSignup();

}
