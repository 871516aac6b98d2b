/*
 * Hosts the forgot-password screen: the presenter checks the email and sends the request, and this
 * activity shows errors and opens the OTP screen when asked. gotoNextPage tags the OTP intent with
 * "ForgotPassword", passes the email, server message and OTP, and slides the new screen in from
 * the right.
 */
package com.valtevik.activity.forgotpass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.valtevik.R;
import com.valtevik.activity.otp.OTP;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;

import retrofit2.Response;

public class ForgotPassword extends BaseActivity implements ForgotPasswordModel {

  /**
   * Static handle to the latest created instance, assigned in onCreate.
   */
  public static Activity fa;

  private ForgotPasswordPresenter forgotPasswordPresenter;
  Toolbar toolbar;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_forgot_password);
    fa = this;
    forgotPasswordPresenter = new ForgotPasswordPresenter(this, retrofitHelper);

    forgotPasswordPresenter.initView(this);

    tool_action("Forget Password");
  }

  @Override public void gotoNextPage(String email_login, String otp, String message) {
    Intent intent = new Intent(this, OTP.class);
    intent.putExtra("email", email_login);
    intent.putExtra("for", "ForgotPassword");
    intent.putExtra("message", message);
    intent.putExtra("OTP", otp);
    startActivity(intent);
    overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
  }

  @Override public void onError(String message) {
    showMessage(message);
  }

  /**
   * The presenter runs first, so navigation to the OTP screen starts before the base class handles
   * the response.
   */
  @Override public void onSuccess(Response<ResponseBody> response) {
    forgotPasswordPresenter.onSuccess(this, response);
    super.onSuccess(response);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Lets the closed screen go; a newer one keeps its own handle.
    if (fa == this) fa = null;
  }
}
