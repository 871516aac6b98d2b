// Stand-in for Google Play services' com.google.android.gms.common.api.ApiException (a sign-in
// service): the failure thrown by Task.getResult, carrying a Status.
package com.google.android.gms.common.api;

public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    private final Status status;

    public ApiException(Status status) {
        super(status.getStatusCode() + ": sign-in failed or was cancelled");
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
