// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (a sign-in
// service): only passed to GoogleApiClient.OnConnectionFailedListener; carries an error code.
package com.google.android.gms.common;

public class ConnectionResult {
    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
