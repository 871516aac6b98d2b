/*
 * Validates the new-password form and sends the change request through RetrofitHelper. initView
 * binds the two fields and the button. A click runs the checks in order, and only a form that
 * passes them reaches updatePassword. onSuccess then closes the related screens once the server
 * reports success.
 */
package com.valtevik.activity.changepass;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.valtevik.R;
import com.valtevik.activity.forgotpass.ForgotPassword;
import com.valtevik.activity.otp.OTP;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.DataStore;
import com.valtevik.network.model.ResponseBody;

import retrofit2.Response;

public class ChangePassPresenter {
	private EditText newPass, retype;
	private ChangePassModel changePassModel;
	private RetrofitHelper retrofitHelper;

	public ChangePassPresenter(ChangePassModel changePassModel, RetrofitHelper retrofitHelper) {
		this.changePassModel = changePassModel;
		this.retrofitHelper = retrofitHelper;
	}

	public void initView(Activity activity) {
		newPass = activity.findViewById(R.id.update_new_pwd_ed);
		retype = activity.findViewById(R.id.update_re_pwd_ed);
		// The click handler reads newPass and retype, so initView must run before any submit.
		activity.findViewById(R.id.update_pwd_btn).setOnClickListener(view -> onSubmit(activity));
	}

	private void onSubmit(Activity activity) {
		// Checks run in order and only the first failure is shown; each value is trimmed, so a
		// field holding only spaces counts as empty.
		if (TextUtils.isEmpty(newPass.getText().toString().trim())) {
			showError(activity.getString(R.string.enter_new_password));
		} else if (TextUtils.isEmpty(retype.getText().toString().trim())) {
			showError(activity.getString(R.string.re_enter_password));
		} else if (!newPass.getText().toString().trim().equals(retype.getText().toString().trim())) {
			showError(activity.getString(R.string.password_doesnt_match));
		} else {
			// An empty string is sent as the old password.
			updatePassword(activity, "", newPass.getText().toString().trim(), retype.getText().toString().trim());
		}
	}

	private void showError(String errorMsg) {
		changePassModel.onError(errorMsg);
	}

	private void updatePassword(Activity activity , String old_password, String new_password, String retype_password) {
		// With no helper, the submit does nothing and shows no message.
		if (retrofitHelper != null) {
			// The buyer id comes from DataStore, defaulting to an empty string, and the fixed
			// value "Forgot" is passed as the last argument.
			retrofitHelper.callApi(retrofitHelper.getApiClient().changePassword(DataStore.readString(activity, DataStore.buyer_id, ""), old_password, new_password, retype_password,"Forgot"));
		}
	}

	public void onSuccess(Activity activity, Response<ResponseBody> response) {
		if (response != null) {
			ResponseBody responseBody = response.body();
			// Only an exact "success" status closes screens; any other status leaves the form
			// open.
			if (responseBody.getStatus() != null && responseBody.getStatus().equals("success")) {
				// Exceptions are swallowed so that, when the ForgotPassword or OTP screen is gone,
				// this activity still finishes.
				try {
					ForgotPassword.fa.finish();
				} catch (Exception e) {}
				try {
					OTP.fa.finish();
				} catch (Exception e) {}
				activity.finish();
			}
		}
	}
}
