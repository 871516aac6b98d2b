/*
 * Robolectric tests that drive the account screens the way a user does. They then check both the
 * views and the server's records, read through direct posts. Helpers open screens, lay out lists
 * to reach their rows and play out the payment page's browser round trip. Each test starts from
 * loggedInUser and, where one is needed, a plan subscribed directly on the server. Each step that
 * sends a request is followed by awaitCalls before its result is read.
 */
package com.valtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevik.activity.Pricing.Pricing;
import com.valtevik.activity.editEmail.EditEmail;
import com.valtevik.activity.editprofile.EditProfile;
import com.valtevik.activity.login.Login;
import com.valtevik.activity.main.MainActivity;
import com.valtevik.activity.mycontact.MyContact;
import com.valtevik.activity.otp.OTP;
import com.valtevik.activity.paymentgateway.PaymentActivity;
import com.valtevik.activity.paymentpage.PaymentPage;
import com.valtevik.fragment.item3.ItemThreeFragment;
import com.valtevik.network.model.DataStore;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/** The account jobs: profile, plans and billing, my contacts, edit profile, email and phone change. */
public class AccountScreensTest extends AppTest {

    /**
     * Prefix of the payment page URL the app loads. billing keeps the part after it, the payment
     * id, and puts the local server's base URL plus "mpayment/" in front.
     */
    private static final String PAY_PAGE = "https://www.directory-service.example/mpayment/";

    // ------------------------------------------------------------------ helpers

    /** Opens My Profile from the main screen's drawer, as a user does, and waits for get_user_info. */
    private static ItemThreeFragment profile() {
        MainActivity main = open(MainActivity.class);
        awaitCalls();
        // Row 1 of the drawer's list is the My Profile entry.
        click(row(main.findViewById(R.id.navigation_recycler), 1));
        // Idling the main looper for 200 ms lets work that the click posted with a delay run
        // before next looks up the fragment.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        ItemThreeFragment profile = next(main, ItemThreeFragment.class);
        awaitCalls();
        return profile;
    }

    /** Lays the list out and returns the row at that position. */
    private static View row(RecyclerView list, int position) {
        // The scroll puts the position inside the laid-out window. The explicit 480 by 800 pixel
        // measure and layout make the RecyclerView create its view holders. Without a layout pass,
        // findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns a TextView's shown text as a String, for comparing with expected values.
     */
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** The plan's card on the Plans screen (free, basic, premium) leads to its billing page. */
    private static PaymentPage billingPage(int plan) {
        Pricing plans = open(Pricing.class);
        awaitCalls();
        // The click goes to choose_plan rather than the row, since only that view carries the
        // listener.
        click(row(plans.findViewById(R.id.plan_list), plan).findViewById(R.id.choose_plan));
        return next(plans, PaymentPage.class);
    }

    private static void fillAddressAndPay(PaymentPage page) {
        // Only address, city and state are typed, because the page fills name, email and phone
        // from the stored user.
        type(page, R.id.address, "12 Marina Road");
        type(page, R.id.city, "Ikeja");
        type(page, R.id.state, "Lagos");
        click(page, R.id.pay_now);
        awaitCalls();
    }

    /** The billing stand-in's answer (its redirect) for a payment page URL. */
    private static String billing(String url) throws Exception {
        // Fails with the URL as the message if the app loaded a page outside PAY_PAGE.
        assertTrue(url, url.startsWith(PAY_PAGE));
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "mpayment/" + url.substring(PAY_PAGE.length())).openConnection();
        // Redirects are not followed, so the 302 and its Location header can be read; Location is
        // the page billing sends the browser to.
        c.setInstanceFollowRedirects(false);
        assertEquals(302, c.getResponseCode());
        return c.getHeaderField("Location");
    }

    /** Plays the browser: the page the payment screen loaded ends where the billing stand-in sends it. */
    private static void browse(PaymentActivity screen) throws Exception {
        WebView web = screen.findViewById(R.id.webview_payment);
        // onPageFinished is called directly with the redirect target, so the payment screen reacts
        // to that URL as it would to a real page load.
        shadowOf(web).getWebViewClient().onPageFinished(web, billing(shadowOf(web).getLastLoadedUrl()));
    }

