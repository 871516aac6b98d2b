// Stand-in for Google Sign-In's GoogleSignInClient (a sign-in service): hands out the sign-in intent.
// Whoever answers it (on a phone a sign-in screen, in a test the shadow activity result) must return
// RESULT_OK with a String extra EXTRA_EMAIL ("email") and optionally EXTRA_DISPLAY_NAME ("displayName");
// GoogleSignIn.getSignedInAccountFromIntent builds the account from them.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;

public class GoogleSignInClient {
    public static final String ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "displayName";

    private final GoogleSignInOptions options;

    GoogleSignInClient(GoogleSignInOptions options) {
        this.options = options;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra("requestEmail", options.isEmailRequested());
    }
}
