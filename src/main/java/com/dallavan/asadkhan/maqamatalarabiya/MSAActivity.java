/*
 * Forms the shared base for the maqam screens: it binds seven rows of play buttons, repeat
 * buttons, captions and images from a layout chosen by the subclass, and holds the one MediaPlayer
 * they all use. Subclasses call the two-argument onCreate, which sets the layout and binds every
 * field before the subclass touches them. The navigation buttons and lifecycle methods stop
 * playback; onStop also resets every row's icons, and onDestroy releases the player.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

public class  MSAActivity extends Activity
{

	ImageButton b1, b2, b3, b4, b5, b6, b7;
	ImageButton r1, r2, r3, r4, r5, r6, r7;
	/**
	 * cur is the play button of the row that last started playback and curloop the last repeat
	 * button switched on; both stay null until the first play or repeat tap.
	 */
	ImageButton cur = null,curloop= null;
	Button Maqamat;
    Button Adjnas;
	Button settings;
	public TextView text1, text2, text3, text4, text5, text6, text7;
	ImageView iv1, iv2, iv3, iv4, iv5, iv6, iv7, iv8;
    /**
     * Starts as a new, unprepared player so the isPlaying checks and release calls have a player
     * to act on before any row has played.
     */
    MediaPlayer mp = new MediaPlayer();


    /**
     * An overload rather than an override of onCreate(Bundle); subclasses must call it so the
     * layout is set and the fields are bound.
     */
    protected void onCreate(Bundle savedInstanceState, int layoutId)
	{
		super.onCreate(savedInstanceState);
        setContentView(layoutId);
        Initialize();
		// setStatusBarColor exists only from API 21 on, hence the version check.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
		{
			Window window = this.getWindow();

			// change the status bar color
			window.setStatusBarColor(Color.BLACK);
		}

	}

	private void Initialize()
	{
		text1 = findViewById(R.id.maqam_text_1);
		text2 = findViewById(R.id.maqam_text_2);
		text3 = findViewById(R.id.maqam_text_3);
		text4 = findViewById(R.id.maqam_text_4);
		text5 = findViewById(R.id.maqam_text_5);
		text6 = findViewById(R.id.maqam_text_6);
		text7 = findViewById(R.id.maqam_text_7);

        iv1 = findViewById(R.id.img1);
		iv2 = findViewById(R.id.img2);
		iv3 = findViewById(R.id.img3);
		iv4 = findViewById(R.id.img4);
		iv5 = findViewById(R.id.img5);
		iv6 = findViewById(R.id.img6);
		iv7 = findViewById(R.id.img7);
		iv8 = findViewById(R.id.img8);

        b1 = findViewById(R.id.btn_play_1);
		b2 = findViewById(R.id.btn_play_2);
		b3 = findViewById(R.id.btn_play_3);
		b4 = findViewById(R.id.btn_play_4);
		b5 = findViewById(R.id.btn_play_5);
		b6 = findViewById(R.id.btn_play_6);
        b7 = findViewById(R.id.btn_play_7);

		r1 = findViewById(R.id.btn_repeat_1);
		r2 = findViewById(R.id.btn_repeat_2);
		r3 = findViewById(R.id.btn_repeat_3);
		r4 = findViewById(R.id.btn_repeat_4);
		r5 = findViewById(R.id.btn_repeat_5);
		r6 = findViewById(R.id.btn_repeat_6);
        r7 = findViewById(R.id.btn_repeat_7);

		Maqamat= findViewById(R.id.btn_maqamat);
		// Stops playback and finishes this screen, returning to the one that started it.
		Maqamat.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mp.isPlaying()) {

					mp.stop();
				}
				finish();
			}
		});

        Adjnas= findViewById(R.id.btn_adjnas);
        Adjnas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// Icons are reset and playback stopped before AboutActivity opens, since this
				// screen stays behind it.
				if(cur!=null)
                cur.setImageResource(R.drawable.play_unchecked);
				if(curloop != null)
					curloop.setImageResource(R.drawable.repeat_uncheked);
				if (mp.isPlaying()) {

                    mp.stop();
                }
                Intent i = new Intent(MSAActivity.this, AboutActivity.class);
                startActivity(i);
            }
        });

		settings= findViewById(R.id.btn_settings);
		settings.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(cur!=null)
					cur.setImageResource(R.drawable.play_unchecked);
				if(curloop != null)
					curloop.setImageResource(R.drawable.repeat_uncheked);
				if (mp.isPlaying())
					mp.stop();

			Intent i = new Intent(MSAActivity.this, SettingsActivity.class);
			startActivity(i);
			}
		});

	}


	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
		if (mp.isPlaying())
			mp.stop();
		finish();
	}

	@Override
	protected void onStop()
	{
		// Resets all seven rows, hidden ones included, so the screen shows idle icons when it
		// returns; cur and curloop keep their values.
		super.onStop();
        if (mp.isPlaying())
			mp.stop();
		b1.setImageResource(R.drawable.play_unchecked);
		r1.setImageResource(R.drawable.repeat_uncheked);
		b2.setImageResource(R.drawable.play_unchecked);
		r2.setImageResource(R.drawable.repeat_uncheked);
		b3.setImageResource(R.drawable.play_unchecked);
		r3.setImageResource(R.drawable.repeat_uncheked);
		b4.setImageResource(R.drawable.play_unchecked);
		r4.setImageResource(R.drawable.repeat_uncheked);
		b5.setImageResource(R.drawable.play_unchecked);
		r5.setImageResource(R.drawable.repeat_uncheked);
		b6.setImageResource(R.drawable.play_unchecked);
		r6.setImageResource(R.drawable.repeat_uncheked);
        b7.setImageResource(R.drawable.play_unchecked);
        r7.setImageResource(R.drawable.repeat_uncheked);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases whichever player mp holds at the end, which is the initial one if no row ever
		// played.
		mp.release();
	}

	public static float pxFromDp(final Context context, final float dp)
	{
		// Converts dp to pixels by the screen density; for example, 16 dp at density 2.0 gives 32
		// px.
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
