/*
 * Contract for a view that can show and hide a progress indicator.
 */
package com.valtevik.activity.Pricing.utils;

public interface ProgressView {
    void showProgress();
    void hideProgress();
}
