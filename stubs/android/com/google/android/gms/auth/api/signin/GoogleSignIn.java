// Stand-in for Google Sign-In's GoogleSignIn entry point (a sign-in service): no account is
// remembered; the account comes from the extras of the answer to GoogleSignInClient's sign-in intent.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /** Status code of a cancelled sign-in. */
    public static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new GoogleSignInClient(options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return null;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String email = data == null ? null : data.getStringExtra(GoogleSignInClient.EXTRA_EMAIL);
        if (email == null) {
            return Task.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        return Task.forResult(new GoogleSignInAccount(email,
                data.getStringExtra(GoogleSignInClient.EXTRA_DISPLAY_NAME)));
    }
}
