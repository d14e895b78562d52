/*
 * Runs every maqam screen as a user would, driven by a table of Screen entries, one per home
 * button. Each entry says which class opens, which title image and first label it shows, how many
 * pictures load, and which of its seven rows are visible with which clips. The first test walks
 * that table. The others use Hijaz and Sikah to check that a tab, a pause and stop, or back stops
 * a looping clip and resets its buttons.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.media.MediaPlayer;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

/** The nine maqam screens, opened from their home buttons, shown and played as a user would. */
@RunWith(RobolectricTestRunner.class)
public class MaqamScreensTest {

    /** One screen: its home button, class, title, first label, pictures and playable rows. */
    private static final class Screen {
        final int home;
        final Class<? extends MSAActivity> type;
        final int title;
        final String name;
        /**
         * How many of the eight picture views, counted from the first, must receive a drawable;
         * the views after that are not checked.
         */
        final int pictures;
        /**
         * Row numbers from 1 to 7 that must be visible, in increasing order, because they are
         * compared as a joined string with the rows found on screen.
         */
        final int[] rows;
        /**
         * Holds one clip per entry of rows, in the same order. For example, Hijaz's rows
         * 1,3,4,5,6,7 pair with hijaz_1 and then hijaz_3 through hijaz_7.
         */
        final int[] clips;

        Screen(int home, Class<? extends MSAActivity> type, int title, String name, int pictures,
               int[] rows, int... clips) {
            this.home = home;
            this.type = type;
            this.title = title;
            this.name = name;
            this.pictures = pictures;
            this.rows = rows;
            this.clips = clips;
        }
    }

    /**
     * Each entry's clips must be as many as its rows, since playEachRow indexes clips by position
     * in the play-button array.
     */
    private static final Screen[] SCREENS = {
            new Screen(R.id.btn_ajam, Ajam.class, R.drawable.ajam_title, "Ajam", 5,
                    new int[]{1, 2, 3, 5}, R.raw.ajam_1, R.raw.ajam_2, R.raw.ajam_3, R.raw.ajam_4),
            new Screen(R.id.btn_bayat, Bayat.class, R.drawable.bayat_title, "Bayat", 4,
                    new int[]{1, 2, 3, 4}, R.raw.bayat_1, R.raw.bayat_2, R.raw.bayat_3,
                    R.raw.bayat_4),
            new Screen(R.id.btn_hijaz, Hijaz.class, R.drawable.hijaz_title, "Hijaz", 7,
                    new int[]{1, 3, 4, 5, 6, 7}, R.raw.hijaz_1, R.raw.hijaz_3, R.raw.hijaz_4,
                    R.raw.hijaz_5, R.raw.hijaz_6, R.raw.hijaz_7),
            new Screen(R.id.btn_kurd, Kurd.class, R.drawable.kurd_title, "Kurd", 2,
                    new int[]{1, 2}, R.raw.kurd_1, R.raw.kurdd_2),
            new Screen(R.id.btn_nahawand, Nahawand.class, R.drawable.nahawand_title, "Nahawand", 5,
                    new int[]{1, 3, 4, 5}, R.raw.nahawand_1, R.raw.nahawand_3, R.raw.nahawand_4,
                    R.raw.nahawand_5),
            new Screen(R.id.btn_nawa, Nawathar.class, R.drawable.nawa_athar_title, "Nawa-Athar", 2,
                    new int[]{1, 2}, R.raw.nawa_athar_1, R.raw.nawa_athar_2),
            new Screen(R.id.btn_rast, Rast.class, R.drawable.rast_title, "Rast", 8,
                    new int[]{1, 3, 4, 6, 7}, R.raw.rast_1, R.raw.rast_3, R.raw.rast_4, R.raw.rast_6,
                    R.raw.rast_7),
            new Screen(R.id.btn_saba, Saba.class, R.drawable.saba_title, "Saba", 2,
                    new int[]{1, 2}, R.raw.saba_1, R.raw.saba_2),
            new Screen(R.id.btn_sikah, Sikah.class, R.drawable.sikah_title, "Sikah", 7,
                    new int[]{1, 3, 4, 5, 6, 7}, R.raw.sikah_1, R.raw.sikah_3, R.raw.sikah_4,
                    R.raw.sikah_5, R.raw.sikah_6, R.raw.sikah_7),
    };

    @Before
    public void setUp() throws Exception {
        Screens.prepare();
    }

