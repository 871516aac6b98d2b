/*
 * Shows the three-page onboarding carousel and, once its presenter reports a click, opens the
 * login screen and closes itself. The activity builds its presenter and passes itself as the
 * callback that the presenter invokes.
 */
package com.valtevik.activity.intro;

import android.os.Bundle;

import com.valtevik.R;
import com.valtevik.activity.login.Login;
import com.valtevik.utils.BaseActivity;

public class IntroScreens extends BaseActivity implements IntroScreensModel {

    private IntroScreensPresenter introScreensPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set first, because the presenter adds its fragment into
        // R.id.fragment_container inside this layout.
        setContentView(R.layout.activity_intro_screens);
        introScreensPresenter = new IntroScreensPresenter(this);
        introScreensPresenter.initView(this, getSupportFragmentManager());

    }

    @Override
    public void next_page() {
        nextPage(this, Login.class);
        // Finishing removes the intro from the back stack, so pressing back on the login screen
        // does not return here.
        finish();
    }
}
