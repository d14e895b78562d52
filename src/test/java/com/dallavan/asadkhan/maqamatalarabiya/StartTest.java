/*
 * Resolves the launcher intent through the package manager and builds whichever activity the
 * manifest names. It then checks that this is MainActivity showing all twelve labelled buttons:
 * nine maqam buttons and three tabs.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the launcher intent, resolved from the manifest as Android resolves it, opens the
 * home screen with its nine maqam buttons and its three tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensHomeScreen() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Null here means the manifest declares no activity for the main launcher intent in this
        // package.
        ResolveInfo info = context.getPackageManager().resolveActivity(launch, 0);
        assertNotNull("no launcher activity in the manifest", info);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);

        // The class is loaded by the name the manifest gives, so the test follows the manifest
        // instead of assuming MainActivity before the equality check below.
        Class<? extends Activity> launcher =
                Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertEquals(MainActivity.class, activity.getClass());
        int[] buttons = {R.id.btn_ajam, R.id.btn_bayat, R.id.btn_hijaz, R.id.btn_kurd,
                R.id.btn_nahawand, R.id.btn_nawa, R.id.btn_rast, R.id.btn_saba, R.id.btn_sikah,
                R.id.btn_maqamat, R.id.btn_adjnas, R.id.btn_settings};
        for (int id : buttons) {
            Button button = activity.findViewById(id);
            // isShown requires the button and all its ancestors to be visible, so a hidden
            // container fails the check too.
            assertTrue(button.getResources().getResourceEntryName(id) + " not shown",
                    button.isShown() && button.getText().length() > 0);
        }
        System.out.println("Started " + activity.getLocalClassName() + " from the launcher");
    }
}
