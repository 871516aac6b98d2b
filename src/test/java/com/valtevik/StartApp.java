/*
 * Opens the splash activity, moves the main looper's clock on three seconds so its delayed
 * hand-off runs, then builds the activity named by the intent it started, draws that activity's
 * window to a PNG and checks that it is IntroScreens showing a fragment.
 */
package com.valtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.valtevik.activity.intro.IntroScreens;
import com.valtevik.activity.splash.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: launches SplashScreen as a phone would, lets its delay run, reports the screen it
 * lands on and saves a picture of it to target/start.png. On a first run that is the intro.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        Activity splash = open(SplashScreen.class);
        // Robolectric's paused main looper runs posted tasks only when told to. If the splash
        // waits longer than three seconds, no start is recorded, getNextStartedActivity gives
        // null, and the next line throws NullPointerException.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent intent = shadowOf(splash).getNextStartedActivity();
        // Robolectric only records started intents and does not launch them. The target is
        // therefore built here from the intent's class name, and the intent is passed on so that
        // its extras reach it.
        Activity landed = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Landed on: " + landed.getClass().getSimpleName());

        View screen = landed.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If there is no target folder,
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");

        assertEquals(IntroScreens.class, landed.getClass());
        assertTrue(((FragmentActivity) landed).getSupportFragmentManager().findFragmentById(R.id.fragment_container).isVisible());
    }
}
