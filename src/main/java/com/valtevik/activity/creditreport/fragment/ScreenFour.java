/*
 * Fragment that only inflates the academic_details_fragment layout and returns it, without
 * listeners, arguments or saved state.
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

public class ScreenFour extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false since the fragment manager adds the returned view to container.
        View rootView = inflater
                .inflate(R.layout.academic_details_fragment, container, false);

        return rootView;
    }
}
