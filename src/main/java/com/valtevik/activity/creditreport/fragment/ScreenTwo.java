/*
 * Fragment that inflates the contact-details layout and, while creating its view, sets a
 * one-second fade as the enter transition of the hosting activity's window.
 */
package com.valtevik.activity.creditreport.fragment;

import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valtevik.R;

public class ScreenTwo extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View rootView = inflater
                .inflate(R.layout.your_contact_details_lay_fragment, container, false);

        // Runs inside onCreateView, after the fragment is attached, so getActivity() refers to the
        // host at this point.
        setupWindowAnimations();

        return rootView;
    }

    private void setupWindowAnimations() {
        // Fade in the hosting activity's window on enter
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Fade fadeTransition = new Fade();
            // Duration is in milliseconds, so 1000 gives one second.
            fadeTransition.setDuration(1000);
            // Window.setEnterTransition exists from API 21, so this inner check gates the call; on
            // API 19 and 20 the Fade is built but never applied.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getActivity().getWindow().setEnterTransition(fadeTransition);
            }
        }
    }
}
