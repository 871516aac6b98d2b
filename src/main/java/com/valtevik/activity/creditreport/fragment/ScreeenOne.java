/*
 * Fragment whose whole view is the personal_details_fragment layout, inflated with no further
 * setup.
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

public class ScreeenOne extends Fragment {
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View rootView = inflater
                .inflate(R.layout.personal_details_fragment, container, false);

        return rootView;
    }
}
