/*
 * Row actions of the settings screen, called by ItemFourFragmentPresenter and implemented by
 * ItemFourFragment.
 */
package com.valtevik.fragment.item4;

public interface ItemFourFragmentModel {
    public void onPassChange();
    public  void onAboutUs();
    public void onContactUs();
    public void onFaq();
    public void onPrivacyPolicy();
    public void onLogOut();
    public void onLogIn();
    public  void onWebScan();
    public void onCreditReport();
}
