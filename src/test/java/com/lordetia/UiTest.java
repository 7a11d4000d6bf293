/*
 * Base class for the UI tests: it resets the static switches, launches MainActivity as a user
 * would, and offers helpers that tap views, read texts and list rows, press Back and inspect
 * started intents. Each helper that triggers work runs the main looper until idle, so posted
 * fragment changes and clicks have taken effect before the next assertion.
 */
package com.lordetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordetia.activity.MainActivity;
import com.lordetia.base.AppSettings;
import com.lordetia.quiz.QuizState;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Starts the app from its launcher and taps through it as a user would. */
abstract class UiTest {

    MainActivity activity;

    @Before
    public void start() {
        // Statics survive from one test to the next in the same process, so they are reset before
        // the activity starts.
        AppSettings.physicsEnabled = true;
        AppSettings.chemistryEnabled = true;
        QuizState.finished = false;
        activity = Robolectric.setupActivity(MainActivity.class);
    }

    void tap(int id) {
        activity.findViewById(id).performClick();
        // Runs the posted tasks so the click's effects are visible to the next assertion.
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    String string(int id) {
        return activity.getString(id);
    }

    WebView webView() {
        return activity.findViewById(R.id.webPage);
    }

    /** The shown web page. */
    ShadowWebView web() {
        return shadowOf(webView());
    }

    /** The shown list, its rows laid out. */
    private ListView list() {
        ListView list = activity.findViewById(R.id.topic_list_view);
        // Robolectric does not lay out list rows by itself; populateItems creates the child views
        // so that getChildAt can find them.
        shadowOf(list).populateItems();
        return list;
    }

    /** The texts of the shown list's rows. */
    List<String> rows() {
        ListView list = list();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row is expected to carry its text in txtDate, whether it shows a category, a
            // note or a video title.
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.txtDate)).getText().toString());
        }
        return texts;
    }

    void tapRow(int index) {
        // The click goes to laySearchList inside the row, not to the ListView's own item click.
        list().getChildAt(index).findViewById(R.id.laySearchList).performClick();
        idle();
    }

    void pressBack() {
        // Sends a full down and up pair, as a real key press would, then idles so that any
        // fragment pop completes.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    /**
     * The current screen asked to store its screenshot; once the user grants that, the screenshot
     * is written to screenshot1.png and its file URI is sent to WhatsApp with caption.
     */
    static void assertScreenshotSentToWhatsApp(Activity shown, String caption) {
        ShadowActivity.PermissionsRequest request = shadowOf(shown).getLastRequestedPermission();
        // Only the first requested permission is checked.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        File file = new File(Environment.getExternalStorageDirectory(), "screenshot1.png");
        // Nothing is written or sent before the user answers: the last thing started is the request.
        assertFalse(file.exists());
        assertNotEquals(Intent.ACTION_SEND, shadowOf(shown).getNextStartedActivity().getAction());
        // Granting the permission in the shadow is not enough; the result callback also has to be
        // delivered by hand, as the framework would do after the dialog.
        shadowOf(shown.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shown.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        assertTrue(file.length() > 0);
        Intent send = shadowOf(shown).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(caption, send.getStringExtra(Intent.EXTRA_TEXT));
        // The file is removed so that the exists check holds again in later tests.
        file.delete();
    }

    Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
