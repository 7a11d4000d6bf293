/*
 * Drives the notes side of the app from the launcher: the Physics and Chemistry tiles, their
 * category and topic lists, stepping through notes, sharing a note and moving back through the
 * screens. The expectations rest on the shipped assets; for example, Physics lists Motion and
 * Videos, and Motion holds the three notes kept in the constants. A static switch set inside a
 * test stays set until UiTest.start resets it before the next test.
 */
package com.lordetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;

import com.lordetia.base.AppSettings;
import com.lordetia.helper.ActionHelper;
import com.lordetia.quiz.QuizState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NotesTest extends UiTest {

    /**
     * These are the full texts of the three Motion notes in list order, because the row checks
     * compare whole strings.
     */
    static final String SPEED = "Speed is the distance covered per unit time: v = s / t.";
    static final String ACCELERATION = "Acceleration is the rate of change of velocity: a = (v - u) / t.";
    static final String NEWTON = "Newton's first law: a body stays at rest or in uniform motion unless a net force acts on it.";

    /** Home, Physics, Motion, the second note. */
    private void openSecondNote() {
        tap(R.id.lay_menu_01);
        tapRow(0);
        // Row indexes are zero-based, so this opens ACCELERATION, the middle note, which leaves
        // room to step both forward and back.
        tapRow(1);
    }

    @Test
    public void physicsTileListsItsCategories() {
        tap(R.id.lay_menu_01);
        assertEquals(Arrays.asList("Motion", "Videos"), rows());
    }

    @Test
    public void physicsTileOpensItsWebPageWhenPhysicsIsOff() {
        // The switch is set after the activity started, so it only changes what the next tap does.
        AppSettings.physicsEnabled = false;
        tap(R.id.lay_menu_01);
        assertEquals(string(R.string.app_mnu_01_link),
                web().getLastLoadedUrl());
    }

    @Test
    public void chemistryTileListsItsCategoriesOrOpensItsWebPage() {
        tap(R.id.lay_menu_02);
        // Chemistry has a single category; its notes are checked only by count and by the first
        // note's prefix.
        assertEquals(Arrays.asList("Atoms"), rows());
        tapRow(0);
        assertEquals(3, rows().size());
        assertTrue(rows().get(0).startsWith("An atom is"));

        // Two presses leave the topic list, then the category list, so the home tile can be tapped
        // again with chemistry switched off.
        pressBack();
        pressBack();
        AppSettings.chemistryEnabled = false;
        tap(R.id.lay_menu_02);
        assertEquals(string(R.string.app_mnu_02_link),
                web().getLastLoadedUrl());
    }

    @Test
    public void categoryListsItsTopics() {
        tap(R.id.lay_menu_01);
        tapRow(0);
        assertEquals(Arrays.asList(SPEED, ACCELERATION, NEWTON), rows());
    }

    @Test
    public void nextAndBackStepThroughTheTopic() {
        openSecondNote();
        assertEquals(ACCELERATION, text(R.id.txtQueIs));
        tap(R.id.btnNext);
        assertEquals(NEWTON, text(R.id.txtQueIs));
        // Reaching the last note does not finish the topic; only pressing Next while on it does.
        assertFalse(QuizState.finished);

        // Past the last note: finished, an interstitial, and the note stays.
        tap(R.id.btnNext);
        assertTrue(QuizState.finished);
        assertEquals(NEWTON, text(R.id.txtQueIs));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        tap(R.id.btnBack);
        assertEquals(ACCELERATION, text(R.id.txtQueIs));
        tap(R.id.btnBack);
        assertEquals(SPEED, text(R.id.txtQueIs));

        // Before the first note: an interstitial, and the note stays.
        tap(R.id.btnBack);
        assertEquals(SPEED, text(R.id.txtQueIs));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The interstitial is shown as an alert dialog whose message is Ad.
        assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void shareSendsTheShownNoteToWhatsApp() {
        openSecondNote();
        tap(R.id.btnNext);
        tap(R.id.btnWhatsUp);
        // Sharing goes through a chooser; the actual send intent is taken out of its EXTRA_INTENT
        // extra.
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        assertEquals(NEWTON, send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void screenshotOfTheNoteGoesToWhatsApp() {
        openSecondNote();
        tap(R.id.btnNext);
        tap(R.id.btnWhatsUpImageShare);
        // The caption is app_msg_03, a blank line, the shown note, a blank line, app_msg_04, a
        // newline, and then the store link with the package name appended.
        assertScreenshotSentToWhatsApp(activity,
                string(R.string.app_msg_03) + "\n\n" + NEWTON + "\n\n" + string(R.string.app_msg_04)
                        + "\n" + string(R.string.app_mnu_00_link) + "com.lordetia");

        // Granted: no request, the screenshot is sent all the same.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The last request is kept so that assertSame can show no new request was made once the
        // permission is held.
        Object request = shadowOf(activity).getLastRequestedPermission();
        tap(R.id.btnWhatsUpImageShare);
        assertSame(request, shadowOf(activity).getLastRequestedPermission());
        assertNotNull(nextStarted());
    }

    @Test
    public void backReturnsScreenByScreenThenLeaves() {
        openSecondNote();
        pressBack();
        // Back goes from the note to its topic list (three rows), then to the category list, then
        // home, and only then does it finish the activity.
        assertEquals(3, rows().size());
        pressBack();
        assertEquals(Arrays.asList("Motion", "Videos"), rows());
        pressBack();
        assertNotNull(activity.findViewById(R.id.lay_menu_01));
        // At home the first back press does not finish the activity; the second one does.
        assertFalse(activity.isFinishing());
        pressBack();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aSelectionIsAVideoCategoryOnlyWhenItsVideoListShips() {
        Application context = RuntimeEnvironment.getApplication();
        // The video flag comes from applySelection probing assets/youtube, not from
        // storeSelection: Videos has a list there and Motion does not.
        ActionHelper.storeSelection("Videos", context);
        ActionHelper.applySelection("Videos", context);
        // A new AppSettings is needed for each check because it reads the preferences only in its
        // constructor.
        assertTrue(new AppSettings(context).isYoutube);
        ActionHelper.storeSelection("Motion", context);
        ActionHelper.applySelection("Motion", context);
        assertFalse(new AppSettings(context).isYoutube);
    }
}
