/*
 * Implements a menu screen. onCreate binds twelve buttons from activity_main and registers this
 * activity as their single click listener. It may then show a promotional dialog and, on API 21 or
 * later, blackens the status bar. onClick compares the clicked view by reference with the button
 * fields and starts the activity mapped to it. Either dialog button saves the "don't show again"
 * checkbox into private preferences, and each creation reads that value back to decide whether to
 * show the dialog.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;

public class MainActivity extends Activity implements View.OnClickListener{
    Button ajam , bayat , hijaz, kurd , nahawand , nawathar , rast , saba , sikah, Maqamat,Adjnas;
    /**
     * Kept as a field so both dialog button callbacks can read the checkbox state at the moment
     * they are tapped.
     */
    public CheckBox dontShowAgain;
    Button settings;
    /**
     * Name of the private preferences file holding the "skipMessage" flag that Showdialogue writes
     * and reads.
     */
    public static final String PREFS_NAME = "MyPrefsFile1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Views are looked up before listeners are attached; in the reverse order the
        // setOnClickListener calls would hit null fields and throw NullPointerException.
        InitalizeVariables();
        SetonclickListeners();
        Showdialogue();
        // Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices skip the
        // call and keep the theme's colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.setStatusBarColor(Color.BLACK);
        }



    }
    /**
     * Builds the dialog around the checkbox layout and shows it unless an earlier tap saved the
     * checkbox as ticked. Closing the dialog without a button, such as with Back, calls neither
     * listener and saves nothing, so the dialog appears again on the next creation.
     */
    private void Showdialogue() {
        AlertDialog.Builder adb = new AlertDialog.Builder(this);
        LayoutInflater adbInflater = LayoutInflater.from(this);
        // Inflated with a null parent because the dialog supplies its own container once setView
        // attaches it.
        View eulaLayout = adbInflater.inflate(R.layout.checkbox, null);
        dontShowAgain = eulaLayout.findViewById(R.id.skip);
        adb.setView(eulaLayout);
        adb.setTitle("New App: Arabic Org Rhyhtms");

        // Html.fromHtml turns the br tags into line breaks between the English and Arabic
        // paragraphs.
        adb.setMessage(Html.fromHtml("Prearrange your Arabic rhythms and play along with your Instrument. Our new app provides real time rhythms played with variations. <br />  <br />" +
                "  برمج ايقاعاتك حسب المعزوفة و اعزف على ألتك المفضلة مع تطبيقنا الجديد."));
        adb.setPositiveButton("View in Store", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The flag is stored as the string "checked" or "NOT checked"; only the first
                // suppresses the dialog.
                String checkBoxResult = "NOT checked";
                if (dontShowAgain.isChecked())
                    checkBoxResult = "checked";
                SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("skipMessage", checkBoxResult);
                // commit writes synchronously, so the flag is saved before the store page is
                // launched.
                editor.commit();
                // ACTION_VIEW with a web URL opens in whatever installed app handles it; if none
                // does, startActivity throws ActivityNotFoundException.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.arabicorgrhythms.amvi.arabic_org_rhythms&hl=en"));
                startActivity(intent);
            }
        });
        // Cancel saves the checkbox exactly as the positive button does but launches nothing.
        adb.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String checkBoxResult = "NOT checked";
                if (dontShowAgain.isChecked())
                    checkBoxResult = "checked";
                SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("skipMessage", checkBoxResult);
                editor.commit();
            }
        });
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, MODE_PRIVATE);
        // With no saved value the default "NOT checked" applies, so a first run shows the dialog.
        // The comparison ignores case, so "CHECKED" would suppress it too.
        String skipMessage = settings.getString("skipMessage", "NOT checked");
        if (!skipMessage.equalsIgnoreCase("checked"))
            adb.show();
    }

    private void SetonclickListeners() {
        ajam.setOnClickListener(this);
        bayat.setOnClickListener(this);
        hijaz.setOnClickListener(this);
        kurd.setOnClickListener(this);
        nahawand.setOnClickListener(this);
        nawathar.setOnClickListener(this);
        rast.setOnClickListener(this);
        saba.setOnClickListener(this);
        sikah.setOnClickListener(this);
        Maqamat.setOnClickListener(this);
        Adjnas.setOnClickListener(this);
        settings.setOnClickListener(this);

    }

    private void InitalizeVariables() {
        ajam = findViewById(R.id.btn_ajam);
        bayat = findViewById(R.id.btn_bayat);
        hijaz = findViewById(R.id.btn_hijaz);
        kurd = findViewById(R.id.btn_kurd);
        nahawand = findViewById(R.id.btn_nahawand);
        nawathar = findViewById(R.id.btn_nawa);
        rast = findViewById(R.id.btn_rast);
        saba = findViewById(R.id.btn_saba);
        sikah = findViewById(R.id.btn_sikah);
        Maqamat = findViewById(R.id.btn_maqamat);
        Adjnas = findViewById(R.id.btn_adjnas);
        settings = findViewById(R.id.btn_settings);

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    /**
     * action_settings is consumed by returning true without doing anything; every other item goes
     * to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Views are matched by reference against the button fields, and a view with no branch here,
     * such as Maqamat, does nothing. Each match pushes a new activity on top of this one.
     */
    @Override
    public void onClick(View v) {
        if(v == ajam)
        {
            Intent intent = new Intent(this, Ajam.class);
            startActivity(intent);
        }
        else  if(v == bayat)
        {
            Intent intent = new Intent(this, Bayat.class);
            startActivity(intent);
        }
        else  if(v == hijaz)
        {
            Intent intent = new Intent(this, Hijaz.class);
            startActivity(intent);
        }
        else  if(v == kurd)
        {
            Intent intent = new Intent(this, Kurd.class);
            startActivity(intent);
        }
        else  if(v == nahawand)
        {
            Intent intent = new Intent(this, Nahawand.class);
            startActivity(intent);
        }
        else  if(v == nawathar)
        {
            Intent intent = new Intent(this, Nawathar.class);
            startActivity(intent);
        }
        else  if(v == rast)
        {
            Intent intent = new Intent(this, Rast.class);
            startActivity(intent);
        }
        else  if(v == saba)
        {
            Intent intent = new Intent(this, Saba.class);
            startActivity(intent);
        }
        else  if(v == sikah)
        {
            Intent intent = new Intent(this, Sikah.class);
            startActivity(intent);
        }
        else if(v== Adjnas)
        {
            // Adjnas opens AboutActivity rather than a class of its own name.
            Intent intent = new Intent(this, AboutActivity.class);
            startActivity(intent);
        }
        else if(v== settings)
        {
            Intent intent = new Intent(this, SettingsActivity.class);
            startActivity(intent);
        }

    }
}
