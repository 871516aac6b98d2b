/*
 * Binds the three choice views of the login-or-signup layout to navigation. initView finds each
 * view in the given activity, so the layout must already be set. It attaches a click listener to
 * each view that forwards to the matching model callback. The presenter keeps no state besides the
 * model.
 */
package com.valtevik.activity.loginorsignup;

import android.app.Activity;

import com.valtevik.R;
import com.balysv.materialripple.MaterialRippleLayout;

public class LoginorSignupPresenter {

    private LoginorSignupModel loginModel;

    public LoginorSignupPresenter(LoginorSignupModel loginModel) {
        this.loginModel = loginModel;
    }

    public void initView(Activity activity) {

        // Each of these ids must refer to a MaterialRippleLayout in the layout; any other view
        // type there makes this assignment throw ClassCastException.
        MaterialRippleLayout signUpLayout = activity.findViewById(R.id.sign_up),
                loginLayout = activity.findViewById(R.id.login), skipLayout = activity.findViewById(R.id.skip_login);

        signUpLayout.setOnClickListener(view -> gotoSignup());
        loginLayout.setOnClickListener(view -> gotoLogin());
        skipLayout.setOnClickListener(view -> gotoSkip());


    }

    private void gotoSkip() {
        loginModel.gotoSkip();
    }

    private void gotoLogin() {
        loginModel.gotoLogin();
    }

    private void gotoSignup() {
        loginModel.gotoSignup();
    }

}
