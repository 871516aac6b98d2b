/*
 * Opens screens that the app reaches only by intent, either through the open helper or through
 * Robolectric.buildActivity with the extras each one reads, and checks that each shows its
 * content. The checks cover a sweep over every activity declared in the manifest, the
 * notifications empty state, the four lists of the detailed profile, the text of the share intent,
 * search results served by the stub server, and how the two WebView screens handle links and the
 * back key. The tests share no state. The two that need server data wait on awaitCalls or waitFor
 * before they assert.
 */
package com.valtevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valtevik.activity.detailedprofile.DetailedProfileActivity;
import com.valtevik.activity.paymentgateway.PaymentActivity;
import com.valtevik.activity.searchdetail.SearchResultDetail;
import com.valtevik.activity.webview.WebViewActivity;
import com.valtevik.fragment.item1.ItemOneFragment;
import com.valtevik.fragment.item2.ItemTwoFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

/** Screens the code starts only by intent: each opens with its content. */
public class ScreensTest extends AppTest {

    @Test
    public void everyActivityInTheManifestOpens() throws Exception {
        // GET_ACTIVITIES lists the activities declared in the app's own manifest. Each is built
        // with setup(), which runs it through create, start and resume with no intent extras. So
        // this catches any screen that throws or finishes itself when opened without its data, and
        // the assertion message names that class.
        for (ActivityInfo info : context().getPackageManager().getPackageInfo(context().getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            Activity screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class)).setup().get();
            assertFalse(info.name, screen.isFinishing());
        }
    }

    @Test
    public void notificationsShowTheBell() {
        ItemTwoFragment screen = open(ItemTwoFragment.class);
        assertEquals("Notification", text(screen, R.id.tool_txt));
        ImageView bell = screen.findViewById(R.id.notify_empty);
        // waitFor is the check here: the test fails unless the empty-state image gets a drawable.
        waitFor(() -> bell.getDrawable() != null);
    }

    @Test
    public void detailedProfileFillsItsFourLists() {
        DetailedProfileActivity screen = open(DetailedProfileActivity.class);
        // Idling the main looper runs the posted layout work. Without it, the RecyclerViews could
        // report an adapter count but have no children yet.
        shadowOf(Looper.getMainLooper()).idle();
        // Each of the four lists is expected to hold exactly four items and to have laid out at
        // least one row.
        int[] lists = {R.id.education_rv, R.id.experience_rv, R.id.skills_rv, R.id.social_media_rv};
        for (int id : lists) {
            RecyclerView list = screen.findViewById(id);
            assertEquals(4, list.getAdapter().getItemCount());
            assertTrue(list.getChildCount() > 0);
        }
        // The first rows of the education and experience lists are checked against the screen's
        // fixed sample content.
        View education = ((RecyclerView) screen.findViewById(R.id.education_rv)).getChildAt(0);
        assertEquals("PG Degree - System Engineering", ((TextView) education.findViewById(R.id.degree_txt)).getText().toString());
        assertEquals("Simon Fraser University", ((TextView) education.findViewById(R.id.college_txt)).getText().toString());
        View job = ((RecyclerView) screen.findViewById(R.id.experience_rv)).getChildAt(0);
        assertEquals("Acme Software Co", ((TextView) job.findViewById(R.id.company_name_txt)).getText().toString());
    }

    @Test
    public void searchDetailSharesItsText() {
        SearchResultDetail screen = open(SearchResultDetail.class);
        click(screen, R.id.share_img);
        Intent share = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The expected text is built from the screen's own views, so it does not depend on the
        // values shown. It pairs each label with the view the shared message uses and keeps the
        // exact spacing: " \n" after the first three values and "\n" before Gender. assertEquals
        // compares the whole string, so that spacing must match.
        assertEquals("Name : " + text(screen, R.id.name_txt) + " \nState : " + text(screen, R.id.email_txt)
                        + " \nLGA : " + text(screen, R.id.gender_txt) + "\nGender : " + text(screen, R.id.lga_txt),
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void searchScreenShowsResultsForATypedKey() {
        ItemOneFragment screen = open(ItemOneFragment.class);
        // Startup calls finish before the key is typed, so the rows waited for below come from the
        // search.
        awaitCalls();
        type(screen, R.id.search_txt, "okafor");
        RecyclerView results = screen.findViewById(R.id.search_result);
        waitFor(() -> results.getAdapter() != null && results.getChildCount() > 0);
        assertEquals(View.VISIBLE, results.getVisibility());
        // In the stub server's data, exactly one user matches "okafor".
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals("Chiamaka Okafor", ((TextView) results.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void infoWebViewKeepsLinksInside() {
        // WebViewActivity loads the address it finds in its "Url" extra.
        Intent intent = new Intent(context(), WebViewActivity.class).putExtra("Url", "https://directory-app.example/m/faqs");
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webview);
        assertEquals("https://directory-app.example/m/faqs", shadowOf(web).getLastLoadedUrl());
        // false: no app takes the link, the WebView itself loads it
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://directory-app.example/m/about-us"));
        // Following a link starts no other activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void paymentWebViewKeepsLinksInsideAndBackGoesBackInItsHistory() {
        // The payment screen reads "paymentUrl" and loads a page from the stub server.
        String page = server.baseUrl() + "mpayment/p1";
        Intent intent = new Intent(context(), PaymentActivity.class).putExtra("paymentUrl", page);
        PaymentActivity screen = Robolectric.buildActivity(PaymentActivity.class, intent).setup().get();
        WebView web = screen.findViewById(R.id.webview_payment);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(page, shadow.getLastLoadedUrl());
        String link = server.baseUrl() + "m-pay-failed?payment=p1";
        // Unlike the info screen, the payment client returns true and loads the link itself. So
        // the last loaded URL becomes the link, and no other app is started.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, shadow.getLastLoadedUrl());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // With history available, back calls goBack once and the screen stays open. Without
        // history, back falls through to finishing, and the goBack count stays at 1.
        shadow.setCanGoBack(true);
        screen.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(screen.isFinishing());
        shadow.setCanGoBack(false);
        screen.onBackPressed();
        assertEquals(1, shadow.getGoBackInvocations());
        assertTrue(screen.isFinishing());
    }
}
