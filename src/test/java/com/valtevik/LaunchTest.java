/*
 * Checks where the splash screen leads depending on the First_time and KEY_LOGIN values in
 * DataStore, the intro's tap through to Login, and the three buttons of the chooser screen. launch
 * drives the splash delay with Robolectric's main-looper clock, so it can check that nothing
 * starts early and the expected screen starts on time. Values written in DataStore by one step are
 * read by the launches that follow within the same test.
 */
package com.valtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;


import com.valtevik.activity.intro.IntroScreens;
import com.valtevik.activity.login.Login;
import com.valtevik.activity.loginorsignup.LoginorSignup;
import com.valtevik.activity.main.MainActivity;
import com.valtevik.activity.signup.SignUp;
import com.valtevik.activity.splash.SplashScreen;
import com.valtevik.network.model.DataStore;

import org.junit.Test;

import java.time.Duration;

/** The launch (splash and intro) and the LoginorSignup chooser. */
public class LaunchTest extends AppTest {

    /** Opens the splash and lets its 3 s run; checks it opened the screen and closed itself. */
    private static SplashScreen launch(Class<?> lands) {
        SplashScreen splash = open(SplashScreen.class);
        // At 2.9 seconds nothing has started; the next 100 ms reach the 3-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        startedNext(splash, lands);
        assertTrue(splash.isFinishing());
        return splash;
    }

    /** The first view under root that takes clicks. */
    private static View clickable(View root) {
        // Depth-first in child order, so the root itself wins if it has a listener.
        if (root.hasOnClickListeners()) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = clickable(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    @Test
    public void introTapOpensLoginAndTheNextLaunchSkipsTheIntro() {
        SplashScreen splash = launch(IntroScreens.class);
        // startedNext only checked the class, so the intro is built here directly.
        IntroScreens intro = open(IntroScreens.class);
        // Running queued work attaches the fragment before its view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        click(clickable(intro.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView()));
        startedNext(intro, Login.class);
        assertTrue(intro.isFinishing());
        // Tapping through stores First_time as "No", which is why the next launch goes straight to
        // Login.
        assertEquals("No", DataStore.readString(splash, DataStore.First_time, ""));

        launch(Login.class);
    }

    @Test
    public void returningUserLandsOnMainWhenLoggedInAndOnLoginOtherwise() {
        // "No" marks the intro as seen; with KEY_LOGIN unset the splash opens Login, and once it
        // is set, MainActivity.
        DataStore.writeString(context(), DataStore.First_time, "No");
        launch(Login.class);
        DataStore.writeBoolean(context(), DataStore.KEY_LOGIN, true);
        launch(MainActivity.class);
    }

    @Test
    public void chooserOpensSignUpLoginAndMain() {
        Activity chooser = open(LoginorSignup.class);
        // Each click's intent is taken by startedNext, and the chooser stays open for the next
        // button.
        click(chooser, R.id.sign_up);
        startedNext(chooser, SignUp.class);
        click(chooser, R.id.login);
        startedNext(chooser, Login.class);
        click(chooser, R.id.skip_login);
        startedNext(chooser, MainActivity.class);
    }
}
