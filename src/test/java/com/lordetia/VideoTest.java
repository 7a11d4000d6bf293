/*
 * Follows the Physics Videos category to the player activity, building the player from the intent
 * the topic list fired so it sees the same extras. It then checks the title, the shown id, the
 * interstitial, back behavior and the screenshot share.
 */
package com.lordetia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lordetia.fragment.Details.YoutubePlayAct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class VideoTest extends UiTest {

    /** Home, Physics, Videos, the second video: the player started as the topic list starts it. */
    private YoutubePlayAct playSecondVideo() {
        tap(R.id.lay_menu_01);
        tapRow(1);
        assertEquals(Arrays.asList("Laws of motion explained", "Work, energy and power"), rows());
        tapRow(1);
        Intent intent = nextStarted();
        assertEquals(YoutubePlayAct.class.getName(), intent.getComponent().getClassName());
        // Robolectric only records the started intent, so the player has to be built from it
        // explicitly.
        return Robolectric.buildActivity(YoutubePlayAct.class, intent).setup().get();
    }

    private static String text(YoutubePlayAct player, int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    @Test
    public void tappedVideoPlaysUnderItsTitle() {
        YoutubePlayAct player = playSecondVideo();
        assertEquals("Work, energy and power", text(player, R.id.setTitle));
        // The chosen video's id is shown as text in youtube_view, which lets the test confirm that
        // the second video was picked.
        assertEquals("kLm3PqRs8tU", text(player, R.id.youtube_view));

        player.findViewById(R.id.btnshowVideoAdd).performClick();
        idle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Ad", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // Finishing the player leaves the main activity still on the video topic list with its two
        // rows.
        player.onBackPressed();
        assertTrue(player.isFinishing());
        assertEquals(2, rows().size());
    }

    @Test
    public void screenshotOfTheVideoGoesToWhatsApp() {
        YoutubePlayAct player = playSecondVideo();
        player.findViewById(R.id.btnWhatsUpYoutube).performClick();
        // Here the video title takes the place that the note text has in the notes caption.
        assertScreenshotSentToWhatsApp(player,
                string(R.string.app_msg_03) + "\n\nWork, energy and power\n\n" + string(R.string.app_msg_04)
                        + "\n" + string(R.string.app_mnu_00_link) + "com.lordetia");
    }
}
