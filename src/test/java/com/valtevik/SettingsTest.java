/*
 * Covers the settings screen and every screen it opens: the drawer entry that reaches it, the
 * login/logout row, password update, the info pages, the credit report pager with its speed meter,
 * and the camera-gated scanner. Login state lives in DataStore. loggedInUser stores it, and each
 * test reopens settings after that call, so the screen starts with the stored state.
 * updatePasswordScreen reaches UpdatePassword only through the settings row, which needs a
 * logged-in user first. Otherwise the row opens Login. submit fills the old, new and repeated
 * password fields in that order, then clicks. idle moves the main looper's clock forward, so
 * posted or delayed UI work runs before the test asserts.
 */
package com.valtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.valtevik.activity.creditreport.CheckCreditReport;
import com.valtevik.activity.login.Login;
import com.valtevik.activity.main.MainActivity;
import com.valtevik.activity.speedmetre.SpeedmetreActivirty;
import com.valtevik.activity.updatepassword.UpdatePassword;
import com.valtevik.activity.webview.WebViewActivity;
import com.valtevik.fragment.item4.ItemFourFragment;
import com.valtevik.fragment.item4.webscanlib.Webscan_lib;
import com.valtevik.network.model.DataStore;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Settings (ItemFourFragment) and the screens it opens: password update, credit report, scanner, info pages. */
public class SettingsTest extends AppTest {

