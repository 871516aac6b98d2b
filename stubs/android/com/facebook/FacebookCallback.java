// Stand-in for the Facebook SDK's com.facebook.FacebookCallback (a sign-in service): the outcome
// of a login, delivered by CallbackManager.onActivityResult.
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
