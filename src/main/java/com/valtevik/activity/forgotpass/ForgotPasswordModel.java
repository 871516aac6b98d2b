/*
 * Callbacks for showing an error and for moving on to OTP entry with the returned data.
 */
package com.valtevik.activity.forgotpass;

public interface ForgotPasswordModel {

  void onError(String message);

  void gotoNextPage(String email_login, String otp, String message);
}
