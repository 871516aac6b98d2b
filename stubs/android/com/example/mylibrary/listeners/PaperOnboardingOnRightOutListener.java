// Stand-in for the onboarding pager library com.example.mylibrary (not served by any registry):
// called when the user swipes on past the last page of PaperOnboardingFragment.
package com.example.mylibrary.listeners;

public interface PaperOnboardingOnRightOutListener {
    void onRightOut();
}
