/*
 * Sets up a help screen: a black status bar where supported, a help image loaded with Glide, and
 * four TextViews that each hold one HTML anchor, in English and Arabic pairs, made tappable.
 * menuClick and aboutClick each finish this activity and start another.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

public class SettingsActivity extends Activity  {


/**
 * Each view and its HTML string are only used inside onCreate.
 */
TextView textView;
String text;
    TextView textView2;
    String text2;
    TextView textView3;
    String text3;
    TextView textView4;
    String text4;


    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        //Defining Status bar color for API level >= Lollipop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = getWindow();
            window.setStatusBarColor(Color.BLACK);
        }
        ImageView img = findViewById(R.id.help_img);
        Glide.with(this).load(R.drawable.help).into(img);
        textView = findViewById(R.id.text_link_youtube);
        // Set the TextView as Hyperlink Text.
        textView.setClickable(true);
        // Without LinkMovementMethod the anchor is drawn as a link, but taps on it do nothing.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        text = "<a href='https://www.instagram.com/sample_academy/'> Instagram</a>";
        // fromHtml turns the anchor into a span carrying the href, which the movement method opens
        // on tap.
        textView.setText(Html.fromHtml(text));
        textView2 = findViewById(R.id.text_link_youtube_ar);
        // Set the TextView as Hyperlink Text.
        textView2.setClickable(true);
        textView2.setMovementMethod(LinkMovementMethod.getInstance());
        text2 = "<a href='https://www.instagram.com/sample_academy/'>الانستغرام</a>";
        textView2.setText(Html.fromHtml(text2));
        textView3 = findViewById(R.id.diab_text_link_youtube);
        textView3.setClickable(true);
        textView3.setMovementMethod(LinkMovementMethod.getInstance());
        text3 = "<a href='https://www.citylightsposters.com/'> City Lights Posters.</a>";
        textView3.setText(Html.fromHtml(text3));
        textView4 = findViewById(R.id.diab_text_link_youtube_ar);
        // Set the TextView as Hyperlink Text.
        textView4.setClickable(true);
        textView4.setMovementMethod(LinkMovementMethod.getInstance());
        text4 = "<a href='https://www.citylightsposters.com/'>سيتي لايتس بوسترز</a>";
        textView4.setText(Html.fromHtml(text4));
    }

    //Intent to start MainActivity
    public void menuClick(View view)
    {
        Intent i = new Intent(this,MainActivity.class);
        // Finishing before startActivity still lets the new activity start; this one is removed
        // from the back stack.
        finish();
        // CLEAR_TOP clears any activities above an existing MainActivity in the task, so the user
        // returns to it instead of stacking a new copy on top.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }
    //Intent to start AboutActivity
    public void aboutClick(View view)
    {
        // Unlike menuClick, no flags are set, so a new AboutActivity is pushed while this one
        // finishes.
        Intent i = new Intent(this,AboutActivity.class);
        finish();
        startActivity(i);
    }

}
