/*
 * Callback the presenter uses to show a validation message to the user.
 */
package com.valtevik.activity.editEmail;

public interface EditEmailModel {

  void showError(String message);
}
