/*
 * Takes the email typed on the forgot-password screen and sends a forget_otp request with it. On a
 * success status it stores the returned user id and asks the screen to open OTP entry. initView
 * must run first, because both the click handler and onSuccess read the email field it finds.
 */
package com.valtevik.activity.forgotpass;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valtevik.R;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.DataStore;
import com.valtevik.network.model.ResponseBody;

import retrofit2.Response;

public class ForgotPasswordPresenter {

  private RetrofitHelper retrofitHelper;
  private ForgotPasswordModel forgotPasswordModel;

  private EditText email_login;

  public ForgotPasswordPresenter(ForgotPasswordModel forgotPasswordModel,
      RetrofitHelper retrofitHelper) {
    this.forgotPasswordModel = forgotPasswordModel;
    this.retrofitHelper = retrofitHelper;
  }

  public void initView(Activity activity) {
    email_login = activity.findViewById(R.id.email_login);
    View forgotButton = activity.findViewById(R.id.forgot_btn);

    forgotButton.setOnClickListener((View v) -> emailSubmit(activity));
  }

  private void emailSubmit(Activity activity) {
    // Whitespace is trimmed before the check, so an input of "  " counts as empty and shows the
    // enter-email message.
    if (TextUtils.isEmpty(email_login.getText().toString().trim())) {
      String message = activity.getString(R.string.enter_email);
      forgotPasswordModel.onError(message);
      return;
    }

    if (retrofitHelper != null) {
      retrofitHelper.callApi(
          retrofitHelper.getApiClient()
              .forget_otp(email_login.getText().toString().trim()));
    }
  }

  public void onSuccess(Activity activity, Response<ResponseBody> response) {
    if (response != null) {
      ResponseBody mResponse = response.body();
      if (mResponse.getStatus() != null && mResponse.getStatus()
          .equals("success")) {
        // Overwrites any stored buyer id with the one from the response.
        DataStore.writeString(activity, DataStore.buyer_id, mResponse.getUserId());
        // Reads the field again when the response arrives, so the email passed on is the field's
        // current trimmed text.
        forgotPasswordModel.gotoNextPage(email_login.getText().toString().trim(),
            mResponse.getOTP(), mResponse.getMessage());
      }
    }
  }
}
