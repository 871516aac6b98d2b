// Stand-in for Google Play services' com.google.android.gms.common.api.Status (a sign-in service):
// a status code where 0 means success (12501 is used for a cancelled sign-in).
package com.google.android.gms.common.api;

public class Status {
    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return statusCode == 0;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + statusCode + "}";
    }
}
