package com.valtevik.activity.editprofile;

public interface EditProfileModel {

  void onEmaiilClick();

  void onPhoneClick();
}
