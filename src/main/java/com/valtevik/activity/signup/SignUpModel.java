/*
 * Callbacks the sign-up presenter uses to show a validation message and to leave the screen when
 * the login link is tapped.
 */
package com.valtevik.activity.signup;

public interface SignUpModel {
    void showError(String message);

    void loginTxtAction();
}
