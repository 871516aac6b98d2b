/*
 * Entry screen that offers three choices: sign up, log in, or skip straight to the main screen.
 * onCreate sets the layout first, because the presenter's initView looks the choice views up in
 * it. The activity then acts as the presenter's callback, and each goto method opens the matching
 * activity through nextPage.
 */
package com.valtevik.activity.loginorsignup;

import android.os.Bundle;

import com.valtevik.R;
import com.valtevik.activity.login.Login;
import com.valtevik.activity.main.MainActivity;
import com.valtevik.activity.signup.SignUp;
import com.valtevik.utils.BaseActivity;

public class LoginorSignup extends BaseActivity implements LoginorSignupModel {

    private LoginorSignupPresenter loginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_or_signup);
        loginPresenter = new LoginorSignupPresenter(this);
        loginPresenter.initView(this);
    }

    @Override
    public void gotoSkip() {
        nextPage(this, MainActivity.class);
    }

    @Override
    public void gotoLogin() {
        nextPage(this, Login.class);
    }

    @Override
    public void gotoSignup() {
        nextPage(this, SignUp.class);
    }
}
