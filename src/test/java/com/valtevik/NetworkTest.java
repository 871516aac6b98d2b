/*
 * Drives the forgot-password screen through each way a network call can end: no connection, a
 * successful reply, a non-200 reply, and a transport failure against a server that has stopped.
 * Each case is checked by what the screen shows (toasts and dialogs), by which activity it starts,
 * and by what the stub server recorded. Two tests point the static Keys.SubUrl elsewhere. The url
 * field and restoreUrl put it back after every test, so later tests still reach the stub server.
 * submit opens the screen, types the email and clicks the button, then returns the screen so
 * intents can be checked.
 */
package com.valtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.valtevik.activity.forgotpass.ForgotPassword;
import com.valtevik.activity.main.MainActivity;
import com.valtevik.activity.otp.OTP;
import com.valtevik.network.Keys;
import com.valtevik.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ApiServer;

/** RetrofitHelper.callApi's outcomes, as a screen (ForgotPassword) receives them. */
public class NetworkTest extends AppTest {
    /**
     * Read when JUnit builds the test instance, which it does once per test method, so this is the
     * base URL before any test body changes it.
     */
    private final String url = Keys.SubUrl;

    /**
     * Without this reset, a test that points the app at "missing/" or at a stopped server would
     * leave every later test failing.
     */
    @After
    public void restoreUrl() {
        Keys.SubUrl = url;
    }

    private ForgotPassword submit(String email) {
        ForgotPassword screen = open(ForgotPassword.class);
        type(screen, R.id.email_login, email);
        click(screen, R.id.forgot_btn);
        return screen;
    }

    @Test
    public void offlineFailsAtOnceAndSendsNothing() {
        // A null active network makes the app see no connection, so the toast is already there
        // right after the click, before any wait.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        String email = newEmail();
        submit(email);
        assertEquals("Check your internet connection and try again!", ShadowToast.getTextOfLatestToast());
        // After pending calls settle, the stub server holds no OTP for the email, which shows that
        // no request left the device.
        awaitCalls();
        assertNull(server.lastOtp(email));
    }

    @Test
    public void offlineSearchFromTheMainScreenClosesItsLoadingDialog() throws Exception {
        loggedInUser();
        MainActivity main = open(MainActivity.class);
        awaitCalls();
        // The connection is cut only after the main screen's startup calls are done, so only the
        // search takes the offline path.
        shadowOf((ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // The count taken before typing lets waitFor spot the loading dialog that the search
        // opens.
        int shown = ShadowDialog.getShownDialogs().size();
        type(main, R.id.search_txt, "Ngozi");
        waitFor(() -> ShadowDialog.getShownDialogs().size() > shown);
        // The newest dialog is that loading dialog, and it must already be dismissed when the
        // offline toast appears.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Check your internet connection and try again!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void successReachesOnSuccessThenTheMessageOnFail() throws Exception {
        String email = newEmail();
        registeredUser(email, "pass1");
        ForgotPassword screen = submit(email);
        awaitCalls();
        // The OTP passed to the next screen must equal the one the stub server generated for this
        // email.
        assertEquals(server.lastOtp(email), shadowOf(screen).getNextStartedActivity().getStringExtra("OTP"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("OTP"));
        assertEquals("the message shows once", 1, ShadowToast.shownToastCount());
    }

    @Test
    public void non200ReachesOnFailWithTheRawResponse() {
        // The stub server serves nothing under "missing/", so it answers 404. The screen toasts
        // the raw Response text, whose start includes the protocol and the code.
        Keys.SubUrl = server.baseUrl() + "missing/";
        submit(newEmail());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Response{protocol=http/1.1, code=404"));
    }

    @Test
    public void transportFailureReachesOnFailWithItsMessage() throws Exception {
        // Starting a server and stopping it at once leaves a local base URL with nothing listening
        // behind it.
        ApiServer gone = ApiServer.start(0);
        gone.stop();
        Keys.SubUrl = gone.baseUrl();
        ForgotPassword screen = submit(newEmail());
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("127.0.0.1"));
        // On a transport failure, no next screen is started.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }
}
