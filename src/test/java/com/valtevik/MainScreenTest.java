/*
 * Exercises MainActivity against the server's seeded contacts: a delayed search box, page-by-page
 * loading of results, a filter dialog of gender, state and LGA chips, unlocking contacts under a
 * plan, the navigation drawer and the double-back exit. The tests count requests by the
 * ProgressDialogs shown, so comparing progressDialogs before and after tells how many calls were
 * sent. row scrolls a RecyclerView so the adapter binds that row, which is also what triggers the
 * next page. Plans and unlocks are set up or checked on the server directly with post.
 */
package com.valtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.valtevik.activity.login.Login;
import com.valtevik.activity.main.MainActivity;
import com.valtevik.activity.mycontact.MyContact;
import com.valtevik.fragment.item3.ItemThreeFragment;
import com.valtevik.fragment.item4.ItemFourFragment;
import com.valtevik.network.model.DataStore;
import com.valtevik.utils.ColorGenerator;
import com.valtevik.utils.TextDrawable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** MainActivity's jobs: search, paging, filters, unlock, drawer and back, against the stand-in. */
public class MainScreenTest extends AppTest {

    // ---------------------------------------------------------------- search

    @Test
    public void searchShowsMatchingContacts() {
        // main() returns once the start-up config call has finished.
        MainActivity main = main();
        RecyclerView list = search(main, "Ngozi");
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Ngozi Eze", text(row, R.id.title));
        assertEquals("08126234506", text(row, R.id.contact_number));
        assertEquals("Lagos", text(row, R.id.state));
        assertEquals("N", badgeLetter(row));
        // The badge shows the name's first letter on the colour the MATERIAL palette gives for
        // index 0.
        assertEquals(ColorGenerator.MATERIAL.getColor(0), badgeColor(row));
        // A search with results hides the know_lay panel, shows the list and keeps the filter
        // button visible.
        assertEquals(View.GONE, main.findViewById(R.id.know_lay).getVisibility());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertFalse(((FloatingActionButton) main.findViewById(R.id.fab)).isOrWillBeHidden());
    }

    @Test
    public void searchWaitsForTheLastKeyAndHandlesEmptyAndUnmatchedKeys() throws Exception {
        MainActivity main = main();
        // Snapshot of calls so far; only increases after it count.
        int calls = progressDialogs();
        // Three quick edits, each of which restarts the wait before a search is sent.
        type(main, R.id.search_txt, "Ad");
        type(main, R.id.search_txt, "Ade");
        type(main, R.id.search_txt, "Adebayo");
        // 300 ms of real time after the last key is too early for any call to have been sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("nothing is sent before 600 ms", calls, progressDialogs());
        // Waits for the one call the pause sends, then for its reply.
        waitFor(() -> progressDialogs() > calls);
        awaitCalls();
        // Another 700 ms shows that no earlier key fires late; exactly one call went out in total.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("only the last key is searched", calls + 1, progressDialogs());
        RecyclerView list = main.findViewById(R.id.search_result);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Adebayo Ogunleye", text(row(list, 0), R.id.title));

        // Clearing the field restores the know_lay panel, hides the list and the filter button at
        // once.
        type(main, R.id.search_txt, "");
        assertEquals(View.VISIBLE, main.findViewById(R.id.know_lay).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(((FloatingActionButton) main.findViewById(R.id.fab)).isOrWillBeHidden());
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("an empty field sends nothing", calls + 1, progressDialogs());

        // A key that matches nothing shows the no-results panel instead of the list.
        search(main, "Qwxz");
        assertEquals(View.VISIBLE, main.findViewById(R.id.no_results_lay).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.know_lay).getVisibility());
    }

    // ---------------------------------------------------------------- paging

    @Test
    public void pagingAppendsFullPagesUntilAnEmptyOne() {
        MainActivity main = main();
        RecyclerView list = search(main, "o"); // 20 matches: two full pages, then an empty one
        // Results arrive ten to a page.
        assertEquals(10, list.getAdapter().getItemCount());
        int calls = progressDialogs();
        // Binding row 9, the last of page one, asks for page two.
        row(list, 9);
        waitFor(() -> list.getAdapter().getItemCount() == 20);
        // The first row is unchanged, so page two was appended and did not replace page one.
        assertEquals("Adebayo Ogunleye", text(row(list, 0), R.id.title));
        awaitCalls();
        // Binding row 19 asks for page three; two calls beyond the snapshot means pages two and
        // three were both requested.
        row(list, 19);
        waitFor(() -> progressDialogs() == calls + 2);
        awaitCalls();
        // The empty third page leaves the 20 rows and the list as they were, without the
        // no-results panel.
        assertEquals(20, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.no_results_lay).getVisibility());
        // Once an empty page has come back, binding any row sends nothing more.
        row(list, 0);
        row(list, 19);
        assertEquals("paging stopped", calls + 2, progressDialogs());

