/*
 * Callback through which the presenter reports validation messages for display.
 */
package com.valtevik.activity.updatepassword;

public interface UpdatePasswordModel {
    void onError(String message);
}
