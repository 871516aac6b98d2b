/*
 * Activity that shows the profile details layout, sets its toolbar title through tool_action, and
 * hands view setup to a presenter.
 */
package com.valtevik.activity.detailedprofile;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valtevik.R;
import com.valtevik.utils.BaseActivity;

public class DetailedProfileActivity extends BaseActivity {


    private DetailedProfilePresenter detailedProfilePresenter;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.profile_details_layout);
        tool_action("Profile");
        // The presenter finds its views through this activity, so it must be created and
        // initialised after setContentView, or its lookups would return null.
        detailedProfilePresenter=new DetailedProfilePresenter(DetailedProfileActivity.this);
        detailedProfilePresenter.init();
    }
}