        RecyclerView few = search(main, "Eze"); // 1 match: not a full page, nothing more is asked
        // Count taken after the search so only paging calls would change it.
        int after = progressDialogs();
        row(few, 0);
        assertEquals(after, progressDialogs());
    }

    // ---------------------------------------------------------------- filters

    @Test
    public void filterNarrowsTheSearch() {
        MainActivity main = main();
        search(main, "a");
        Dialog filter = openFilter(main);
        // The radio button is clicked directly, while chips go through click, which handles a
        // ripple wrapper.
        filter.findViewById(R.id.radioFemale).performClick();
        click(chip(filter, R.id.sort_state, "Lagos"));
        click(chip(filter, R.id.sort_lga, "Ikeja"));
        click(filter.findViewById(R.id.apply));
        // Apply sends a new search with the chosen filters; awaitSearch waits for its reply.
        RecyclerView list = awaitSearch(main);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Chiamaka Okafor", text(row(list, 0), R.id.title));
    }

    @Test
    public void filterChipsComeFromConfigAndKeepOneChoiceUntilReset() {
        MainActivity main = main();
        search(main, "o");
        Dialog filter = openFilter(main);
        // Chip lists come from the config loaded by main(): four states in this order and twelve
        // LGAs.
        assertEquals(List.of("Abuja FCT", "Kano", "Lagos", "Rivers"), chipNames(filter, R.id.sort_state));
        assertEquals(12, chipNames(filter, R.id.sort_lga).size());
        click(chip(filter, R.id.sort_state, "Lagos"));
        // A second state click replaces the first, so each list keeps one choice.
        click(chip(filter, R.id.sort_state, "Kano"));
        assertEquals(List.of("Kano"), checkedChips(filter, R.id.sort_state));
        filter.findViewById(R.id.radioMale).performClick();
        click(filter.findViewById(R.id.apply));
        RecyclerView list = awaitSearch(main);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Yakubu Mohammed", text(row(list, 0), R.id.title));

        // Reopening the dialog shows the last applied gender and state still selected.
        filter = openFilter(main);
        assertTrue(((RadioButton) filter.findViewById(R.id.radioMale)).isChecked());
        assertEquals(List.of("Kano"), checkedChips(filter, R.id.sort_state));
        // Reset clears the chips and the gender choice.
        click(filter.findViewById(R.id.reset));
        assertEquals(List.of(), checkedChips(filter, R.id.sort_state));
        assertFalse(((RadioButton) filter.findViewById(R.id.radioMale)).isChecked());
        click(filter.findViewById(R.id.apply));
        RecyclerView all = awaitSearch(main);
        // With no filters the search is back to a full first page.
        assertEquals(10, all.getAdapter().getItemCount());

        row(all, 9); // a second page is loaded; Apply then starts again from the first page
        waitFor(() -> all.getAdapter().getItemCount() == 20);
        awaitCalls();
        filter = openFilter(main);
        click(chip(filter, R.id.sort_lga, "Ikeja"));
        click(filter.findViewById(R.id.apply));
        RecyclerView ikeja = awaitSearch(main);
        // The filtered search replaces the 20 loaded rows rather than appending: three rows in
        // all.
        assertEquals(3, ikeja.getAdapter().getItemCount());
        assertEquals("Oluwaseun Adeyemi", text(row(ikeja, 2), R.id.title));
    }

    @Test
    public void resetWorksWhenTheChipsArriveAfterTheFilterOpened() {
        MainActivity main;
        Dialog filter;
        // Both the screen and the filter are opened while the lock is held, so the dialog exists
        // before the config reply is processed; awaitCalls after the block lets that reply land.
        synchronized (server) { // holds back the reply that brings the chips
            main = open(MainActivity.class);
            filter = openFilter(main);
        }
        awaitCalls();
        // Reset must still clear the gender choice when the chips were filled after the dialog
        // opened.
        filter.findViewById(R.id.radioMale).performClick();
        click(filter.findViewById(R.id.reset));
        assertFalse(((RadioButton) filter.findViewById(R.id.radioMale)).isChecked());
    }

    // ---------------------------------------------------------------- unlock

    @Test
    public void unlockRecordsTheContactForAUserWithAPlan() throws Exception {
        // The user is stored as logged in and subscribed before the screen opens.
        String userId = withPlan(loggedInUser());
        MainActivity main = main();
        RecyclerView list = search(main, "Ngozi");
        // Taps the unlock button on the only matching row.
        click(row(list, 0).findViewById(R.id.unlock));
        awaitCalls();
        JSONArray unlocked = unlocked(userId);
        assertEquals(1, unlocked.length());
        // The server records one unlock, under the id of the matched contact.
        assertEquals("c006", unlocked.getJSONObject(0).getString("uc_contact_id"));
        // Unlocking leaves the result list in place.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    @Test
    public void unlockIsRefusedWithoutAPlanOrBeyondItsLimit() throws Exception {
        String userId = loggedInUser().getString("userId");
        MainActivity main = main();
        RecyclerView list = search(main, "o");
        // Without a plan the tap records nothing on the server.
        unlock(list, 0);
        assertEquals("no plan", 0, unlocked(userId).length());

        withPlan(userId);
        for (int i = 0; i < 4; i++) unlock(list, i); // plan_free allows 3
        // The fourth attempt is refused, and the list keeps its ten rows.
        assertEquals(3, unlocked(userId).length());
        assertEquals(10, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    // ---------------------------------------------------------------- drawer

    @Test
    public void drawerShowsTheUserOpensScreensAndLogsOut() throws Exception {
        // The stored login makes the drawer show the user's name and letter.
        loggedInUser();
        MainActivity main = main();
        assertEquals("Ada Obi", text(main, R.id.textview));
        assertEquals("A", text(main, R.id.prfl_img));
        // Drawer rows start their screens after a delay, hence the 200 ms of looper time before
        // following the intent.
        click(navRow(main, 2, "MyContact"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        next(main, MyContact.class);

        // When logged in, this button logs out after a confirm dialog.
        click(main, R.id.login);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to Logout?", shadowOf(dialog).getMessage());
        // The positive button confirms logout.
        click(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        shadowOf(Looper.getMainLooper()).idle();
        // Logout resets the header to "Welcome"/"W", hides the button and clears buyer_id and
        // KEY_LOGIN.
        assertEquals("Welcome", text(main, R.id.textview));
        assertEquals("W", text(main, R.id.prfl_img));
        assertEquals(View.GONE, main.findViewById(R.id.login).getVisibility());
        assertNull(DataStore.readString(main, DataStore.buyer_id, null));
        assertFalse(DataStore.readBoolean(main, DataStore.KEY_LOGIN, false));
    }

    @Test
    public void drawerHeaderAndRowsFollowTheLoginState() {
        MainActivity main = main();
        assertEquals("Welcome", text(main, R.id.textview));
        assertEquals("W", text(main, R.id.prfl_img));
        assertEquals(View.GONE, main.findViewById(R.id.login).getVisibility());
        // When logged out, MyProfile and MyContact each send the user to Login.
        for (int i = 1; i <= 2; i++) {
            click(navRow(main, i, i == 1 ? "MyProfile" : "MyContact"));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            startedNext(main, Login.class);
        }
        // Home starts nothing.
        click(navRow(main, 0, "Home"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Setting starts its screen only after the delay, not on the click itself.
        click(navRow(main, 3, "Setting"));
        assertNull("not at once", shadowOf(main).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        startedNext(main, ItemFourFragment.class);

        // With KEY_LOGIN set and only a Gmail_id stored, a new MainActivity shows the part before
        // the @ and its first character as it stands, here lowercase "k".
        DataStore.writeBoolean(context(), DataStore.KEY_LOGIN, true);
        DataStore.writeString(context(), DataStore.Gmail_id, "kemi.ade@example.com");
        main = main();
        assertEquals("kemi.ade", text(main, R.id.textview));
        assertEquals("k", text(main, R.id.prfl_img));
        assertEquals(View.VISIBLE, main.findViewById(R.id.login).getVisibility());
        // When logged in, MyProfile opens its own screen instead of Login.
        click(navRow(main, 1, "MyProfile"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        startedNext(main, ItemThreeFragment.class);
    }

    // ---------------------------------------------------------------- back

    @Test
    public void backTwiceLeaves() {
        MainActivity main = main();
        // The first press only shows the toast.
        main.onBackPressed();
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // A second press soon after closes the screen.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backAfterThreeSecondsCountsAsAFirstPress() throws Exception {
        MainActivity main = main();
        main.onBackPressed();
        // 3.1 seconds passes the three-second window, so the next press counts as a first one
        // again.
        Thread.sleep(3100); // MainActivity reads System.currentTimeMillis(), which Robolectric's clock does not move
        ShadowToast.reset();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Press again to exit", ShadowToast.getTextOfLatestToast());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** MainActivity with its config (states and LGAs) loaded. */
    private static MainActivity main() {
        MainActivity main = open(MainActivity.class);
        awaitCalls();
        return main;
    }

    /**
     * Counts every ProgressDialog shown so far, closed or not, so the number only grows and a
     * difference is a count of calls.
     */
    private static int progressDialogs() {
        int n = 0;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog instanceof ProgressDialog) n++;
        return n;
    }

    /** Types the key and waits for the search its pause sends. */
    private static RecyclerView search(MainActivity main, String key) {
        // Counts before typing so the wait ends only when the delayed search has shown a new
        // dialog.
        int calls = progressDialogs();
        type(main, R.id.search_txt, key);
        waitFor(() -> progressDialogs() > calls);
        return awaitSearch(main);
    }

    private static RecyclerView awaitSearch(MainActivity main) {
        awaitCalls();
        return main.findViewById(R.id.search_result);
    }

    /** Scrolls the list to the row (binding it, as a user scrolling does) and returns it. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and idling lay out the row; findViewHolderForAdapterPosition gives null for a
        // row that is not laid out, which throws here.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static Drawable badge(View row) {
        return ((ImageView) row.findViewById(R.id.first_letter_back)).getDrawable();
    }

    private static int badgeColor(View row) {
        // The cast fails if the badge is not a TextDrawable.
        return ((TextDrawable) badge(row)).getPaint().getColor();
    }

    /** The text the badge draws. */
    private static String badgeLetter(View row) {
        StringBuilder drawn = new StringBuilder();
        Drawable badge = badge(row);
        // Bounds are set so the drawable draws at a fixed size.
        badge.setBounds(0, 0, 40, 40);
        // The Canvas subclass records the strings passed to drawText instead of pixels, in the
        // order drawn.
        badge.draw(new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.append(text);
            }
        });
        return drawn.toString();
    }

    private static Dialog openFilter(MainActivity main) {
        click(main, R.id.fab);
        // The filter is the latest dialog; idling lets its chip lists bind.
        Dialog filter = ShadowDialog.getLatestDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Filter", ((TextView) filter.findViewById(R.id.tool_txt)).getText().toString());
        return filter;
    }

    private static List<View> chips(Dialog filter, int listId) {
        RecyclerView list = filter.findViewById(listId);
        List<View> chips = new ArrayList<>();
        // Using row() for each index binds every chip, including ones off-screen.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) chips.add(row(list, i));
        return chips;
    }

    private static View chip(Dialog filter, int listId, String name) {
        for (View chip : chips(filter, listId)) if (text(chip, R.id.filter_content).equals(name)) return chip;
        // The AssertionError names the missing chip.
        throw new AssertionError("no chip " + name);
    }

    private static List<String> chipNames(Dialog filter, int listId) {
        List<String> names = new ArrayList<>();
        for (View chip : chips(filter, listId)) names.add(text(chip, R.id.filter_content));
        return names;
    }

    private static List<String> checkedChips(Dialog filter, int listId) {
        List<String> names = new ArrayList<>();
        for (View chip : chips(filter, listId))
            if (((CheckBox) chip.findViewById(R.id.checkbox)).isChecked()) names.add(text(chip, R.id.filter_content));
        return names;
    }

    private static String withPlan(JSONObject user) throws Exception {
        return withPlan(user.getString("userId"));
    }

    private static String withPlan(String userId) throws Exception {
        // Subscribes the user to plan_free with fixed billing details and requires a success
        // status.
        assertEquals("success", post("plan_subscription", "UserId", userId, "PlanId", "plan_free",
                "BillingName", "Ada Obi", "BillingEmail", "ada@example.com", "BillingPhone", "07012345678",
                "BillingAddress", "1 Marina", "BillingCity", "Lagos", "BillingState", "Lagos").getString("status"));
        return userId;
    }

    private static void unlock(RecyclerView list, int position) {
        click(row(list, position).findViewById(R.id.unlock));
        awaitCalls();
    }

    private static JSONArray unlocked(String userId) throws Exception {
        // contactsAll lists the contacts the server has recorded as unlocked for the user.
        return post("get_unlocked_contact_list", "UserId", userId).getJSONArray("contactsAll");
    }

    private static View navRow(MainActivity main, int position, String title) {
        View row = row(main.findViewById(R.id.navigation_recycler), position);
        // Checking the title catches a reordered menu; the returned item view is the one that
        // takes clicks.
        assertEquals(title, text(row, R.id.nav_menu_title));
        return row.findViewById(R.id.nav_menu_item);
    }
}
