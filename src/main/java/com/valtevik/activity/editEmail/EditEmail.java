/*
 * Hosts the screen for changing the account email or phone number, handing view setup, input
 * checks and the request to EditEmailPresenter and receiving its errors through EditEmailModel. A
 * successful response goes to the presenter first, then to the base class.
 */
package com.valtevik.activity.editEmail;

import android.app.Activity;
import android.os.Bundle;

import com.valtevik.R;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;

import retrofit2.Response;

public class EditEmail extends BaseActivity implements EditEmailModel {

  /**
   * Static handle to the most recently created instance, assigned in onCreate.
   */
  public static Activity fa;
  EditEmailPresenter editEmailPresenter;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_edit_email);
    fa = this;
    editEmailPresenter = new EditEmailPresenter(this, retrofitHelper);

    // Must run before IntentGet, because UiUpdate uses the input fields that initView looks up.
    editEmailPresenter.initView(this);
    editEmailPresenter.IntentGet(this);

    tool_action("Change Email");
  }

  @Override public void showError(String message) {
    showMessage(message);
  }

  @Override public void onSuccess(Response<ResponseBody> response) {
    editEmailPresenter.onSuccess(this, response);
    super.onSuccess(response);
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Lets the closed screen go; a newer one keeps its own handle.
    if (fa == this) fa = null;
  }

}
