/*
 * Fragment that does nothing beyond inflating the employment_datail layout as its view; it reads
 * no arguments and keeps no state.
 */
package com.valtevik.activity.creditreport.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.valtevik.R;

public class ScreenThree extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {


        // The view is returned unattached, and the fragment manager places it into container.
        View rootView = inflater
                .inflate(R.layout.employment_datail, container, false);

        return rootView;
    }
}
