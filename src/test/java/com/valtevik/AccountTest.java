/*
 * Drives the account screens end to end against the ApiServer that AppTest starts: sign up with
 * OTP verification, password and OTP login, the two social sign-ins, and the forgotten-password
 * flow. Each test opens a screen, fills it with type, clicks, and waits with awaitCalls or
 * awaitToast for the network reply before following the started intent with next. Every test uses
 * a fresh address from newEmail, and registeredUser creates accounts over HTTP so login tests
 * begin from a known server record. OTP codes are read back with server.lastOtp, and a successful
 * login is judged by DataStore values and the MainActivity drawer header.
 */
package com.valtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.valtevik.activity.changepass.ChangePass;
import com.valtevik.activity.forgotpass.ForgotPassword;
import com.valtevik.activity.login.Login;
import com.valtevik.activity.main.MainActivity;
import com.valtevik.activity.otp.OTP;
import com.valtevik.activity.signup.SignUp;
import com.valtevik.network.model.DataStore;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Sign up, the four ways to log in, and the forgotten password, against the server stand-in. */
public class AccountTest extends AppTest {

    /**
     * Opens a new Login screen for each call and submits the pair, then returns after the
     * request's progress dialog closes, so the caller can inspect the latest toast, the next
     * started intent or isFinishing on that screen.
     */
    private Login login(String user, String password) {
        Login login = open(Login.class);
        type(login, R.id.phone, user);
        type(login, R.id.password, password);
        click(login, R.id.login);
        awaitCalls();
        return login;
    }

    /**
     * Null means nothing is stored under the key, which is what the logout and refusal checks rely
     * on.
     */
    private String stored(String key) {
        return DataStore.readString(context(), key, null);
    }

    /** Follows the screen to MainActivity and returns the drawer header: name and avatar letter. */
    private String landsLoggedIn(Activity from) {
        // next fails here if Login did not start MainActivity, so a refused login never reaches
        // the header check; awaitCalls then lets Main's own start-up request finish.
        MainActivity main = next(from, MainActivity.class);
        awaitCalls();
        assertTrue(DataStore.readBoolean(context(), DataStore.KEY_LOGIN, false));
        // The result joins the header name and the avatar letter with a slash, so a user named
        // "Ada Obi" gives "Ada Obi/A".
        return text(main, R.id.textview) + "/" + text(main, R.id.prfl_img);
    }

