// Stand-in for Google Sign-In's GoogleSignInAccount (a sign-in service): the signed-in account's
// email and display name, as answered to the sign-in intent.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    private final String email;
    private final String displayName;

    public GoogleSignInAccount(String email, String displayName) {
        this.email = email;
        this.displayName = displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }
}
