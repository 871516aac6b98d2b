/*
 * Drives the change-email or change-phone screen: it looks up the views, reads the comefrom extra
 * to choose which fields show, and checks the entered values on click. It then sends a change_otp
 * request with the stored buyer id and, on a success status, opens the OTP screen. Calls go in the
 * order initView, then IntentGet, then clicks and onSuccess, and onSuccess forwards the values
 * saved at click time. The request goes out through RetrofitHelper, and its result arrives through
 * the activity's onSuccess.
 */
package com.valtevik.activity.editEmail;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valtevik.R;
import com.valtevik.activity.otp.OTP;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.DataStore;
import com.valtevik.network.model.ResponseBody;
import com.balysv.materialripple.MaterialRippleLayout;

import retrofit2.Response;

public class EditEmailPresenter {

  private EditEmailModel editEmailModel;
  private RetrofitHelper retrofitHelper;

  /**
   * Holds the OTP from the last successful response, which is passed on to the OTP screen.
   */
  private String otp = "";
  /**
   * Mode flag read from the launching intent; "EmailClick" means email mode and any other value
   * means phone mode.
   */
  private String ComeFrom = "";

  ///////   EMAIL    /////////

  private String email = "";
  private String phone_num = "";
  private String newEmail = "";

  private EditText phone_num_Ed;
  private EditText newEmailEd;
  private EditText reEnterEmailEd;
  private Button update_btn;
  private MaterialRippleLayout updateButton;

  public EditEmailPresenter(EditEmailModel editEmailModel,
      RetrofitHelper retrofitHelper) {

    this.editEmailModel = editEmailModel;
    this.retrofitHelper = retrofitHelper;
  }

  /**
   * Reads comefrom only when the intent has extras; otherwise the empty default stays and UiUpdate
   * picks phone mode.
   */
  public void IntentGet(Activity activity) {
    if (activity.getIntent().getExtras() != null) {
      ComeFrom = activity.getIntent().getStringExtra("comefrom");
    }

    UiUpdate(ComeFrom);
  }

  /**
   * Only the exact string "EmailClick" shows the two email fields; "PhoneClick" or "" hide them
   * and show the phone field instead.
   */
  public void UiUpdate(String from) {
    if (from.equals("EmailClick")) {
      newEmailEd.setVisibility(View.VISIBLE);
      reEnterEmailEd.setVisibility(View.VISIBLE);
      phone_num_Ed.setVisibility(View.GONE);

      update_btn.setText("Update Email");
    } else {
      newEmailEd.setVisibility(View.GONE);
      reEnterEmailEd.setVisibility(View.GONE);
      phone_num_Ed.setVisibility(View.VISIBLE);

      update_btn.setText("Update Phone");
    }
  }

  public void onUpdateClicked(Activity activity, String newEmailText,
      String reEnterEmailText, String phoneNo, String comefrom) {
    if (comefrom != null && comefrom.equals("EmailClick")) {
      if (TextUtils.isEmpty(newEmailText)) {
        editEmailModel.showError(activity.getString(R.string.enter_email));
        return;
      } else if (TextUtils.isEmpty(reEnterEmailText)) {
        editEmailModel.showError(activity.getString(R.string.re_enter_email));
        return;
      } else if (!newEmailText.equals(reEnterEmailText)) {
        editEmailModel.showError(activity.getString(R.string.email_not_match));
        return;
      }
    } else {
      if (TextUtils.isEmpty(phoneNo)) {
        editEmailModel.showError(
            activity.getString(R.string.enter_phone_number));
        return;
      }
    }

    // Kept so onSuccess can put the submitted values into the OTP screen's intent.
    email = newEmailText;
    newEmail = newEmailText;
    phone_num = phoneNo;

    requestChangeOtp(activity, newEmailText, reEnterEmailText, phone_num);
  }

  // ****************************   Api Call  *****************************/

  private void requestChangeOtp(Activity activity, String newEmailText,
      String reEnterEmailText, String phoneNo) {
    // Without a helper, the click has no further effect after the checks pass.
    if (retrofitHelper != null) {
      // Sends the stored buyer id (an empty string if none), the new email text and the phone
      // number; the re-entered email is not sent.
      retrofitHelper.callApi(
          retrofitHelper.getApiClient()
              .change_otp(DataStore.readString(activity, DataStore.buyer_id, ""),
                  newEmailText, phoneNo));
    }
  }

  /**
   * Acts only on a status of exactly "success" and does nothing for any other status. The OTP
   * intent carries the email and phone saved at click time, the server message, the marker
   * "ChangeEmail" and the returned OTP.
   */
  public void onSuccess(Activity activity, Response<ResponseBody> response) {
    if (response != null) {
      ResponseBody mResponse = response.body();
      if (mResponse.getStatus() != null && mResponse.getStatus()
          .equals("success")) {
        otp = mResponse.getOTP();

        Intent intent = new Intent(activity, OTP.class);
        intent.putExtra("email", email);
        intent.putExtra("phone_num", phone_num);
        intent.putExtra("message", mResponse.getMessage());
        intent.putExtra("for", "ChangeEmail");
        intent.putExtra("OTP", otp);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_from_right,
            R.anim.slide_to_left);
      }
    }
  }

  public void initView(Activity activity) {
    phone_num_Ed = activity.findViewById(R.id.phone_num);
    newEmailEd = activity.findViewById(R.id.update_new_email_ed);
    reEnterEmailEd = activity.findViewById(R.id.update_re_email_ed);
    updateButton = activity.findViewById(R.id.update_email_btn);
    update_btn = activity.findViewById(R.id.update_btn);

    // The listener reads the field texts at click time, so edits made after setup are used.
    updateButton.setOnClickListener(
        (View v) -> onUpdateClicked(activity, newEmailEd.getText().toString(),
            reEnterEmailEd.getText().toString(),
            phone_num_Ed.getText().toString(), ComeFrom));
  }
}