    /**
     * Reads the user's record straight from the server, around the app, so tests can check what
     * was saved.
     */
    private static JSONObject userInfo(String userId) throws Exception {
        return post("get_user_info", "UserId", userId);
    }

    /** Subscribes on the stand-in directly; a paid plan is paid there. */
    private static void subscribe(JSONObject user, String planId) throws Exception {
        // The billing details are fixed; only the user id, the email and the plan vary.
        JSONObject answer = post("plan_subscription", "UserId", user.getString("userId"), "PlanId", planId,
                "BillingName", "Ada Obi", "BillingEmail", user.getString("userEmail"), "BillingPhone", "07000000000",
                "BillingAddress", "1 Broad Street", "BillingCity", "Ikeja", "BillingState", "Lagos");
        // A free plan's answer has no paymentId and is done at this point. A paid plan is
        // completed by fetching its payment page with billingPaid set.
        if (!answer.has("paymentId")) return;
        server.billingPaid = true;
        // The finally resets billingPaid even if billing fails, so later steps see unpaid payments
        // again.
        try {
            billing(PAY_PAGE + answer.getString("paymentId"));
        } finally {
            server.billingPaid = false;
        }
    }

    // ------------------------------------------------------------------ My profile

    @Test
    public void profileShowsTheStoredUserAndThePlanAndLeadsOn() throws Exception {
        JSONObject user = loggedInUser();
        // A free plan plus two unlocks should show as 2 of the plan's limit of 3.
        subscribe(user, "plan_free");
        post("contact_unlock", "UserId", user.getString("userId"), "ContactId", "c001");
        post("contact_unlock", "UserId", user.getString("userId"), "ContactId", "c002");
        // expiredOn comes back in seconds, and Date takes milliseconds, hence the * 1000 below.
        long expiry = userInfo(user.getString("userId")).getJSONArray("planData").getJSONObject(0).getLong("expiredOn");

        ItemThreeFragment profile = profile();
        assertEquals(user.getString("userName"), text(profile, R.id.user_name));
        assertEquals(user.getString("userEmail"), text(profile, R.id.user_email1));
        assertEquals(user.getString("userPhone"), text(profile, R.id.user_mobNumber));
        // A logged-in user sees the login_call block; logout_call is the one for a logged-out
        // user.
        assertEquals(View.VISIBLE, profile.findViewById(R.id.login_call).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.logout_call).getVisibility());
        assertEquals("Free", text(profile, R.id.plan_name_txt));
        assertEquals("2/3 Contacts", text(profile, R.id.contact_limit_txt));
        assertEquals(new SimpleDateFormat("dd-MM-yyyy").format(new Date(expiry * 1000)), text(profile, R.id.expire_date_txt));
        ProgressBar bar = profile.findViewById(R.id.progress_bar);
        // The bar mirrors the contact count: its max is the plan limit of 3 and its progress is
        // the 2 unlocks.
        assertEquals(3, bar.getMax());
        assertEquals(2, bar.getProgress());

