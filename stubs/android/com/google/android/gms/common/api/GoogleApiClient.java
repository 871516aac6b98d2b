// Stand-in for Google Play services' com.google.android.gms.common.api.GoogleApiClient (a sign-in
// service): only the connection-failure listener interface the app implements.
package com.google.android.gms.common.api;

import androidx.annotation.NonNull;

import com.google.android.gms.common.ConnectionResult;

public abstract class GoogleApiClient {
    public interface OnConnectionFailedListener {
        void onConnectionFailed(@NonNull ConnectionResult result);
    }
}
