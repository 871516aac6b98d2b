/*
 * Callbacks the presenter uses to ask the screen to open the email or phone editor.
 */
package com.valtevik.activity.editprofile;

public interface EditProfileModel {

  void onEmailClick();

  void onPhoneClick();
}
