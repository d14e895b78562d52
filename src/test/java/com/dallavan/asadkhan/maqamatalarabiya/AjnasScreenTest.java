/*
 * Drives the ajnas screen the way a user would: it is reached from the home tab, its eleven
 * pictures must load, and each of its eleven clips is played through Screens.playEachRow. Further
 * checks cover its Info and Maqamat buttons, and show that a pause and stop, or back, leaves no
 * clip running.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.widget.ImageButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The ajnas screen, opened by the Ajnas tab, as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class AjnasScreenTest {

    @Before
    public void setUp() throws Exception {
        // This must run before any activity is built, or the shadow player has no clip length and
        // Glide still holds the previous test's application.
        Screens.prepare();
    }

    @Test
    public void showsItsPicturesAndPlaysEachJins() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_adjnas).performClick();
        // follow fails unless the click started AboutActivity, so this also checks that the Ajnas
        // tab opens this class and no other.
        AboutActivity screen = Screens.follow(home, AboutActivity.class);

        Screens.awaitPictures(screen.ivv1, screen.ivv2, screen.ivv3, screen.ivv4, screen.ivv5,
                screen.ivv6, screen.ivv7, screen.ivv8, screen.ivv9, screen.ivv10, screen.ivv11);
        ImageButton[] plays = {screen.b1, screen.b2, screen.b3, screen.b4, screen.b5, screen.b6,
                screen.b7, screen.b8, screen.b9, screen.b10, screen.b11};
        ImageButton[] repeats = {screen.r1, screen.r2, screen.r3, screen.r4, screen.r5, screen.r6,
                screen.r7, screen.r8, screen.r9, screen.r10, screen.r11};
        // The plays, repeats and clips arrays line up index by index, so the n-th play button must
        // start the n-th clip. Reordering one array without the others breaks the test.
        int[] clips = {R.raw.ajam_djins, R.raw.bayat_djins, R.raw.hijaz_djins, R.raw.kurd_djins,
                R.raw.nawaathar_djins, R.raw.sikah_djins, R.raw.nahawand_djins, R.raw.rast_djins,
                R.raw.saba_djins, R.raw.zamzam_djins, R.raw.mustaar_djins};
        Screens.playEachRow("ajnas: ", () -> screen.mp, plays, repeats, clips);
    }

    @Test
    public void buttonsGoToTheHomeAndInfoScreens() {
        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        Screens.button(screen, "Info").performClick();
        Screens.follow(screen, SettingsActivity.class);

        Screens.button(screen, "Maqamat").performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The home intent must carry FLAG_ACTIVITY_CLEAR_TOP and the screen must finish itself.
        // Going home then drops back to the existing home screen instead of stacking this one
        // under it.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue("Maqamat did not close the screen", screen.isFinishing());
    }

    @Test
    public void leavingOrBackStopsTheClipAndResetsTheButtons() {
        ActivityController<AboutActivity> controller =
                Robolectric.buildActivity(AboutActivity.class).setup();
        AboutActivity leaving = controller.get();
        MediaPlayer player = Screens.playLooping(() -> leaving.mp, leaving.b4, leaving.r4);
        // Pausing and then stopping the controller is how leaving the screen is run. The looping
        // clip must stop, and both buttons must show their idle pictures again.
        controller.pause().stop();
        Screens.assertReset(player, leaving.b4, leaving.r4);

        AboutActivity screen = Robolectric.buildActivity(AboutActivity.class).setup().get();
        player = Screens.playLooping(() -> screen.mp, screen.b9, screen.r9);
        screen.onBackPressed();
        assertFalse(player.isPlaying());
        assertTrue("back did not close the screen", screen.isFinishing());
    }
}
