/*
 * Robolectric tests that open the help, about and links pages through the drawer footer and check
 * their titles, page HTML, link handling and the share action. Each test starts on the main screen
 * that setUp enters, and each page is read as the fragment shown in the content frame. Link
 * handling is driven by calling the page WebView's client directly with a URL, after installApp
 * has registered an app for the matching intent. The started intent is then read from the
 * activity's shadow.
 */
package com.alrolio.endocrino;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.alrolio.endocrino.View.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import unnamed.InfoPage;
import unnamed.LinkFragment;
import unnamed.SearchResultsFragment;

/** The help, about and links pages from the drawer footer, sharing the app, mail links. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
    /**
     * The main screen is entered fresh before each test, and both tests and helpers read its
     * package manager, action bar and started activities.
     */
    private MainActivity main;

    /**
     * The server rule is built with true for every test in this class, while LoginTest builds it
     * with false.
     */
    @Rule
    public final TestRule server = AppRun.server(true);

    @Before
    public void setUp() {
        main = AppRun.enterMain();
    }

    private String page(InfoPage page) {
        // Returns the HTML that the page last passed to loadDataWithBaseURL, as recorded by the
        // WebView's shadow, so the assertions check the page source rather than rendered text.
        return Shadows.shadowOf(page.webView).getLastLoadDataWithBaseURL().data;
    }

    /** Lets an app answer this intent, as a mail app or a browser does on a phone. */
    private void installApp(String action, String uri) {
        // The resolver only needs a package name and an activity name to list this entry as a
        // match for the intent.
        ResolveInfo app = new ResolveInfo();
        app.activityInfo = new ActivityInfo();
        app.activityInfo.packageName = "other.app";
        app.activityInfo.name = "other.app.Main";
        // The entry is registered for exactly this action and URI, so only an intent with the same
        // action and data resolves to it.
        Shadows.shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(action, Uri.parse(uri)), app);
        // Drops any activities started before this point, so the next getNextStartedActivity
        // returns the one that the link starts.
        Shadows.shadowOf(main).clearNextStartedActivities();
    }

    @Test
    public void pagesShowShareSendsTheAppAndAMailLinkCarriesTheDevice() {
        // The help page's title and HTML text are checked before its mail link is tried.
        AppRun.footer(main, R.string.help);
        InfoPage help = (InfoPage) AppRun.shown(main, R.id.content_frame);
        assertEquals("Справка", main.getSupportActionBar().getTitle());
        assertTrue(page(help).contains("Эндокринология - справочник для врачей-эндокринологов"));

        installApp(Intent.ACTION_SENDTO, "mailto:mobile@medref.example");
        // Calls the page's WebViewClient as a tap on the mail link would, and expects a SENDTO
        // intent to the same address.
        Shadows.shadowOf(help.webView).getWebViewClient().shouldOverrideUrlLoading(help.webView, "mailto:mobile@medref.example");
        Intent mail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:mobile@medref.example", mail.getDataString());
        // With a bare address the app fills in its own subject, and a body that opens with two
        // blank lines and a separator, followed by the app version and the Android version.
        assertEquals("Сообщение от пользователя Endocrino", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("\n\n---\nВерсия приложения: "));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\nAndroid: "));

        AppRun.footer(main, R.string.about_fragment_title);
        InfoPage about = (InfoPage) AppRun.shown(main, R.id.content_frame);
        assertEquals("О компании", main.getSupportActionBar().getTitle());
        assertTrue(page(about).contains("В России MEDREF представлен компанией АО «Медреф»"));

        AppRun.footer(main, R.string.links);
        LinkFragment links = (LinkFragment) AppRun.shown(main, R.id.content_frame);
        // The links list loads in the background, so the counter and product names are read only
        // after the progress view stops being visible.
        AppRun.waitUntil(() -> links.progress.getVisibility() != View.VISIBLE);
        // The counter reads as current over total, which here is product page one of one.
        assertEquals("1 / 1", links.counter.getText().toString());
        assertTrue(AppRun.visibleText(links.getView()).contains("Метфорин"));
        // The product's picture from the database shows on its page.
        ImageView picture = links.items.get(0).findViewById(R.id.drug_img);
        AppRun.waitUntil(() -> picture.getDrawable() instanceof BitmapDrawable);

        AppRun.footer(main, R.string.share);
        // Share starts a chooser, and the ACTION_SEND intent travels inside the chooser's
        // EXTRA_INTENT.
        Intent chooser = Shadows.shadowOf(main).getNextStartedActivity();
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text ends with the store page for this application id.
        assertEquals("Endocrino — справочник для врачей: https://play.google.com/store/apps/details?id=com.alrolio.endocrino",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void otherLinksAndOtherAddressesAndThePartnersProducts() {
        AppRun.footer(main, R.string.about_fragment_title);
        InfoPage about = (InfoPage) AppRun.shown(main, R.id.content_frame);
        installApp(Intent.ACTION_SENDTO, "mailto:info@medref.example");
        // A subject in the mailto query replaces the app's own subject, and in that case no device
        // text is added to the body.
        Shadows.shadowOf(about.webView).getWebViewClient().shouldOverrideUrlLoading(about.webView, "mailto:info@medref.example?subject=Hi");
        Intent mail = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertNull(mail.getStringExtra(Intent.EXTRA_TEXT));

        installApp(Intent.ACTION_VIEW, "https://www.medref.example");
        // An http link is handed to an app that answers ACTION_VIEW instead of being loaded in the
        // page.
        Shadows.shadowOf(about.webView).getWebViewClient().shouldOverrideUrlLoading(about.webView, "https://www.medref.example");
        assertEquals("https://www.medref.example", Shadows.shadowOf(main).getNextStartedActivity().getDataString());
        // A file URL stays in the WebView: it is loaded there instead of being passed to another
        // app.
        Shadows.shadowOf(about.webView).getWebViewClient().shouldOverrideUrlLoading(about.webView, "file:///page.html");
        assertEquals("file:///page.html", Shadows.shadowOf(about.webView).getLastLoadedUrl());

        AppRun.footer(main, R.string.links);
        LinkFragment links = (LinkFragment) AppRun.shown(main, R.id.content_frame);
        AppRun.waitUntil(() -> links.progress.getVisibility() != View.VISIBLE);
        // The link_all button leads to the search results fragment, and the idle lets that
        // fragment transaction finish before the check.
        links.getView().findViewById(R.id.link_all).performClick();
        AppRun.idle(500);
        assertTrue(AppRun.shown(main, R.id.content_frame) instanceof SearchResultsFragment);
    }
}
