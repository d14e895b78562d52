/*
 * Checks the info screen. It is opened from the home tab, and its help picture must load. Each of
 * its four link texts must show its label, carry a URLSpan with the expected address, and open
 * that address when tapped through tap. A second test checks that its Maqamat and Ajnas buttons
 * start the right screens and finish this one.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The info screen, opened by the Settings tab, as a user runs it. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreenTest {

    @Before
    public void setUp() throws Exception {
        Screens.prepare();
    }

    /** Taps the middle of the text's first line, as a finger would. */
    private static void tap(TextView view) {
        Layout layout = view.getLayout();
        // The first line's left and right edges are averaged to find its middle, and padding is
        // added because the layout measures from inside it. For example, a line from 10 to 90 in a
        // view with 8 of left padding is hit at x = 58.
        float x = view.getTotalPaddingLeft() + (layout.getLineLeft(0) + layout.getLineRight(0)) / 2;
        float y = view.getTotalPaddingTop() + (layout.getLineTop(0) + layout.getLineBottom(0)) / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and then an up at the same point is what the text's link handling turns into a
        // click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void showsHelpAndLinksThatOpenTheirAddresses() throws Exception {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_settings).performClick();
        SettingsActivity screen = Screens.follow(home, SettingsActivity.class);
        Screens.awaitPictures((ImageView) screen.findViewById(R.id.help_img));

        // links, labels and addresses are parallel arrays, so the i-th view must show the i-th
        // label and open the i-th address. Each English and Arabic pair shares one address.
        int[] links = {R.id.text_link_youtube, R.id.text_link_youtube_ar,
                R.id.diab_text_link_youtube, R.id.diab_text_link_youtube_ar};
        String[] labels = {"Instagram", "الانستغرام", "City Lights Posters.",
                "سيتي لايتس بوسترز"};
        String[] addresses = {"https://www.instagram.com/sample_academy/",
                "https://www.instagram.com/sample_academy/", "https://www.citylightsposters.com/",
                "https://www.citylightsposters.com/"};
        for (int i = 0; i < links.length; i++) {
            TextView link = screen.findViewById(links[i]);
            assertEquals(labels[i], link.getText().toString().trim());
            // Only the first span is checked, so each link text must hold its address in its first
            // URLSpan.
            URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
            assertEquals(addresses[i], spans[0].getURL());

            tap(link);
            Intent opened = shadowOf(screen).getNextStartedActivity();
            assertEquals(labels[i], Intent.ACTION_VIEW, opened.getAction());
            assertEquals(Uri.parse(addresses[i]), opened.getData());
        }
    }

    @Test
    public void buttonsGoToTheHomeAndAjnasScreensAndClose() {
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Screens.button(screen, "Maqamat").performClick();
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue("Maqamat did not close the screen", screen.isFinishing());

        screen = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Screens.button(screen, "Ajnas").performClick();
        Screens.follow(screen, AboutActivity.class);
        assertTrue("Ajnas did not close the screen", screen.isFinishing());
    }
}