    /**
     * idleFor runs every main-looper task due within the given time. idle(0) runs only the tasks
     * already due, such as work posted by a dialog button click.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void drawerOpensSettings() {
        MainActivity main = open(MainActivity.class);
        RecyclerView menu = main.findViewById(R.id.navigation_recycler);
        // Position 3 of the drawer's adapter is the settings entry. The 200 ms idle lets the
        // delayed work after the click run before the next screen is looked up.
        click(menu.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.nav_menu_item));
        idle(200);
        ItemFourFragment settings = next(main, ItemFourFragment.class);
        assertEquals("Settings", text(settings, R.id.tool_txt));
        // With no login stored, the row reads "LogIn" rather than "Logout".
        assertEquals("LogIn", text(settings, R.id.logout_login_txt));
    }

    @Test
    public void updatePasswordRowOpensLoginUntilLoggedIn() throws Exception {
        ItemFourFragment settings = open(ItemFourFragment.class);
        click(settings, R.id.update_pass);
        // Logged out, the update-password row leads to Login. After loggedInUser, a freshly opened
        // settings screen sends the same row to UpdatePassword.
        startedNext(settings, Login.class);

        loggedInUser();
        settings = open(ItemFourFragment.class);
        click(settings, R.id.update_pass);
        startedNext(settings, UpdatePassword.class);
    }

    @Test
    public void infoRowsLoadTheirPagesInTheWebView() {
        ItemFourFragment settings = open(ItemFourFragment.class);
        int[] rows = {R.id.about_us, R.id.contac_us, R.id.faq, R.id.privacy_policy};
        String[] pages = {"about-us", "contact", "faqs", "privacy-policy"};
        for (int i = 0; i < rows.length; i++) {
            click(settings, rows[i]);
            WebViewActivity page = next(settings, WebViewActivity.class);
            WebView web = page.findViewById(R.id.webview);
            assertEquals("https://directory-app.example/m/" + pages[i], shadowOf(web).getLastLoadedUrl());
        }
    }

    @Test
    public void loginRowFollowsTheStoredLoginAndLogoutIsConfirmed() throws Exception {
        ItemFourFragment settings = open(ItemFourFragment.class);
        click(settings, R.id.log_out);
        startedNext(settings, Login.class);

        loggedInUser();
        settings = open(ItemFourFragment.class);
        assertEquals("Logout", text(settings, R.id.logout_login_txt));
        click(settings, R.id.log_out);
        // Logged in, the row asks for confirmation instead of acting at once. Cancelling keeps
        // both the screen and the stored login.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to Logout?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertFalse(settings.isFinishing());
        assertTrue(DataStore.readBoolean(context(), DataStore.KEY_LOGIN, false));

        // Confirming finishes settings, sets KEY_LOGIN to false, and removes the four buyer
        // fields, which then read back as the null default.
        click(settings, R.id.log_out);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertTrue(settings.isFinishing());
        assertFalse(DataStore.readBoolean(context(), DataStore.KEY_LOGIN, false));
        for (String key : new String[]{DataStore.buyer_id, DataStore.buyerName, DataStore.buyerEmail, DataStore.BuyerPhoneNo})
            assertNull(DataStore.readString(context(), key, null));
    }

    private UpdatePassword updatePasswordScreen() {
        ItemFourFragment settings = open(ItemFourFragment.class);
        click(settings, R.id.update_pass);
        return next(settings, UpdatePassword.class);
    }

    private static void submit(UpdatePassword screen, String old, String pw, String again) {
        type(screen, R.id.update_old_pwd_ed, old);
        type(screen, R.id.update_new_pwd_ed, pw);
        type(screen, R.id.update_re_pwd_ed, again);
        click(screen, R.id.update_pwd_btn);
    }

    @Test
    public void updatePasswordChangesItAndTheNewOneLogsIn() throws Exception {
        JSONObject user = loggedInUser();
        UpdatePassword screen = updatePasswordScreen();
        submit(screen, "secret1", "secret2", "secret2");
        awaitCalls();
        assertTrue(screen.isFinishing());
        assertEquals("Password changed successfully", ShadowToast.getTextOfLatestToast());
        String email = user.getString("userEmail");
        // Logging in straight against the stub server shows that the change reached the server:
        // the new password succeeds and the old one fails.
        assertEquals("success", post("login", "loginType", "Password", "UserLogin", email, "Password", "secret2").getString("status"));
        assertEquals("failure", post("login", "loginType", "Password", "UserLogin", email, "Password", "secret1").getString("status"));
    }

    @Test
    public void updatePasswordChecksInOrderAndShowsTheRefusal() throws Exception {
        loggedInUser();
        UpdatePassword screen = updatePasswordScreen();
        // Each row fills one more field than the row before, so each submit fails the next check
        // in order: empty old password, empty new password, empty repeat, then a mismatch. The
        // messages line up with the rows by index.
        String[][] cases = {{"", "", ""}, {"old", "", ""}, {"old", "new1", ""}, {"old", "new1", "new2"}};
        int[] messages = {R.string.enter_password, R.string.enter_new_password, R.string.re_enter_password, R.string.password_not_match};
        for (int i = 0; i < cases.length; i++) {
            submit(screen, cases[i][0], cases[i][1], cases[i][2]);
            assertEquals(screen.getString(messages[i]), ShadowToast.getTextOfLatestToast());
        }
        // All four refusals happen on the device, before any loading dialog is shown.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // A wrong old password passes every local check, so the refusal comes from the server and
        // is shown as a toast, while the screen stays open.
        submit(screen, "wrong", "secret2", "secret2");
        awaitToast("Old password is incorrect");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void creditReportWalksItsPagesToTheSpeedMeter() {
        ItemFourFragment settings = open(ItemFourFragment.class);
        click(settings, R.id.credit_report);
        CheckCreditReport report = next(settings, CheckCreditReport.class);
        ViewPager pager = report.findViewById(R.id.pager);
        // Five pages, numbered 0 to 4. Each click on sign_up moves forward one page, so four
        // clicks reach the last page, where the button reads "Submit".
        assertEquals(5, pager.getAdapter().getCount());
        for (int page = 1; page <= 4; page++) {
            click(report, R.id.sign_up);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals("Submit", text(report, R.id.continue_btn));
        // On the last page the click no longer moves the pager; it shows a completion dialog
        // instead. That dialog's button closes it and starts the speed meter, which shows "50".
        click(report, R.id.sign_up);
        Dialog done = ShadowDialog.getLatestDialog();
        assertTrue(done.isShowing());
        assertEquals(4, pager.getCurrentItem());
        assertTrue(done.findViewById(R.id.credit_view_btn).performClick());
        assertFalse(done.isShowing());
        SpeedmetreActivirty meter = next(report, SpeedmetreActivirty.class);
        assertEquals("50", text(meter, R.id.avg_txt));
    }

    @Test
    public void creditReportBackArrowStepsBackAndHidesOnTheFirstPage() {
        CheckCreditReport report = open(CheckCreditReport.class);
        ViewPager pager = report.findViewById(R.id.pager);
        View back = report.findViewById(R.id.arrow_left);
        // The back arrow is hidden on page 0. Two forward clicks reach page 2 and show it. Two
        // steps back return to page 0 and hide it again.
        assertEquals(View.GONE, back.getVisibility());
        click(report, R.id.sign_up);
        click(report, R.id.sign_up);
        assertEquals(View.VISIBLE, back.getVisibility());
        click(back);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("Continue", text(report, R.id.continue_btn));
        click(back);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(View.GONE, back.getVisibility());

        // Four forward clicks from page 0 reach page 4, where the label is "Submit". One step back
        // turns it into "Continue" again.
        for (int i = 0; i < 4; i++) click(report, R.id.sign_up);
        assertEquals("Submit", text(report, R.id.continue_btn));
        click(back);
        assertEquals("Continue", text(report, R.id.continue_btn));
    }

    @Test
    public void webScanAsksForTheCameraThenOpensTheScanner() {
        ItemFourFragment settings = open(ItemFourFragment.class);
        click(settings, R.id.web_scan);
        // Without the permission, the first click only requests CAMERA. Robolectric records that
        // request as a started activity with ACTION_REQUEST_PERMISSIONS.
        assertEquals(Manifest.permission.CAMERA, shadowOf(settings).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(settings).getNextStartedActivity().getAction());

        // Once CAMERA is granted, the same click opens the scanner screen instead of asking again.
        shadowOf(settings.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        click(settings, R.id.web_scan);
        next(settings, Webscan_lib.class);
    }
}
