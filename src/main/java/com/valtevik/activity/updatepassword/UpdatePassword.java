/*
 * Password-change screen. The presenter wires the update button and sends the request, and this
 * activity passes API responses to the presenter and shows its validation errors as messages.
 */
package com.valtevik.activity.updatepassword;

import android.os.Bundle;

import com.valtevik.R;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;

import retrofit2.Response;

public class UpdatePassword extends BaseActivity implements UpdatePasswordModel {

    private UpdatePasswordPresenter updatePasswordPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_password);
        updatePasswordPresenter = new UpdatePasswordPresenter(this, retrofitHelper);
        updatePasswordPresenter.initView(this);
        tool_action("Update Password");
    }


    @Override
    public void onSuccess(Response<ResponseBody> response) {
        // The base class handler runs before the presenter, which finishes this activity when the
        // body status is success.
        super.onSuccess(response);
        updatePasswordPresenter.onSuccess(this, response);
    }

    @Override
    public void onError(String message) {
        showMessage(message);
    }
}
