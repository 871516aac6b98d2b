/*
 * Navigation callbacks the profile presenter calls when its buttons are tapped.
 */
package com.valtevik.fragment.item3;

public interface ItemThreeFragmentModel {

    void upgradePlan();

    void onEditProfile();

    void onLoginCall();

    void onContactList();
}