        // Each button is checked in turn against the screen it starts.
        click(profile, R.id.upgrade_plan);
        startedNext(profile, Pricing.class);
        click(profile, R.id.edit_img);
        startedNext(profile, EditProfile.class);
        click(profile, R.id.contact_list);
        startedNext(profile, MyContact.class);
    }

    @Test
    public void profileWithoutPlanOrLogin() throws Exception {
        loggedInUser();
        ItemThreeFragment noPlan = profile();
        // Nothing is subscribed here, so planData is empty and the screen keeps these default
        // texts.
        assertEquals("plan", text(noPlan, R.id.plan_name_txt));
        assertEquals("0/0 Contacts", text(noPlan, R.id.contact_limit_txt));
        assertEquals("0", text(noPlan, R.id.expire_date_txt));

        // Clearing KEY_LOGIN makes a newly opened fragment show the logged-out block instead.
        DataStore.writeBoolean(context(), DataStore.KEY_LOGIN, false);
        ItemThreeFragment loggedOut = open(ItemThreeFragment.class);
        assertEquals(View.GONE, loggedOut.findViewById(R.id.login_call).getVisibility());
        assertEquals(View.VISIBLE, loggedOut.findViewById(R.id.logout_call).getVisibility());
        click(loggedOut, R.id.login_btn);
        startedNext(loggedOut, Login.class);
    }

    // ------------------------------------------------------------------ Plans and billing

    @Test
    public void plansListTheServersPlansAndOpenTheChosenOnesBillingPage() throws Exception {
        loggedInUser();
        Pricing plans = open(Pricing.class);
        awaitCalls();
        RecyclerView list = plans.findViewById(R.id.plan_list);
        // The server offers three plans. Basic, at position 1, gives the worked card text: amount
        // 1000, 30 days, 25 contacts, then the benefit bullets.
        assertEquals(3, list.getAdapter().getItemCount());
        View basic = row(list, 1);
        assertEquals("Basic", text(basic, R.id.plan_title));
        assertTrue(text(basic, R.id.plan_text).startsWith("\u20A61000 for 30 days\nUnlock up to 25 contacts\n\u2022 "));

        // The click goes through CardAdapter to Pricing.choosePlan, which puts the plan id and the
        // amount in the intent as strings.
        click(basic.findViewById(R.id.choose_plan));
        Intent intent = shadowOf(plans).getNextStartedActivity();
        assertEquals(PaymentPage.class.getName(), intent.getComponent().getClassName());
        assertEquals("plan_basic", intent.getStringExtra("PlanId"));
        assertEquals("1000", intent.getStringExtra("planAmount"));
    }

    @Test
    public void freePlanIsGivenAtOnceFromThePrefilledBillingPage() throws Exception {
        JSONObject user = loggedInUser();
        PaymentPage page = billingPage(0);
        assertEquals(user.getString("userName"), text(page, R.id.customer_name));
        assertEquals(user.getString("userEmail"), text(page, R.id.email_id));
        assertEquals(user.getString("userPhone"), text(page, R.id.mob_number));

        fillAddressAndPay(page);
        // A free plan opens no payment screen: the billing page finishes at once and the profile
        // then shows the plan.
        assertTrue(page.isFinishing());
        assertEquals("Plan subscribed successfully", ShadowToast.getTextOfLatestToast());
        assertEquals("Free", text(profile(), R.id.plan_name_txt));
    }

    @Test
    public void billingPageAsksForEachEmptyFieldInOrder() throws Exception {
        loggedInUser();
        // Clearing the stored name, email and phone leaves all six fields empty, so the order of
        // the checks can be walked.
        DataStore.writeString(context(), DataStore.buyerName, "");
        DataStore.writeString(context(), DataStore.buyerEmail, "");
        DataStore.writeString(context(), DataStore.BuyerPhoneNo, "");
        PaymentPage page = billingPage(0);
        int[] fields = {R.id.customer_name, R.id.email_id, R.id.mob_number, R.id.address, R.id.city, R.id.state};
        String[] asks = {"name", "email address", "mobile number", "address", "city", "state"};
        // Each round puts only spaces in the next field, which must still count as empty, and
        // checks that field's prompt. It then fills the field with "x", so the following field
        // becomes the first empty one.
        for (int i = 0; i < fields.length; i++) {
            type(page, fields[i], "  ");
            click(page, R.id.pay_now);
            assertEquals("Please enter your " + asks[i], ShadowToast.getTextOfLatestToast());
            type(page, fields[i], "x");
        }
        // No click comes after the state field is filled, so nothing is sent and the page stays
        // open.
        awaitCalls();
        assertFalse(page.isFinishing());
    }

    @Test
    public void paidPlanGoesThroughThePaymentPage() throws Exception {
        JSONObject user = loggedInUser();
        PaymentPage page = billingPage(1);
        // Basic is a paid plan, so paying opens PaymentActivity instead of finishing the page.
        fillAddressAndPay(page);
        PaymentActivity payment = next(page, PaymentActivity.class);
        // With billingPaid false, the redirect marks a failed payment: the payment screen closes,
        // the billing page stays open for a retry and no plan is recorded.
        browse(payment);
        assertEquals("Your Payment was failed", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        assertFalse(page.isFinishing());
        assertEquals(0, userInfo(user.getString("userId")).getJSONArray("planData").length());

        // The retry sets billingPaid only around the click and the redirect, and the finally
        // resets it.
        server.billingPaid = true;
        try {
            click(page, R.id.pay_now);
            awaitCalls();
            payment = next(page, PaymentActivity.class);
            browse(payment);
        } finally {
            server.billingPaid = false;
        }
        // Idling for 1000 ms lets delayed work after the successful redirect run before the toast
        // and both finishes are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertEquals("Plan subscribed successfully !", ShadowToast.getTextOfLatestToast());
        assertTrue(payment.isFinishing());
        assertTrue(page.isFinishing());
        assertEquals("Basic", userInfo(user.getString("userId")).getJSONArray("planData").getJSONObject(0).getString("planName"));
    }

    // ------------------------------------------------------------------ My contacts

    @Test
    public void myContactsListsTheUnlockedContactsTenAPageAndShareThem() throws Exception {
        JSONObject user = loggedInUser();
        // Basic's limit of 25 covers the twelve unlocks below, c001 to c012 from the %03d format.
        subscribe(user, "plan_basic");
        for (int i = 1; i <= 12; i++)
            post("contact_unlock", "UserId", user.getString("userId"), "ContactId", String.format("c%03d", i));

        MyContact screen = open(MyContact.class);
        awaitCalls();
        RecyclerView list = screen.findViewById(R.id.search_result);
        // The first load holds ten rows, and the newest unlock comes first.
        assertEquals(10, list.getAdapter().getItemCount());
        View newest = row(list, 0);
        assertEquals("Hauwa Abubakar", text(newest, R.id.name));

        // Laying out row 9, the last of the first page, makes the screen request the next page;
        // after awaitCalls the remaining two make 12.
        row(list, 9);
        awaitCalls();
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("Adebayo Ogunleye", text(row(list, 11), R.id.name));

        // The share intent is plain text holding the contact's name, number, state, LGA and gender
        // in a fixed format.
        click(row(list, 11).findViewById(R.id.share_img));
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("Name : Adebayo Ogunleye \nNumber : 08031234501 \nState : Lagos\nLGA : Ikeja\nGender : Male",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    // ------------------------------------------------------------------ Edit profile, email and phone

    @Test
    public void editProfileSavesTheNewName() throws Exception {
        JSONObject user = loggedInUser();
        ItemThreeFragment profile = profile();
        click(profile, R.id.edit_img);
        EditProfile edit = next(profile, EditProfile.class);
        assertEquals(user.getString("userName"), text(edit, R.id.full_name));
        assertEquals(user.getString("userEmail"), text(edit, R.id.email_id));
        assertEquals(user.getString("userPhone"), text(edit, R.id.mob_number));

        // Only the name changes. After submit, the new name must be both in DataStore and on the
        // server.
        type(edit, R.id.full_name, "Ada Eze");
        click(edit, R.id.edit_submit);
        awaitCalls();
        assertTrue(edit.isFinishing());
        assertEquals("Ada Eze", DataStore.readString(context(), DataStore.buyerName, ""));
        assertEquals("Ada Eze", userInfo(user.getString("userId")).getJSONObject("data").getString("userName"));
    }

    @Test
    public void changeEmailWithTheMailedOtp() throws Exception {
        loggedInUser();
        // Built through a controller so the screen can later be paused and resumed; that resume is
        // the step that must show the new email.
        ActivityController<EditProfile> controller = Robolectric.buildActivity(EditProfile.class).setup();
        EditProfile edit = controller.get();
        click(edit, R.id.email_id);
        EditEmail change = next(edit, EditEmail.class);
        String email = newEmail();
        type(change, R.id.update_new_email_ed, email);
        type(change, R.id.update_re_email_ed, email);
        click(change, R.id.update_email_btn);
        awaitCalls();

        OTP otp = next(change, OTP.class);
        // lastOtp gives the code the server mailed to the new address, the one the user would
        // read.
        type(otp, R.id.otp, server.lastOtp(email));
        click(otp, R.id.submit_btn);
        awaitCalls();
        assertTrue(otp.isFinishing());
        assertTrue(change.isFinishing());
        assertEquals(email, DataStore.readString(context(), DataStore.buyerEmail, ""));
        controller.pause().resume();
        assertEquals(email, text(edit, R.id.email_id));
    }

    @Test
    public void changePhoneWithTheOtpMailedToTheAccount() throws Exception {
        JSONObject user = loggedInUser();
        EditProfile edit = open(EditProfile.class);
        click(edit, R.id.mob_number);
        EditEmail change = next(edit, EditEmail.class);
        type(change, R.id.phone_num, "08099990000");
        click(change, R.id.update_email_btn);
        awaitCalls();

        OTP otp = next(change, OTP.class);
        // For a phone change, the OTP is mailed to the account's current email.
        type(otp, R.id.otp, server.lastOtp(user.getString("userEmail")));
        click(otp, R.id.submit_btn);
        awaitCalls();
        assertTrue(change.isFinishing());
        assertEquals("08099990000", DataStore.readString(context(), DataStore.BuyerPhoneNo, ""));
        assertEquals("08099990000", userInfo(user.getString("userId")).getJSONObject("data").getString("userPhone"));
    }

    @Test
    public void changeChecksTheFieldsAndTheOtp() throws Exception {
        JSONObject user = loggedInUser();
        EditProfile edit = open(EditProfile.class);
        click(edit, R.id.email_id);
        EditEmail change = next(edit, EditEmail.class);
        String email = newEmail();
        // Each click with a missing or mismatched field gets its prompt and sends nothing; lastOtp
        // returning null after awaitCalls confirms this.
        click(change, R.id.update_email_btn);
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        type(change, R.id.update_new_email_ed, email);
        click(change, R.id.update_email_btn);
        assertEquals("Please re-enter the email", ShadowToast.getTextOfLatestToast());
        type(change, R.id.update_re_email_ed, "other" + email);
        click(change, R.id.update_email_btn);
        assertEquals("The emails do not match", ShadowToast.getTextOfLatestToast());
        awaitCalls();
        assertNull(server.lastOtp(email));

        // The same EditEmail screen, opened from mob_number, asks for a phone number instead.
        click(edit, R.id.mob_number);
        EditEmail phone = next(edit, EditEmail.class);
        click(phone, R.id.update_email_btn);
        assertEquals("Please enter your phone number", ShadowToast.getTextOfLatestToast());

        // Fixing the confirmation on the first change screen lets its request go out.
        type(change, R.id.update_re_email_ed, email);
        click(change, R.id.update_email_btn);
        awaitCalls();
        OTP otp = next(change, OTP.class);
        click(otp, R.id.submit_btn);
        assertEquals("Please enter the OTP", ShadowToast.getTextOfLatestToast());
        // The wrong OTP is chosen to differ from the mailed one: "4321" if the server's code is
        // "1234", otherwise "1234".
        type(otp, R.id.otp, server.lastOtp(email).equals("1234") ? "4321" : "1234");
        click(otp, R.id.submit_btn);
        assertEquals("Please enter the correct OTP", ShadowToast.getTextOfLatestToast());
        awaitCalls();
        assertFalse(otp.isFinishing());
        // Neither rejected submit changes the stored email.
        assertEquals(user.getString("userEmail"), DataStore.readString(context(), DataStore.buyerEmail, ""));
    }
}
