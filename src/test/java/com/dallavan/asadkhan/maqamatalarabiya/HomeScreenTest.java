/*
 * Runs the home screen and its promo dialog. launch builds a fresh MainActivity and returns the
 * dialog only while it shows, skipMessage reads what a dialog button stored in the shared
 * preferences, and idle runs what that click posted to the main looper. The tests cover the
 * dialog's text, the skip choice and its effect on the next launch, the store link, and where each
 * home button and the options menu lead.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

/** The home screen and its promo dialog, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private static AlertDialog launch() {
        // The shadow keeps the last dialog across builds, so it is cleared first; otherwise a
        // launch that shows no dialog would still return the earlier one.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Null means no dialog appeared or it was already dismissed, which is how callers learn
        // whether the stored skip choice took effect.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Runs what the click posted: a dialog button acts through the main looper. */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String skipMessage() {
        return RuntimeEnvironment.getApplication()
                .getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE)
                .getString("skipMessage", null);
    }

    @Test
    public void dialogShowsOnLaunchWithItsMessageAndSkipBox() {
        AlertDialog dialog = launch();
        assertNotNull("no dialog on a fresh launch", dialog);
        assertEquals("New App: Arabic Org Rhyhtms", shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().startsWith("Prearrange your"));
        CheckBox skip = dialog.findViewById(R.id.skip);
        assertTrue(skip.isShown());
    }

    @Test
    public void eachDialogButtonStoresTheBoxAndTheNextLaunchObeysIt() {
        int[] buttons = {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_POSITIVE};
        // Covers two buttons times two box states. For example, the negative button with the box
        // ticked must store "checked", and the next launch must then show no dialog.
        for (int button : buttons) {
            for (boolean ticked : new boolean[]{true, false}) {
                AlertDialog dialog = launch();
                assertNotNull("dialog did not come back", dialog);
                ((CheckBox) dialog.findViewById(R.id.skip)).setChecked(ticked);
                dialog.getButton(button).performClick();
                // The preference checks below depend on the click's posted work having run first.
                idle();
                assertEquals(ticked ? "checked" : "NOT checked", skipMessage());
                assertEquals("dialog after " + skipMessage(), !ticked, launch() != null);
                // Clear the choice so that the next case starts from a dialog.
                RuntimeEnvironment.getApplication()
                        .getSharedPreferences(MainActivity.PREFS_NAME, Context.MODE_PRIVATE)
                        .edit().clear().commit();
            }
        }
    }

    @Test
    public void viewInStoreOpensTheStorePage() {
        ShadowAlertDialog.reset();
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The view intent checked below must come from the dialog's positive button, since nothing
        // else on the home screen is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
                .performClick();
        idle();
        Intent store = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(Uri.parse("https://play.google.com/store/apps/details"
                + "?id=com.arabicorgrhythms.amvi.arabic_org_rhythms&hl=en"), store.getData());
    }

    @Test
    public void eachButtonOpensItsScreen() {
        Activity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] buttons = {R.id.btn_ajam, R.id.btn_bayat, R.id.btn_hijaz, R.id.btn_kurd,
                R.id.btn_nahawand, R.id.btn_nawa, R.id.btn_rast, R.id.btn_saba, R.id.btn_sikah,
                R.id.btn_adjnas, R.id.btn_settings};
        Class<?>[] screens = {Ajam.class, Bayat.class, Hijaz.class, Kurd.class, Nahawand.class,
                Nawathar.class, Rast.class, Saba.class, Sikah.class, AboutActivity.class,
                SettingsActivity.class};
        // buttons and screens are parallel arrays, so the i-th button must start the i-th class.
        // Each intent is taken off the queue, so the next pass reads its own.
        for (int i = 0; i < buttons.length; i++) {
            home.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
        }
        home.findViewById(R.id.btn_maqamat).performClick();
        // The Maqamat tab on the home screen starts nothing, so the queue of started intents must
        // stay empty.
        assertNull("Maqamat is this screen", shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void optionsMenuHoldsSettings() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The window hands the activity its menu this way; the shadow keeps none, since
        // onCreateOptionsMenu does not call super.
        Menu menu = new RoboMenu(home);
        // onCreateOptionsMenu must return true for the menu to be shown, and selecting Settings
        // must report it handled by returning true.
        assertTrue(home.onCreateOptionsMenu(menu));
        MenuItem settings = menu.findItem(R.id.action_settings);
        assertNotNull(settings);
        assertTrue(home.onOptionsItemSelected(settings));
    }
}
