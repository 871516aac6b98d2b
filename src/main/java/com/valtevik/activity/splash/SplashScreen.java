/*
 * Splash activity that hands its routing decision to SplashScreenPresenter and carries it out.
 * onCreate builds the presenter with itself as the SplashScreenModel callback. After the delay,
 * the presenter calls at most one of the three navigation methods below, and each opens its screen
 * and then finishes the splash.
 */
package com.valtevik.activity.splash;

import android.os.Bundle;

import com.valtevik.R;
import com.valtevik.activity.intro.IntroScreens;
import com.valtevik.activity.login.Login;
import com.valtevik.activity.main.MainActivity;
import com.valtevik.utils.BaseActivity;

public class SplashScreen extends BaseActivity implements SplashScreenModel {

    private SplashScreenPresenter splashScreenPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        splashScreenPresenter = new SplashScreenPresenter(this);
        splashScreenPresenter.initView(this);
    }

    @Override
    public void next_page() {
        // Finishing after starting the next screen takes the splash off the back stack, so
        // pressing back does not return to it.
        nextPage(this, IntroScreens.class);
        finish();
    }

    @Override
    public void homePage() {
        nextPage(this, MainActivity.class);
        finish();
    }

    @Override
    public void login_page() {
        nextPage(this, Login.class);
        finish();
    }
}
