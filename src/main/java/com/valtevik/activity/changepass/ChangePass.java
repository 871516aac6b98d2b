/*
 * Activity screen for setting a new password, which delegates form handling to ChangePassPresenter
 * and reports problems to the user. The presenter calls back into onError with validation
 * messages, and network results arrive through onSuccess.
 */
package com.valtevik.activity.changepass;

import android.os.Bundle;

import com.valtevik.R;
import com.valtevik.network.model.ResponseBody;
import com.valtevik.utils.BaseActivity;

import retrofit2.Response;

public class ChangePass extends BaseActivity implements ChangePassModel {
	private ChangePassPresenter changePassPresenter;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_change_pass);
		// The activity passes itself as the error sink, along with the retrofitHelper inherited
		// from BaseActivity; initView must run after setContentView so the presenter can find its
		// views.
		changePassPresenter = new ChangePassPresenter(this, retrofitHelper);
		changePassPresenter.initView(this);
		tool_action("Change Password");

	}

	@Override
	public void onSuccess(Response<ResponseBody> response) {
		// The presenter checks the response and may finish this activity before the base class's
		// own response handling runs.
		changePassPresenter.onSuccess(this, response);
		super.onSuccess(response);
	}

	@Override
	public void onError(String message) {
		showMessage(message);
	}
}
