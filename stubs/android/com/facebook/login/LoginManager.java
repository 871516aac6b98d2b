// Stand-in for the Facebook SDK's com.facebook.login.LoginManager (a sign-in service): starts the
// login intent ACTION_LOGIN ("com.facebook.LOGIN", permissions in EXTRA_PERMISSIONS) for result with
// REQUEST_CODE. Whoever answers it returns RESULT_OK with String extras "id" (required), "name",
// "email" (and optionally "token"), or RESULT_CANCELED; the answer must be passed to the screen's
// CallbackManager.onActivityResult.
package com.facebook.login;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.ArrayList;
import java.util.Collection;

public class LoginManager {
    public static final String ACTION_LOGIN = "com.facebook.LOGIN";
    public static final int REQUEST_CODE = 0xFB00;
    public static final String EXTRA_PERMISSIONS = "permissions";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_NAME = "name";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_TOKEN = "token";

    private static LoginManager instance;

    private CallbackManager lastCallbackManager;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbackManager.setLoginCallback(callback);
        lastCallbackManager = callbackManager;
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent(ACTION_LOGIN)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
        try {
            activity.startActivityForResult(intent, REQUEST_CODE);
        } catch (ActivityNotFoundException e) {
            // Nothing on this device answers the login intent: report it as a login error.
            if (lastCallbackManager != null && lastCallbackManager.getLoginCallback() != null) {
                lastCallbackManager.getLoginCallback().onError(new FacebookException("No app answers " + ACTION_LOGIN));
            }
        }
    }

    public void logOut() {
    }
}
