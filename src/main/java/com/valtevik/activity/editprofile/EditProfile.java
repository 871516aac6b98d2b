/*
 * Shows the profile editing screen and opens the email/phone change screen in the matching mode
 * when one of those fields is tapped. Field contents are reloaded from stored values on every
 * resume, so values stored while another screen was in front show when the user returns.
 */
package com.valtevik.activity.editprofile;

import android.content.Intent;
import android.os.Bundle;

import com.valtevik.R;
import com.valtevik.activity.editEmail.EditEmail;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;

import retrofit2.Response;

public class EditProfile extends BaseActivity implements EditProfileModel {

  private EditProfilePresenter editProfilePresenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_profile);
    tool_action("Edit Profile");
    editProfilePresenter = new EditProfilePresenter(this, retrofitHelper);

    editProfilePresenter.initView(this);
  }

  @Override protected void onResume() {
    super.onResume();
    editProfilePresenter.setData();
  }

  @Override public void onEmailClick() {
    Intent intent = new Intent(this, EditEmail.class);
    // EditEmailPresenter treats this exact value as email mode.
    intent.putExtra("comefrom", "EmailClick");
    startActivity(intent);
  }

  @Override public void onPhoneClick() {
    Intent intent = new Intent(this, EditEmail.class);
    // Any value other than "EmailClick" selects phone mode on the change screen.
    intent.putExtra("comefrom", "PhoneClick");
    startActivity(intent);
  }

  @Override public void onSuccess(Response<ResponseBody> response) {
    super.onSuccess(response);
    editProfilePresenter.onSuccess(this, response);
  }
}
