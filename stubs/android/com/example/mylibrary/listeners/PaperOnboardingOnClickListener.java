// Stand-in for the onboarding pager library com.example.mylibrary (not served by any registry):
// called when a page of PaperOnboardingFragment is tapped.
package com.example.mylibrary.listeners;

public interface PaperOnboardingOnClickListener {
    void onClick();
}
