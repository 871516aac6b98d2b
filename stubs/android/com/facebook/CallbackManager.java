// Stand-in for the Facebook SDK's com.facebook.CallbackManager (a sign-in service): each manager
// holds the login callback registered on it and turns the answer to LoginManager's login intent
// (request code LoginManager.REQUEST_CODE) into onSuccess / onCancel / onError.
package com.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;

public class CallbackManager {
    private FacebookCallback<LoginResult> loginCallback;

    private CallbackManager() {
    }

    /** Used by LoginManager.registerCallback. */
    public void setLoginCallback(FacebookCallback<LoginResult> callback) {
        this.loginCallback = callback;
    }

    public FacebookCallback<LoginResult> getLoginCallback() {
        return loginCallback;
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != LoginManager.REQUEST_CODE) {
            return false;
        }
        if (loginCallback == null) {
            return true;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra(LoginManager.EXTRA_ID)) {
            String id = data.getStringExtra(LoginManager.EXTRA_ID);
            String token = data.getStringExtra(LoginManager.EXTRA_TOKEN);
            // A missing token extra gives a made-up token of "token-" plus the id, whereas the
            // SDK's login yields a real access token rather than one built from intent extras.
            AccessToken accessToken = new AccessToken(token != null ? token : "token-" + id, id,
                    data.getStringExtra(LoginManager.EXTRA_NAME), data.getStringExtra(LoginManager.EXTRA_EMAIL));
            loginCallback.onSuccess(new LoginResult(accessToken));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            loginCallback.onCancel();
        } else {
            loginCallback.onError(new FacebookException("Login answer carried no \"id\" extra"));
        }
        return true;
    }

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }
}
