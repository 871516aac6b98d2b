/*
 * Fills the profile fields from DataStore and routes taps on the email and phone fields back to
 * the screen. On submit it sends an update_profile request with the stored buyer id, the name and
 * the phone text. When the response status is "success", it stores the new name and closes the
 * screen. initView must run before setData, because setData and onSuccess use the views and the
 * activity that initView saves.
 */
package com.valtevik.activity.editprofile;

import android.app.Activity;
import android.widget.EditText;

import com.valtevik.R;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.DataStore;
import com.valtevik.network.model.ResponseBody;
import com.balysv.materialripple.MaterialRippleLayout;

import retrofit2.Response;

public class EditProfilePresenter {

  RetrofitHelper retrofitHelper;
  EditProfileModel editProfileModel;

  EditText full_name, email_id, mob_number;
  MaterialRippleLayout edit_submit;

  String ComeFrom = "";
  /**
   * Activity saved by initView and used for DataStore access and finish.
   */
  Activity fa;

  public EditProfilePresenter(EditProfileModel editProfileModel,
      RetrofitHelper helper) {
    this.editProfileModel = editProfileModel;
    this.retrofitHelper = helper;
  }

  public void initView(Activity activity) {
    this.fa = activity;
    full_name = activity.findViewById(R.id.full_name);
    email_id = activity.findViewById(R.id.email_id);
    mob_number = activity.findViewById(R.id.mob_number);
    edit_submit = activity.findViewById(R.id.edit_submit);
  }

  /**
   * Called from onResume, so each return to the screen overwrites unsaved edits with stored values
   * and binds the click listeners again, replacing the earlier ones.
   */
  public void setData() {
    full_name.setText(DataStore.readString(fa, DataStore.buyerName, ""));
    email_id.setText(DataStore.readString(fa, DataStore.buyerEmail, ""));
    mob_number.setText(DataStore.readString(fa, DataStore.BuyerPhoneNo, ""));

    setClick();
  }

  public void setClick() {
    email_id.setOnClickListener(view -> onEmailClick());
    mob_number.setOnClickListener(view -> onPhoneClick());
    edit_submit.setOnClickListener(view -> apiCall());
  }

  /**
   * The email field's text is not sent; email changes go through the separate change screen.
   * Nothing is sent when the helper is null.
   */
  private void apiCall() {
    if (retrofitHelper != null) {
      retrofitHelper.callApi(
          retrofitHelper.getApiClient()
              .update_profile(DataStore.readString(fa, DataStore.buyer_id, ""),
                  full_name.getText().toString(),
                  mob_number.getText().toString()));
    }
  }

  private void onEmailClick() {
    editProfileModel.onEmailClick();
  }

  private void onPhoneClick() {
    editProfileModel.onPhoneClick();
  }

  /**
   * Acts only on a status of exactly "success". Only the name is written back to DataStore; the
   * phone text sent in the request is not stored here.
   */
  public void onSuccess(EditProfile editProfile,
      Response<ResponseBody> response) {

    if (response != null) {
      ResponseBody mResponse = response.body();
      if (mResponse.getStatus() != null && mResponse.getStatus()
          .equals("success")) {
        DataStore.writeString(fa, DataStore.buyerName, full_name.getText().toString());
        fa.finish();
      }
    }
  }
}
