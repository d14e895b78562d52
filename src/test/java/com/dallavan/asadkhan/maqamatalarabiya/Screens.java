package com.dallavan.asadkhan.maqamatalarabiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.Supplier;

/** What the screen tests share: a clip length for the player, and looks at what a user sees. */
final class Screens {
    /** Length of every clip, as a device's decoder would report it. */
    static final int CLIP_MS = 500;

    private Screens() {
    }

    /**
     * Robolectric's player knows a clip only once it is told its length; and each test gets a new
     * application and main looper, while Glide would keep the first ones it saw.
     */
    static void prepare() throws ReflectiveOperationException {
        ShadowMediaPlayer.setMediaInfoProvider(
                source -> new ShadowMediaPlayer.MediaInfo(CLIP_MS, 0));
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
    }

    /** Waits until Glide has drawn into every view, on its threads and then the main one. */
    static void awaitPictures(ImageView... views) throws InterruptedException {
        for (int tries = 0; tries < 500; tries++) {
            shadowOf(Looper.getMainLooper()).idle();
            boolean drawn = true;
            for (ImageView view : views) {
                drawn &= view.getDrawable() != null;
            }
            if (drawn) {
                return;
            }
            Thread.sleep(20);
        }
        for (ImageView view : views) {
            assertNotNull(view.getResources().getResourceEntryName(view.getId()) + " is empty",
                    view.getDrawable());
        }
    }

    /** The drawable resource that an image view shows. */
    static int shown(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** The player is playing the given raw clip. */
    static void assertPlays(String at, MediaPlayer mp, int clip) {
        String name = at + RuntimeEnvironment.getApplication().getResources()
                .getResourceEntryName(clip);
        assertTrue(name + " not playing", mp.isPlaying());
        assertEquals(name, DataSource.toDataSource("android.resource://"
                        + "com.dallavan.asadkhan.maqamatalarabiya/" + clip),
                shadowOf(mp).getDataSource());
    }

    /** Lets the clip that plays now run to its end. */
    static void playToEnd() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CLIP_MS * 2));
    }

    /** The button that carries the given label, as a user finds it. */
    static Button button(Activity activity, String label) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, label,
                View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !(view instanceof Button));
        assertEquals("buttons labelled " + label, 1, found.size());
        return (Button) found.get(0);
    }

    /** Starts the activity that the given one asked for, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /**
     * Plays each row in turn, as a user would: each press starts its clip and shows stop while the
     * one before is released and shows play; the first row's repeat leaves the last row's clip
     * alone; then repeat on the last row loops and unloops, a second press stops it, and a clip
     * that ends by itself shows play again.
     */
    static void playEachRow(String at, Supplier<MediaPlayer> player, ImageButton[] plays,
                            ImageButton[] repeats, int[] clips) {
        for (int i = 0; i < plays.length; i++) {
            MediaPlayer before = player.get();
            plays[i].performClick();
            assertPlays(at, player.get(), clips[i]);
            assertEquals(at + "stop image", R.drawable.stop, shown(plays[i]));
            if (i > 0) {
                assertEquals(at + "earlier clip not released", ShadowMediaPlayer.State.END,
                        shadowOf(before).getState());
                assertEquals(at + "play image", R.drawable.play_unchecked, shown(plays[i - 1]));
            }
        }

        int last = plays.length - 1;
        repeats[0].performClick();
        assertFalse(at + "first row's repeat looped the last row", player.get().isLooping());
        assertEquals(R.drawable.repeat_uncheked, shown(repeats[0]));
        repeats[last].performClick();
        assertTrue(at + "not looping", player.get().isLooping());
        assertEquals(R.drawable.repeat, shown(repeats[last]));
        repeats[last].performClick();
        assertFalse(at + "still looping", player.get().isLooping());
        assertEquals(R.drawable.repeat_uncheked, shown(repeats[last]));

        plays[last].performClick();
        assertFalse(at + "second press did not stop", player.get().isPlaying());
        assertEquals(R.drawable.play_unchecked, shown(plays[last]));

        plays[0].performClick();
        playToEnd();
        assertFalse(at + "clip did not end", player.get().isPlaying());
        assertEquals(at + "play image after end", R.drawable.play_unchecked, shown(plays[0]));
    }

    /** Plays a row with looping on, as a user leaves it before a tab or back is pressed. */
    static MediaPlayer playLooping(Supplier<MediaPlayer> player, ImageButton play,
                                   ImageButton repeat) {
        play.performClick();
        repeat.performClick();
        assertTrue(player.get().isLooping());
        return player.get();
    }

    /** The clip is stopped and its row shows play and repeat off again. */
    static void assertReset(MediaPlayer player, ImageButton play, ImageButton repeat) {
        assertFalse("clip still playing", player.isPlaying());
        assertEquals(R.drawable.play_unchecked, shown(play));
        assertEquals(R.drawable.repeat_uncheked, shown(repeat));
    }
}
