/*
 * Covers the home tiles that show or open web pages: pages load with a banner, Back walks the web
 * history before leaving, a load error shows an offline notice, and a page screenshot can be
 * shared. It also checks that the Facebook tiles choose between the app link and the page by the
 * installed Facebook version. Finally, it checks the rating prompt that appears after a web tile
 * is tapped.
 */
package com.lordetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.KeyEvent;
import android.view.View;

import com.lordetia.screen.RatingPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;


@RunWith(RobolectricTestRunner.class)
public class WebTest extends UiTest {

    @Test
    public void webTilesLoadTheirPagesWithABanner() {
        tap(R.id.lay_menu_03);
        assertEquals(string(R.string.app_mnu_03_link), web().getLastLoadedUrl());
        // The banner is checked only by its text, Ad.
        assertEquals("Ad", text(R.id.adView));
        pressBack();
        tap(R.id.lay_menu_05);
        assertEquals(string(R.string.app_mnu_05_link), web().getLastLoadedUrl());
        assertEquals("Ad", text(R.id.adView));
    }

    @Test
    public void backKeyGoesBackInTheWebHistoryFirst() {
        tap(R.id.lay_menu_03);
        // The first page finished loading, then links led to a second and a third one.
        web().pushEntryToHistory(string(R.string.app_mnu_03_link));
        web().pushEntryToHistory("https://www.example.com/news/second");
        web().pushEntryToHistory("https://www.example.com/news/third");
        // The back key reaches the web view's key listener, as the framework hands it to the
        // focused view (Robolectric's WebView does not pass it on by itself).
        View.OnKeyListener keys = ReflectionHelpers.getField(
                ReflectionHelpers.getField(webView(), "mListenerInfo"), "mOnKeyListener");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // One press, down and up, goes back one page.
        assertTrue(keys.onKey(webView(), KeyEvent.KEYCODE_BACK, back));
        keys.onKey(webView(), KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // The count stays at one after the ACTION_UP event, so only ACTION_DOWN makes the listener
        // go back.
        assertEquals(1, web().getGoBackInvocations());
        assertTrue(keys.onKey(webView(), KeyEvent.KEYCODE_BACK, back));
        assertEquals(2, web().getGoBackInvocations());
        // At the first page the key goes on to the activity.
        assertFalse(keys.onKey(webView(), KeyEvent.KEYCODE_BACK, back));
        assertNotNull(activity.findViewById(R.id.webPage));
        // Once the listener returns false, the next Back reaches the activity, which leaves the
        // web screen and shows home.
        pressBack();
        assertNull(activity.findViewById(R.id.webPage));
        assertNotNull(activity.findViewById(R.id.lay_menu_03));
    }

    @Test
    public void loadErrorShowsTheOfflineNotice() {
        tap(R.id.lay_menu_03);
        // The error is delivered straight to the page's WebViewClient, and the notice is loaded as
        // data rather than as a URL.
        web().getWebViewClient().onReceivedError(webView(), -2, "net::ERR_INTERNET_DISCONNECTED",
                string(R.string.app_mnu_03_link));
        assertTrue(web().getLastLoadData().data.startsWith("<html><body>Network connectivity is necessory"));
    }

    @Test
    public void screenshotOfThePageGoesToWhatsApp() {
        tap(R.id.lay_menu_03);
        tap(R.id.btnWhatsUp);
        // For a web page, the caption is the store link with the package name, a blank line and
        // app_msg_01; no page text is included.
        assertScreenshotSentToWhatsApp(activity,
                string(R.string.app_mnu_00_link) + "com.lordetia\n\n" + string(R.string.app_msg_01));
    }

    /**
     * Registers a package so that PackageManager lookups for com.facebook.katana return this
     * version code; a later call replaces the earlier one.
     */
    private void installFacebook(int versionCode) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.facebook.katana";
        info.versionCode = versionCode;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    /**
     * Taps a tile that leaves the app and returns the data URI of the VIEW intent it started.
     */
    private String opened(int tile) {
        tap(tile);
        Intent intent = nextStarted();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void facebookTilesOpenTheAppOrThePage() {
        assertEquals(string(R.string.app_mnu_04_link), opened(R.id.lay_menu_04));
        assertEquals(string(R.string.app_mnu_06_link), opened(R.id.lay_menu_06));
        installFacebook(3002849);
        assertEquals(string(R.string.app_mnu_07_link), opened(R.id.lay_menu_04));
        installFacebook(3002850);
        assertEquals("fb://facewebmodal/f?href=" + string(R.string.app_mnu_06_link), opened(R.id.lay_menu_06));
    }

    @Test
    public void ratingPromptYesOpensTheStoreAndNoClearsIt() {
        tap(R.id.lay_menu_03);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Yes sets the static RatingPrefs.rated and starts a VIEW intent for this package's store
        // link.
        assertTrue(RatingPrefs.rated);
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(string(R.string.app_mnu_00_link) + "com.lordetia", store.getDataString());

        pressBack();
        tap(R.id.lay_menu_05);
        prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        // The prompt appears again on the next web tile even after Yes, and No sets rated back to
        // false.
        assertFalse(RatingPrefs.rated);
    }
}
