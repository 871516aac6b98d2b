// Stand-in for Google Sign-In's GoogleSignInOptions (a sign-in service): the options the app
// builds; only whether the email is requested is kept.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false);

    private final boolean emailRequested;

    private GoogleSignInOptions(boolean emailRequested) {
        this.emailRequested = emailRequested;
    }

    public boolean isEmailRequested() {
        return emailRequested;
    }

    public static final class Builder {
        private boolean emailRequested;

        public Builder(GoogleSignInOptions options) {
            this.emailRequested = options.emailRequested;
        }

        public Builder requestEmail() {
            emailRequested = true;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(emailRequested);
        }
    }
}