    /** Answers the sign-in intent the screen started for result. */
    private static void answer(Activity screen, int requestCode, Intent data) {
        // Taking the pending startActivityForResult intent and checking its request code catches a
        // screen that started a different sign-in; receiveResult then delivers RESULT_OK with data
        // as if that sign-in screen had returned.
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(requestCode, started.requestCode);
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    private static Intent google(String email, String name) {
        // These are the extra keys the sign-in result carries; passing a null name models an
        // account without a display name.
        return new Intent().putExtra("email", email).putExtra("displayName", name);
    }

    private static Intent facebook(String id, String name, String email) {
        return new Intent().putExtra("id", id).putExtra("name", name).putExtra("email", email);
    }

    /**
     * Does not wait for the request, so each caller chooses whether to call awaitCalls.
     */
    private static SignUp signUpForm(String name, String email, String mobile, String password, String confirm) {
        SignUp signUp = open(SignUp.class);
        type(signUp, R.id.full_name, name);
        type(signUp, R.id.email_id, email);
        type(signUp, R.id.mob_number, mobile);
        type(signUp, R.id.password, password);
        type(signUp, R.id.confirm_password, confirm);
        click(signUp, R.id.sign_up);
        return signUp;
    }

    @Test
    public void signUpVerifiesTheMailedOtpAndClosesBothScreens() throws Exception {
        Login login = open(Login.class);
        // Starting from Login also checks that its sign-up button opens SignUp.
        click(login, R.id.sign_up);
        SignUp signUp = next(login, SignUp.class);
        String email = newEmail();
        type(signUp, R.id.full_name, "Ngozi Eze");
        type(signUp, R.id.email_id, email);
        type(signUp, R.id.mob_number, "08031234567");
        type(signUp, R.id.password, "pass123");
        type(signUp, R.id.confirm_password, "pass123");
        click(signUp, R.id.sign_up);
        awaitCalls();
        OTP otp = next(signUp, OTP.class);
        assertEquals("OTP sent to " + email, text(otp, R.id.messageS));

        // lastOtp gives the code the server generated for this address, which is what a user would
        // receive by mail.
        type(otp, R.id.otp, server.lastOtp(email));
        click(otp, R.id.submit_btn);
        awaitCalls();
        // Both screens finishing shows that a verified code closes OTP and the SignUp that opened
        // it.
        assertTrue(otp.isFinishing());
        assertTrue(signUp.isFinishing());
        // A direct password login on the server proves the account now exists, is verified, and
        // keeps the typed password.
        assertEquals("success", post("login", "loginType", "Password", "UserLogin", email, "Password", "pass123").getString("status"));
    }

    @Test
    public void signUpChecksTheFormInOrder() {
        String email = newEmail();
        // Each row holds the five field values and then the expected toast; each row fills one
        // more field than the last, so which message appears shows the order of the checks, and a
        // single space counts as an empty email.
        String[][] forms = {
                {"", "", "", "", "", "Please enter your name"},
                {"Ada", " ", "", "", "", "Please enter your email"},
                {"Ada", email, "", "", "", "Please enter your mobile number"},
                {"Ada", email, "0803", "", "", "Please enter your password"},
                {"Ada", email, "0803", "pass1", "", "Please confirm your password"},
                {"Ada", email, "0803", "pass1", "pass2", "Passwords do not match"}};
        for (String[] f : forms) {
            // A fresh SignUp for each row keeps earlier typing from leaking into the next case.
            SignUp signUp = signUpForm(f[0], f[1], f[2], f[3], f[4]);
            assertEquals(f[5], ShadowToast.getTextOfLatestToast());
            // No started activity means the form never reached the OTP screen.
            assertNull(shadowOf(signUp).getNextStartedActivity());
        }
        // After any calls settle, no code exists for the address, so none of the refused forms
        // registered it.
        awaitCalls();
        assertNull(server.lastOtp(email));
    }

    @Test
    public void wrongOtpIsRefusedAndResendAfterTheCountdownMailsTheCodeAgain() throws Exception {
        String email = newEmail();
        SignUp signUp = signUpForm("Ada Obi", email, "08039876543", "pass123", "pass123");
        awaitCalls();
        OTP otp = next(signUp, OTP.class);
        String first = server.lastOtp(email);
        // Types a four-digit code that cannot match: 4321 when the mailed code is 1234, otherwise
        // 1234.
        type(otp, R.id.otp, first.equals("1234") ? "4321" : "1234");
        click(otp, R.id.submit_btn);
        // awaitToast is needed because the refusal arrives from the server asynchronously.
        awaitToast("Invalid OTP");
        assertFalse(otp.isFinishing());

        // The resend option stays hidden while the countdown runs.
        assertEquals(View.GONE, otp.findViewById(R.id.resend_lay).getVisibility());
        // idleFor moves the main-looper clock 30 seconds at once, so the countdown's delayed posts
        // run without real waiting; afterwards the countdown text hides and resend shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(View.GONE, otp.findViewById(R.id.resend_text).getVisibility());
        assertEquals(View.VISIBLE, otp.findViewById(R.id.resend_lay).getVisibility());
        // Clearing toasts ensures the awaited message comes from this resend and not from an
        // earlier toast.
        ShadowToast.reset();
        click(otp, R.id.resend_lay);
        awaitToast("OTP sent to " + email);
        assertNotNull(server.lastOtp(email));
        // Reads lastOtp again so the submit uses the code from the resend.
        type(otp, R.id.otp, server.lastOtp(email));
        click(otp, R.id.submit_btn);
        awaitCalls();
        assertTrue(otp.isFinishing());
    }

    @Test
    public void termsAndPrivacyLinksOpenTheirPages() {
        SignUp signUp = open(SignUp.class);
        TextView terms = signUp.findViewById(R.id.multi_txt_select);
        Spanned text = (Spanned) terms.getText();
        // The terms text carries exactly two clickable spans, one per link.
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(2, links.length);
        String[] expected = {"Terms of Service", "Privacy Policy"};
        String[] urls = {"https://www.contacts-listing.example/terms", "https://www.contacts-listing.example/privacy-policy"};
        for (int i = 0; i < 2; i++) {
            // Span text is trimmed before comparing, so spaces the span covers do not matter.
            assertEquals(expected[i], text.subSequence(text.getSpanStart(links[i]), text.getSpanEnd(links[i])).toString().trim());
            // Invoking onClick directly fires the link without layout or touch; the screen must
            // then start an ACTION_VIEW intent for the matching URL.
            links[i].onClick(terms);
            Intent view = shadowOf(signUp).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(urls[i], view.getDataString());
        }
    }

    @Test
    public void passwordLoginStoresTheUserAndOpensMain() throws Exception {
        String email = newEmail();
        JSONObject user = registeredUser(email, "secret1");
        Login login = login(email, "secret1");
        // A successful login closes the Login screen.
        assertTrue(login.isFinishing());
        assertEquals("Ada Obi/A", landsLoggedIn(login));
        // The stored id, email and phone must equal the server's record for the account.
        assertEquals(user.getString("userId"), stored(DataStore.buyer_id));
        assertEquals(email, stored(DataStore.buyerEmail));
        assertEquals(user.getString("userPhone"), stored(DataStore.BuyerPhoneNo));
    }

    @Test
    public void passwordLoginChecksAndRefusals() throws Exception {
        // An empty user is refused first, even with a password present.
        Login login = login("", "secret1");
        assertEquals("Please enter your email or mobile number", ShadowToast.getTextOfLatestToast());
        String email = newEmail();
        registeredUser(email, "secret1");
        // login is reassigned each time so the later checks look at the screen that got the wrong
        // password.
        login = login(email, "");
        assertEquals("Please enter your password", ShadowToast.getTextOfLatestToast());
        login = login(email, "wrong1");
        assertEquals("Invalid email/phone or password", ShadowToast.getTextOfLatestToast());
        // A refusal starts nothing, keeps Login open and leaves KEY_LOGIN false.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        assertFalse(DataStore.readBoolean(context(), DataStore.KEY_LOGIN, false));
    }

    @Test
    public void otpLoginAcceptsTheCodeMailedByResend() throws Exception {
        String email = newEmail();
        registeredUser(email, "secret1");
        Login login = open(Login.class);
        // The toggle switches Login to OTP mode, where the login button asks for a code instead of
        // checking a password.
        click(login, R.id.login_with_otp);
        type(login, R.id.phone, email);
        click(login, R.id.login);
        awaitCalls();
        OTP otp = next(login, OTP.class);
        // Runs the 30-second countdown so the resend option is showing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        ShadowToast.reset();
        click(otp, R.id.resend_lay);
        awaitToast("OTP sent to " + email);
        // Submits the code from the resend, not the first one mailed.
        type(otp, R.id.otp, server.lastOtp(email));
        click(otp, R.id.submit_btn);
        assertEquals("Ada Obi/A", landsLoggedIn(otp));
    }

    @Test
    public void otpLoginChecksTheMailedOtpAndOpensMain() throws Exception {
        String email = newEmail();
        JSONObject user = registeredUser(email, "secret1");
        Login login = open(Login.class);
        click(login, R.id.login_with_otp);
        // In OTP mode the password field hides and the toggle label offers the way back.
        assertEquals(View.GONE, login.findViewById(R.id.password).getVisibility());
        assertEquals("Login With Password", text(login, R.id.login_pwd));
        type(login, R.id.phone, email);
        click(login, R.id.login);
        awaitCalls();
        OTP otp = next(login, OTP.class);

        // An empty submit is refused before any code is compared.
        click(otp, R.id.submit_btn);
        assertEquals("Please enter the OTP", ShadowToast.getTextOfLatestToast());
        String mailed = server.lastOtp(email);
        type(otp, R.id.otp, mailed.equals("1234") ? "4321" : "1234");
        click(otp, R.id.submit_btn);
        // The refusal is read without waiting for any call, and its text differs from sign-up's
        // "Invalid OTP".
        assertEquals("Please enter the correct OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(DataStore.readBoolean(context(), DataStore.KEY_LOGIN, false));

        // The right code logs in, shows the success toast and closes the OTP screen.
        type(otp, R.id.otp, mailed);
        click(otp, R.id.submit_btn);
        assertEquals("Logged in Successfully!!", ShadowToast.getTextOfLatestToast());
        assertTrue(otp.isFinishing());
        assertEquals("Ada Obi/A", landsLoggedIn(otp));
        assertEquals(user.getString("userId"), stored(DataStore.buyer_id));
        assertEquals(email, stored(DataStore.buyerEmail));

        // A second toggle on the same Login restores the password field and label, so the switch
        // works both ways.
        click(login, R.id.login_with_otp);
        assertEquals(View.VISIBLE, login.findViewById(R.id.password).getVisibility());
        assertEquals("Login With OTP", text(login, R.id.login_pwd));
    }

    @Test
    public void googleLoginLandsLoggedInUnderTheAccountName() {
        Login login = open(Login.class);
        // 100 is the request code the Google button must use; answer fails on any other.
        click(login, R.id.gmail_btn);
        answer(login, 100, google(newEmail(), "Chidi Okafor"));
        awaitCalls();
        assertEquals("Chidi Okafor/C", landsLoggedIn(login));
    }

    @Test
    public void googleAccountWithoutANameShowsTheGmailIdBeforeTheAt() {
        Login login = open(Login.class);
        click(login, R.id.gmail_btn);
        String email = newEmail();
        answer(login, 100, google(email, null));
        awaitCalls();
        // Without a display name the header shows the part of the email before the @ and the
        // letter "u", since every newEmail address starts with "user"; an address whose local part
        // is user3.123 gives "user3.123/u".
        assertEquals(email.substring(0, email.indexOf('@')) + "/u", landsLoggedIn(login));
        // The full address is kept under Gmail_id.
        assertEquals(email, stored(DataStore.Gmail_id));
    }

    @Test
    public void facebookLoginLandsLoggedInUnderTheProfileName() {
        Login login = open(Login.class);
        click(login, R.id.facebook_btn);
        // The id is made unique with nanoTime; the test waits on isFinishing rather than
        // awaitCalls before following Login to Main.
        answer(login, LoginManager.REQUEST_CODE, facebook("fb" + System.nanoTime(), "Bola Ade", newEmail()));
        waitFor(login::isFinishing);
        assertEquals("Bola Ade/B", landsLoggedIn(login));
    }

    @Test
    public void signUpGoogleAndFacebookPrefillNameAndEmail() {
        SignUp signUp = open(SignUp.class);
        click(signUp, R.id.gmail_btn);
        // The prefill happens on the result itself, so no wait is needed before reading the
        // fields.
        answer(signUp, 100, google("chidi@example.com", "Chidi Okafor"));
        assertEquals("Chidi Okafor", text(signUp, R.id.full_name));
        assertEquals("chidi@example.com", text(signUp, R.id.email_id));

        // A fresh SignUp keeps the second result apart from the fields the first one filled.
        SignUp again = open(SignUp.class);
        click(again, R.id.facebook_btn);
        // A profile that shares no email (the default fields) prefills the name.
        answer(again, LoginManager.REQUEST_CODE, new Intent().putExtra("id", "fb1").putExtra("name", "Bola Ade"));
        // Running the posted work lets the name arrive before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Bola Ade", text(again, R.id.full_name));
    }

    @Test
    public void forgottenPasswordIsReplacedThroughTheMailedOtp() throws Exception {
        String email = newEmail();
        registeredUser(email, "oldpass1");
        Login login = open(Login.class);
        click(login, R.id.forgot_password);
        // Each screen in the chain is followed with next, which checks that the previous one
        // started it.
        ForgotPassword forgot = next(login, ForgotPassword.class);
        type(forgot, R.id.email_login, email);
        click(forgot, R.id.forgot_btn);
        awaitCalls();
        OTP otp = next(forgot, OTP.class);
        assertEquals("OTP sent to " + email, text(otp, R.id.messageS));
        type(otp, R.id.otp, server.lastOtp(email));
        click(otp, R.id.submit_btn);
        // A correct code in this flow opens ChangePass instead of logging in.
        ChangePass change = next(otp, ChangePass.class);
        type(change, R.id.update_new_pwd_ed, "newpass2");
        type(change, R.id.update_re_pwd_ed, "newpass2");
        click(change, R.id.update_pwd_btn);
        awaitCalls();
        // A successful change closes all three screens of the flow.
        assertTrue(change.isFinishing());
        assertTrue(otp.isFinishing());
        assertTrue(forgot.isFinishing());

        // The old password is refused once the new one is saved.
        login(email, "oldpass1");
        assertEquals("Invalid email/phone or password", ShadowToast.getTextOfLatestToast());
        assertEquals("Ada Obi/A", landsLoggedIn(login(email, "newpass2")));
    }

    @Test
    public void forgottenPasswordChecksAndRefusals() {
        ForgotPassword forgot = open(ForgotPassword.class);
        // An empty email is refused with a toast read at once.
        click(forgot, R.id.forgot_btn);
        assertEquals("Please enter your email", ShadowToast.getTextOfLatestToast());
        type(forgot, R.id.email_login, newEmail());
        click(forgot, R.id.forgot_btn);
        // An address that was never registered is refused by the server, so its toast is awaited,
        // and no OTP screen starts.
        awaitToast("Email is not registered");
        assertNull(shadowOf(forgot).getNextStartedActivity());

        // ChangePass is opened without the intent the OTP screen would give it, so only its local
        // form checks run here.
        ChangePass change = open(ChangePass.class);
        // Each row holds the new password, the repeat and the expected toast; the rows fill one
        // more field each.
        String[][] forms = {
                {"", "", "Please enter a new password"},
                {"newpass2", "", "Please re-enter the new password"},
                {"newpass2", "newpass3", "Passwords do not match"}};
        for (String[] f : forms) {
            type(change, R.id.update_new_pwd_ed, f[0]);
            type(change, R.id.update_re_pwd_ed, f[1]);
            click(change, R.id.update_pwd_btn);
            assertEquals(f[2], ShadowToast.getTextOfLatestToast());
        }
        // None of the refused forms close the screen.
        assertFalse(change.isFinishing());
    }
}
