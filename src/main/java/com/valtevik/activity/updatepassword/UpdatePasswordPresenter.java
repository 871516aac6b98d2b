/*
 * Validates and submits a password change. initView binds the three fields and the button, and a
 * click passes their text to onUpdateClicked. That method either reports the first problem through
 * the model or sends the change request via RetrofitHelper. The response later reaches onSuccess
 * through the activity, which finishes on a success status.
 */
package com.valtevik.activity.updatepassword;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;

import com.valtevik.R;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.DataStore;
import com.valtevik.network.model.ResponseBody;

import retrofit2.Response;

public class UpdatePasswordPresenter {
    private UpdatePasswordModel updatePasswordModel;
    private RetrofitHelper retrofitHelper;

    UpdatePasswordPresenter(UpdatePasswordModel updatePasswordModel, RetrofitHelper retrofitHelper) {
        this.updatePasswordModel = updatePasswordModel;
        this.retrofitHelper = retrofitHelper;
    }

    /**
     * The checks stop at the first failure, so each click shows one message. For example, an empty
     * old password together with mismatched new ones reports only the old-password message.
     */
    private void onUpdateClicked(Activity activity, String password, String new_password, String re_password) {
        if (TextUtils.isEmpty(password)) {
            showError(activity.getString(R.string.enter_password));
        } else if (TextUtils.isEmpty(new_password)) {
            showError(activity.getString(R.string.enter_new_password));
        } else if ((TextUtils.isEmpty(re_password))) {
            showError(activity.getString(R.string.re_enter_password));
        } else if (!new_password.equals(re_password)) {
            showError(activity.getString(R.string.password_not_match));
        } else {
            updatePassword(activity, password, new_password, re_password);
        }

    }

    private void updatePassword(Activity activity, String password, String new_password, String re_password) {
        // With no helper, a valid click sends nothing and shows nothing.
        if (retrofitHelper!=null){
            // The buyer id stored in DataStore identifies the account. An empty string is sent
            // when none is stored.
            retrofitHelper.callApi(retrofitHelper.getApiClient().changePassword(DataStore.readString(activity,DataStore.buyer_id,""), password, new_password, re_password, "MyAccount"));

        }
    }

    private void showError(String message) {
        updatePasswordModel.onError(message);
    }

    public void onSuccess(Activity activity, Response<ResponseBody> response) {
        if (response != null) {
            ResponseBody body = response.body();
            // Checking status for null keeps equals from failing when the body omits it.
            if (body.getStatus()!=null && body.getStatus().equals("success")){
                activity.finish();
            }
        }

    }

    public void initView(Activity activity) {
        EditText old_pwd_ed=activity.findViewById(R.id.update_old_pwd_ed);
        EditText new_pwd_ed=activity.findViewById(R.id.update_new_pwd_ed);
        EditText re_pwd_ed=activity.findViewById(R.id.update_re_pwd_ed);
        activity.findViewById(R.id.update_pwd_btn).setOnClickListener(view -> {
            onUpdateClicked(activity,old_pwd_ed.getText().toString(),new_pwd_ed.getText().toString(),re_pwd_ed.getText().toString());
        });

    }


}
