/*
 * Builds the onboarding pages, puts them in a PaperOnboardingFragment inside the host activity,
 * and reacts to clicks on it. initView does all the work and must run after the host has set a
 * layout that contains R.id.fragment_container. A click goes back through the IntroScreensModel
 * callback held since construction, then records in DataStore that the intro has been seen. The
 * page data comes from getDataForOnboarding, whose list order is the order the pages are shown.
 */
package com.valtevik.activity.intro;

import android.app.Activity;
import android.graphics.Color;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.example.mylibrary.PaperOnboardingFragment;
import com.example.mylibrary.PaperOnboardingPage;
import com.example.mylibrary.listeners.PaperOnboardingOnClickListener;
import com.example.mylibrary.listeners.PaperOnboardingOnRightOutListener;
import com.valtevik.R;
import com.valtevik.network.model.DataStore;

import java.util.ArrayList;

public class IntroScreensPresenter {
    private IntroScreensModel introScreensModel;

    public IntroScreensPresenter(IntroScreensModel introScreensModel) {
        this.introScreensModel = introScreensModel;
    }

    /**
     * The Activity is used only as the DataStore context inside the click listener; the
     * FragmentManager comes from the host's support manager.
     */
    public void initView(Activity fa, FragmentManager fm) {
        PaperOnboardingFragment onBoardingFragment = PaperOnboardingFragment.newInstance(getDataForOnboarding());

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, onBoardingFragment);
        fragmentTransaction.commit();

        onBoardingFragment.setOnRightOutListener(new PaperOnboardingOnRightOutListener() {
            @Override
            public void onRightOut() {

            }
        });

        onBoardingFragment.setOnClickListener(new PaperOnboardingOnClickListener() {
            @Override
            public void onClick() {
                // The screen is asked to move on first, and then DataStore.First_time is written
                // as "No" using the activity captured from initView.
                introScreensModel.next_page();
                DataStore.writeString(fa, DataStore.First_time, "No");
            }
        });
    }

    /**
     * Builds three pages in display order, each with a white background, its own illustration and
     * the same logo drawable.
     */
    private ArrayList<PaperOnboardingPage> getDataForOnboarding() {
        // prepare data
        PaperOnboardingPage scr1 = new PaperOnboardingPage("Search People. Reunite.",
                "Nigeria Phonebook is an information services company with the Nigeria\u2019s largest people Phone search engine",
                Color.parseColor("#FFFFFF"), R.drawable.ic_splash_1, R.drawable.ic_logo);
        PaperOnboardingPage scr2 = new PaperOnboardingPage("Connect with People",
                "Nigeria Phonebook makes it easy to reunite with family, friends and love interests",
                Color.parseColor("#FFFFFF"), R.drawable.ic_splash_2, R.drawable.ic_logo);
        PaperOnboardingPage scr3 = new PaperOnboardingPage("Choose Your Plan",
                "Choose your plan and get access to all features",
                Color.parseColor("#FFFFFF"), R.drawable.ic_splash_3, R.drawable.ic_logo);

        ArrayList<PaperOnboardingPage> elements = new ArrayList<>();
        elements.add(scr1);
        elements.add(scr2);
        elements.add(scr3);
        return elements;
    }
}
