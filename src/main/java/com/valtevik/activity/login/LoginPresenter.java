/*
 * Drives the phone login form: it finds the views in the host activity, checks the input, calls
 * the login API, and interprets the reply. The text of login_with_pwd acts as the mode flag.
 * "Login With OTP" means password mode with the password field shown, and "Login With Password"
 * means OTP mode with the password field hidden. makeLogin and checkWithSever both read that
 * label, and checkWithSever stores the chosen mode in login_type. onSuccess then reads login_type
 * to decide whether to open the OTP screen or save the session and call next_page.
 */
package com.valtevik.activity.login;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.valtevik.R;
import com.valtevik.activity.otp.OTP;
import com.valtevik.network.RetrofitHelper;
import com.valtevik.network.model.DataStore;
import com.valtevik.network.model.ResponseBody;
import com.balysv.materialripple.MaterialRippleLayout;

import retrofit2.Response;

public class LoginPresenter {
    private LoginModel loginModel;
    private TextView login_with_pwd;
    private RetrofitHelper retrofitHelper;
    EditText phone;
    private MaterialRippleLayout login_with_otp;
    private EditText password;
    /**
     * Set only by checkWithSever. Until that runs it stays empty, which is not "OTP", so a
     * social-login reply takes the session-saving branch in onSuccess.
     */
    private String login_type = "";

    public LoginPresenter(LoginModel loginModel, RetrofitHelper retrofitHelper) {
        this.loginModel = loginModel;
        this.retrofitHelper = retrofitHelper;
    }

    public void initView(Activity fa) {
        MaterialRippleLayout login = fa.findViewById(R.id.login);
        MaterialRippleLayout skip_login = fa.findViewById(R.id.skip_login);
        MaterialRippleLayout sign_up = fa.findViewById(R.id.sign_up);
        MaterialRippleLayout forgot_password = fa.findViewById(R.id.forgot_password);
        login_with_otp = fa.findViewById(R.id.login_with_otp);
        phone = fa.findViewById(R.id.phone);
        password = fa.findViewById(R.id.password);
        login_with_pwd = fa.findViewById(R.id.login_pwd);

        // The phone and password text are read and trimmed at click time, so a password made only
        // of spaces counts as empty.
        login.setOnClickListener(v -> makeLogin(
                fa,
                phone.getText().toString().trim(),
                password.getText().toString().trim()
        ));
        skip_login.setOnClickListener(v -> gotoSkip());
        sign_up.setOnClickListener(v -> gotosign_up());
        forgot_password.setOnClickListener(v -> forgot_pass());
        login_with_otp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle flips the mode: in password mode the password field is hidden and the
                // label switches to offer password login; otherwise the field is shown again and
                // the label offers OTP.
                if (login_with_pwd.getText().equals("Login With OTP")) {
                    if (password.getVisibility() == View.VISIBLE)
                        password.setVisibility(View.GONE);
                    login_with_pwd.setText("Login With Password");
                } else {
                    password.setVisibility(View.VISIBLE);
                    login_with_pwd.setText("Login With OTP");
                }
            }
        });
    }

    private void forgot_pass() {
        loginModel.gotoForgot();
    }

    private void gotoSkip() {
        loginModel.next_page();
    }

    private void gotosign_up() {
        loginModel.gotosign_up();
    }

    void makeLogin(Activity activity, String user_name, String user_pwd) {
        // In OTP mode only the phone or username is required, and the password text is still sent.
        // In password mode both fields must be non-empty, and the username is checked first, so
        // with both empty only the username error is shown.
        if (login_with_pwd.getText().toString().equals("Login With Password")) {
            if (TextUtils.isEmpty(user_name)) {
                loginModel.onError(activity.getString(R.string.enter_username));
            } else {
                checkWithSever(user_name, user_pwd);
            }
        } else {
            if (TextUtils.isEmpty(user_name)) {
                loginModel.onError(activity.getString(R.string.enter_username));
            } else if (TextUtils.isEmpty(user_pwd)) {
                loginModel.onError(activity.getString(R.string.enter_password));
            } else {
                checkWithSever(user_name, user_pwd);
            }
        }
    }

    private void checkWithSever(String user_name, String user_pwd) {
        // The label names the other mode, so "Login With OTP" showing means the user is in
        // password mode and login_type becomes "Password". Any other text gives "OTP".
        if (login_with_pwd.getText().toString().equals("Login With OTP"))
            login_type = "Password";
        else
            login_type = "OTP";
        if (this.retrofitHelper != null) {
            this.retrofitHelper.callApi(this.retrofitHelper.getApiClient()
                    .login(login_type,
                            user_name,
                            user_pwd,
                            "android", "",
                            "", "android",
                            "", "",
                            "", "", ""));
        }
    }

    public void onSuccess(Activity activity, Response<ResponseBody> response) {
        if (response != null) {
            ResponseBody body = response.body();
            if (body.getStatus() != null && body.getStatus().equals("success")) {
                if (body.getData() != null) {
                    // For example, after an OTP-mode submit login_type is "OTP", so the user id,
                    // phone, name, email and the server OTP go to the OTP screen tagged for
                    // "otp_login", and nothing is stored here. A reply whose status is not
                    // "success", or that has no data, does nothing.
                    if (login_type.equals("OTP")) {
                        Intent intent = new Intent(activity, OTP.class);
                        intent.putExtra("user_id", body.getData().getUserId());
                        intent.putExtra("phone_num", body.getData().getUserPhone());
                        intent.putExtra("name", body.getData().getUserName());
                        intent.putExtra("email", body.getData().getUserEmail());
                        intent.putExtra("OTP", body.getOTP());
                        intent.putExtra("for", "otp_login");
                        activity.startActivity(intent);
                        activity.overridePendingTransition(R.anim.slide_from_right, R.anim.slide_to_left);
                    } else {
                        // In password mode, or for a social login, the user's details are saved,
                        // KEY_LOGIN is set to true, and the screen moves on through next_page.
                        DataStore.writeString(activity, DataStore.buyer_id, body.getData().getUserId());
                        DataStore.writeString(activity, DataStore.BuyerPhoneNo, body.getData().getUserPhone());
                        DataStore.writeString(activity, DataStore.buyerName, body.getData().getUserName());
                        // Appending an empty string always stores a String; a null email is stored
                        // as the text "null".
                        DataStore.writeString(activity, DataStore.buyerEmail, body.getData().getUserEmail() + "");
                        DataStore.writeBoolean(activity, DataStore.KEY_LOGIN, true);
                        DataStore.writeString(activity, DataStore.Gmail_id, body.getData().getUserGoogleId());
                        loginModel.next_page();
                    }
                }
            }
        }
    }

    /**
     * A non-empty email is preferred. Otherwise a non-null name is used, and if both are missing
     * the field keeps its current text.
     */
    public void setLogin(String name, String email) {
        if (email != null && !email.isEmpty()) {
            phone.setText(email);
        } else if (name != null) {
            phone.setText(name);
        }
    }

    /**
     * Puts the Google account email into the phone field, but only when the result status reports
     * success and an account is present.
     */
    public void handleSignInResult(GoogleSignInResult result) {

        if (result.getStatus().isSuccess()) {
            // Signed in successfully, show authenticated UI.
            GoogleSignInAccount acct = result.getSignInAccount();
            if (acct != null) {
                phone.setText(acct.getEmail());
            }
        }
    }
}
