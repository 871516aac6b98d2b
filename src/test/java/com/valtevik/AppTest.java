/*
 * Base class for the app tests: a static block starts one ApiServer and puts its address in the
 * "api.url" system property before any screen reads it. Helpers drive activities through
 * Robolectric: open builds and sets up a screen, next follows the intent a screen started, type
 * and click act on views, and waitFor, awaitCalls and awaitToast spin the main looper while
 * network replies arrive on it. post talks to the server directly over HTTP, which registeredUser
 * and loggedInUser use to create accounts without the UI. Server state and the users counter are
 * shared by every subclass, so tests keep apart by using fresh addresses and phone numbers.
 */
package com.valtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.balysv.materialripple.MaterialRippleLayout;
import com.valtevik.network.model.DataStore;

import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Runs the app under Robolectric against the API server stand-in from stubs/, which the "api.url"
 * setting points the app at (Keys.SubUrl).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Shared by all subclasses; OTP codes and accounts made by one test stay on it for the others.
     */
    protected static final ApiServer server;
    /**
     * Feeds both newEmail and the phone numbers in registeredUser, so each value is different
     * within a run.
     */
    private static final AtomicInteger users = new AtomicInteger();

    static {
        try {
            // Port 0 lets the system pick a free port; baseUrl reports the address that resulted.
            server = ApiServer.start(0);
        } catch (IOException e) {
            // A server that fails to start fails class initialisation, so no test runs against a
            // missing server.
            throw new IllegalStateException(e);
        }
        // Must be set before any app code reads the property, which is why it sits in the static
        // block.
        System.setProperty("api.url", server.baseUrl());
    }

    protected Context context() {
        return RuntimeEnvironment.getApplication();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        // setup takes the activity through create, start and resume to visible, so its views and
        // listeners are ready.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** Checks that from started the screen, and opens it with the intent it was given. */
    protected static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent it returns, so each started screen can be
        // followed once; if nothing was started the null intent throws here.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Like next, but only checks the class without building the screen.
     */
    protected static void startedNext(Activity from, Class<?> screen) {
        assertEquals(screen.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Runs the main looper until the condition holds; network answers arrive on it. */
    protected static void waitFor(BooleanSupplier condition) {
        // Ten seconds of real time, since the HTTP work runs on other threads that the looper
        // clock does not drive.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // idle runs only what is already queued, so the loop keeps checking and sleeping until
            // a reply posts its work.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Waits until every call's progress dialog has closed. */
    protected static void awaitCalls() {
        // Any ProgressDialog still showing means a call is in flight; closed dialogs from earlier
        // calls do not block.
        waitFor(() -> {
            for (Dialog dialog : ShadowDialog.getShownDialogs())
                if (dialog instanceof ProgressDialog && dialog.isShowing()) return false;
            return true;
        });
    }

    protected static void awaitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * setText fires the field's text watchers, which the search box relies on.
     */
    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A ripple button hands its click listener to its one child. */
    protected static void click(View view) {
        if (view instanceof MaterialRippleLayout) view = ((ViewGroup) view).getChildAt(0);
        // performClick returns true only when a listener ran, so a view with no listener fails the
        // test.
        assertTrue(view.performClick());
    }

    protected static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected static JSONObject post(String endpoint, String... fields) throws Exception {
        // The endpoint name is appended straight to baseUrl.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + endpoint).openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        StringBuilder form = new StringBuilder();
        // Fields are name/value pairs; only values are URL-encoded, so ("a", "b", "c", "d e")
        // sends a=b&c=d+e, and an odd count throws.
        for (int i = 0; i < fields.length; i += 2)
            form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws on an HTTP error status, so a failing request fails the test
        // instead of returning a body.
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    protected static String newEmail() {
        // The counter keeps addresses apart within a run and nanoTime keeps them apart between
        // runs.
        return "user" + users.incrementAndGet() + "." + System.nanoTime() + "@example.com";
    }

    /** Registers and verifies a user on the stand-in; returns its record from a password login. */
    protected static JSONObject registeredUser(String email, String password) throws Exception {
        // The counter makes each phone different: a counter value of 5 gives 07010000005.
        String phone = "070" + (10000000 + users.incrementAndGet());
        // Registers, verifies with the code the server just generated, then logs in to fetch the
        // record under "data".
        post("register", "UserName", "Ada Obi", "UserEmail", email, "UserPhone", phone,
                "UserPassword", password, "UserConfirmPassword", password);
        post("verificationOtp", "UserEmail", email, "OTP", server.lastOtp(email));
        return post("login", "loginType", "Password", "UserLogin", email, "Password", password).getJSONObject("data");
    }

    /** A registered user, stored as logged in the way a login stores it. */
    protected JSONObject loggedInUser() throws Exception {
        JSONObject user = registeredUser(newEmail(), "secret1");
        // Writes the user's id, name, email and phone under the DataStore keys the screens read.
        DataStore.writeString(context(), DataStore.buyer_id, user.getString("userId"));
        DataStore.writeString(context(), DataStore.buyerName, user.getString("userName"));
        DataStore.writeString(context(), DataStore.buyerEmail, user.getString("userEmail"));
        DataStore.writeString(context(), DataStore.BuyerPhoneNo, user.getString("userPhone"));
        // KEY_LOGIN true is what makes the screens treat the user as logged in.
        DataStore.writeBoolean(context(), DataStore.KEY_LOGIN, true);
        return user;
    }
}