    @Test
    public void eachScreenShowsItsRowsAndPlaysThem() throws Exception {
        for (Screen screen : SCREENS) {
            // A new home screen for each entry keeps one entry's started intent from being read
            // for the next.
            MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
            home.findViewById(screen.home).performClick();
            MSAActivity activity = Screens.follow(home, screen.type);
            String at = screen.type.getSimpleName() + ": ";

            ImageView title = activity.findViewById(R.id.iv_title);
            assertEquals(at + "title", screen.title, Screens.shown(title));
            assertTrue(at + "label", activity.text1.getText().toString().startsWith(screen.name));
            ImageView[] pictures = {activity.iv1, activity.iv2, activity.iv3, activity.iv4,
                    activity.iv5, activity.iv6, activity.iv7, activity.iv8};
            // Only the first pictures count of views is awaited and checked; for Kurd, with 2,
            // that is the first two picture views.
            ImageView[] loaded = Arrays.copyOf(pictures, screen.pictures);
            Screens.awaitPictures(loaded);
            for (ImageView picture : loaded) {
                assertTrue(at + "picture hidden", picture.isShown());
            }

            ImageButton[] plays = {activity.b1, activity.b2, activity.b3, activity.b4,
                    activity.b5, activity.b6, activity.b7};
            ImageButton[] repeats = {activity.r1, activity.r2, activity.r3, activity.r4,
                    activity.r5, activity.r6, activity.r7};
            TextView[] labels = {activity.text1, activity.text2, activity.text3, activity.text4,
                    activity.text5, activity.text6, activity.text7};
            StringBuilder shown = new StringBuilder();
            // Collects, in order, the numbers of the rows whose play button is shown, and requires
            // each of those rows to have a shown, non-empty label.
            for (int n = 1; n <= 7; n++) {
                if (plays[n - 1].isShown()) {
                    shown.append(n);
                    assertTrue(at + "row " + n + " unlabelled", labels[n - 1].isShown()
                            && labels[n - 1].getText().length() > 0);
                }
            }
            StringBuilder expected = new StringBuilder();
            for (int n : screen.rows) {
                expected.append(n);
            }
            // Joining digits is unambiguous because rows run only from 1 to 7. For Ajam, rows
            // 1,2,3,5 must appear as "1235", so a shown row 4 or a hidden row 5 both fail.
            assertEquals(at + "rows shown", expected.toString(), shown.toString());

            ImageButton[] rowPlays = new ImageButton[screen.rows.length];
            ImageButton[] rowRepeats = new ImageButton[screen.rows.length];
            // Turns row numbers into array indexes by subtracting one, so only the listed rows are
            // played. For example, Rast's rows 1,3,4,6,7 give buttons at indexes 0,2,3,5,6.
            for (int i = 0; i < screen.rows.length; i++) {
                rowPlays[i] = plays[screen.rows[i] - 1];
                rowRepeats[i] = repeats[screen.rows[i] - 1];
            }
            Screens.playEachRow(at, () -> activity.mp, rowPlays, rowRepeats, screen.clips);
        }
    }

    @Test
    public void tabsStopTheClipResetTheButtonsAndNavigate() {
        Hijaz screen = Robolectric.buildActivity(Hijaz.class).setup().get();

        MediaPlayer player = Screens.playLooping(() -> screen.mp, screen.b1, screen.r1);
        // The ajnas tab must stop the looping clip, reset the row's buttons and start the ajnas
        // screen. The same screen is then reused for the next tab.
        screen.findViewById(R.id.btn_adjnas).performClick();
        Screens.assertReset(player, screen.b1, screen.r1);
        Screens.follow(screen, AboutActivity.class);

        player = Screens.playLooping(() -> screen.mp, screen.b3, screen.r3);
        screen.findViewById(R.id.btn_settings).performClick();
        Screens.assertReset(player, screen.b3, screen.r3);
        Screens.follow(screen, SettingsActivity.class);

        screen.b4.performClick();
        // The player is read after the press because playEachRow shows a press can replace it; an
        // earlier reference would check the wrong player.
        player = screen.mp;
        screen.findViewById(R.id.btn_maqamat).performClick();
        assertFalse(player.isPlaying());
        assertTrue("Maqamat did not close the screen", screen.isFinishing());
    }

    @Test
    public void leavingOrBackStopsTheClipAndResetsTheButtons() {
        ActivityController<Sikah> controller = Robolectric.buildActivity(Sikah.class).setup();
        Sikah leaving = controller.get();
        MediaPlayer player = Screens.playLooping(() -> leaving.mp, leaving.b5, leaving.r5);
        // Pausing and then stopping is how leaving the screen is run. The looping clip must stop,
        // and the row must show play and repeat off.
        controller.pause().stop();
        Screens.assertReset(player, leaving.b5, leaving.r5);

        Sikah screen = Robolectric.buildActivity(Sikah.class).setup().get();
        player = Screens.playLooping(() -> screen.mp, screen.b1, screen.r1);
        screen.onBackPressed();
        assertFalse(player.isPlaying());
        assertTrue("back did not close the screen", screen.isFinishing());
    }
}
