/*
 * Builds one maqam page on a shared layout whose id is passed to the superclass. It hides the rows
 * it does not use, fixes the height of three images, loads five pictures with Glide and labels
 * four rows. Each play button bN plays one raw clip through the inherited player mp. The field cur
 * records which button owns the player, and curloop records the loop button most recently switched
 * on. A second tap on the playing button stops it, while a tap on another button stops, releases
 * and replaces the player. Each loop button rN is wired only when its clip starts and acts only
 * while its play button is cur.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

/**
 * The activity itself listens to the play buttons; loop buttons get their own anonymous listeners
 * inside onClick.
 */
public class Nahawand extends MSAActivity implements View.OnClickListener{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two-argument onCreate is a superclass overload that receives the layout id.
        // Everything below uses inherited view fields such as iv1, b1 and text1, and only after
        // this call.
        super.onCreate(savedInstanceState, R.layout.corresponding_layout );
        ImageView title_iv = findViewById(R.id.iv_title);
        title_iv.setImageResource(R.drawable.nahawand_title);
        Initialize();

        // b2 is registered even though Initialize set it to GONE, so a touch cannot reach it while
        // it stays hidden.
        AddonclickListeners();


        // Each Glide request decodes and scales its drawable asynchronously and is tied to this
        // activity's lifecycle, so it stops if the activity is destroyed.
        Glide.with(this).load(R.drawable.nahawand1).into(iv1);
        Glide.with(this).load(R.drawable.nahawand2).into(iv2);
        Glide.with(this).load(R.drawable.nahawand3).into(iv3);
        Glide.with(this).load(R.drawable.nahawand4).into(iv4);
        Glide.with(this).load(R.drawable.nahawand5).into(iv5);

        // The runs of spaces push the Latin name away from the Arabic name on a single line.
        // text5, the longest label, uses 13 sp against 16 sp for the others.
        text1.setText("Nahawand                     نهوند");
        text1.setTextSize(COMPLEX_UNIT_SP,16);
        text3.setText("Farahfaza                  فرحفزا");
        text3.setTextSize(COMPLEX_UNIT_SP,16);
        text4.setText("Ushaq Masri       عشاق مصري");
        text4.setTextSize(COMPLEX_UNIT_SP,16);
        text5.setText("Nahawand Murassah         نهوند مرصع");
        text5.setTextSize(COMPLEX_UNIT_SP,13);

    }

    /**
     * Registers b1 to b6; each rN loop button receives its listener later, inside onClick, when
     * its clip first starts.
     */
    private void AddonclickListeners() {
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        b4.setOnClickListener(this);
        b5.setOnClickListener(this);
        b6.setOnClickListener(this);

    }

    /**
     * iv1, iv2 and iv5 get heights from pxFromDp with 150, and the (int) cast drops any fractional
     * part of the returned value.
     */
    private void Initialize() {
        iv1.getLayoutParams().height = (int) pxFromDp(getApplicationContext(),150);
        // Changing the height on the existing params object does not schedule a layout pass by
        // itself, so requestLayout is needed for the new height to apply.
        iv1.requestLayout();
        iv2.getLayoutParams().height = (int) pxFromDp(getApplicationContext(),150);
        iv2.requestLayout();
        iv5.getLayoutParams().height = (int) pxFromDp(getApplicationContext(),150);
        iv5.requestLayout();
        // GONE hides b2, r2 and text2 and also frees their space. layout2 loses its padding, and
        // layout6 and layout7 are removed from the layout flow entirely.
        b2.setVisibility(View.GONE);
        r2.setVisibility(View.GONE);
        text2.setVisibility(View.GONE);
        RelativeLayout layout2 = findViewById(R.id.layout2);
        layout2.setPadding(0,0,0,0);

        RelativeLayout layout6 = findViewById(R.id.layout6);
        layout6.setVisibility(View.GONE);

        RelativeLayout layout7 = findViewById(R.id.layout7);
        layout7.setVisibility(View.GONE);



    }

    @Override
    public void onClick(View v) {
        // Every branch runs the same state machine, shown here with b1. First tap: the clip plays
        // and cur becomes b1. Second tap while playing: playback stops, but cur stays b1. Third
        // tap: isPlaying is now false, so the else path releases the player, builds a new one and
        // starts the clip from the beginning.
        if(v == b1)
        {
            // Stop path: the stopped player is kept until the next start replaces it. Only the
            // loop icon is reset; the player's looping flag is left as it is.
            if(mp.isPlaying()&& cur==b1)
            {
                mp.stop();
                b1.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else
            {
                // Switch path, also taken after a clip ends on its own because isPlaying is then
                // false. It stops whatever is playing and resets the previous play and loop icons
                // before this button claims the player.
                if(mp.isPlaying())mp.stop();
                if(cur != null)cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
                cur = b1;
                b1.setImageResource(R.drawable.stop);
                // release frees the old player's native resources, and mp is reassigned on the
                // next line so the released object is not touched again. mp must already hold a
                // player before the first tap, or this call throws NullPointerException.
                mp.release();
                // A freshly created player starts with looping off, so loop state from an earlier
                // clip does not carry over.
                mp = MediaPlayer.create(this,R.raw.nahawand_1);
                mp.start();
                // The callback reads the field mp rather than its argument; while looping is on,
                // the icon stays on stop.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())b1.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // The loop handler is attached only after playback has started once, so earlier
                // clicks on r1 are ignored. It toggles looping on whichever player mp holds at the
                // time of the click, while b1 owns it.
                r1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guards against a stale listener: once another button has taken mp,
                        // tapping r1 must not toggle looping on that other clip.
                        if(cur!=b1) return;
                        if(!mp.isLooping())
                        {
                            mp.setLooping(true);
                            r1.setImageResource(R.drawable.repeat);
                            // curloop is set only when looping turns on, so the next stop or
                            // switch resets this icon.
                            curloop = r1;
                        }
                        else
                        {
                            mp.setLooping(false);
                            r1.setImageResource(R.drawable.repeat_uncheked);
                        }



                    }
                });

            }
        }
        else if (v==b2)
        {
            // b2 is GONE after Initialize, so a touch cannot reach this branch while it stays
            // hidden. It would play the hijaz_3 resource with r2 as its loop button.
            if(mp.isPlaying()&& cur==b2)
            {
                mp.stop();
                b2.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else
            {
                if(mp.isPlaying())mp.stop();
                if(cur != null)cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
                cur = b2;
                b2.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this,R.raw.hijaz_3);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())b2.setImageResource(R.drawable.play_unchecked);
                    }
                });
                r2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cur!=b2) return;
                        if(!mp.isLooping())
                        {
                            mp.setLooping(true);
                            r2.setImageResource(R.drawable.repeat);
                            curloop = r2;
                        }
                        else
                        {
                            mp.setLooping(false);
                            r2.setImageResource(R.drawable.repeat_uncheked);

                        }



                    }
                });
            }
        }
        else if (v == b3)
        {
            // Same flow as b1, playing nahawand_3 with r3 as its loop button.
            if(mp.isPlaying()&& cur==b3)
            {
                mp.stop();
                b3.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else
            {
                if(mp.isPlaying())mp.stop();
                if(cur != null)cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
                cur = b3;
                b3.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this,R.raw.nahawand_3);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())b3.setImageResource(R.drawable.play_unchecked);
                    }
                });
                r3.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cur!=b3) return;
                        if(!mp.isLooping())
                        {
                            mp.setLooping(true);
                            r3.setImageResource(R.drawable.repeat);
                            curloop = r3;
                        }
                        else
                        {
                            mp.setLooping(false);
                            r3.setImageResource(R.drawable.repeat_uncheked);
                        }



                    }
                });
            }
        }
        else if(v==b4)
        {
            // Same flow, playing nahawand_4 with r4 as its loop button.
            if(mp.isPlaying()&& cur==b4)
            {
                mp.stop();
                b4.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else
            {
                if(mp.isPlaying())mp.stop();
                if(cur != null)cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
                cur = b4;
                b4.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this,R.raw.nahawand_4);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())b4.setImageResource(R.drawable.play_unchecked);
                    }
                });
                r4.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cur!=b4) return;
                        if(!mp.isLooping())
                        {
                            mp.setLooping(true);
                            r4.setImageResource(R.drawable.repeat);
                            curloop = r4;
                        }
                        else
                        {
                            mp.setLooping(false);
                            r4.setImageResource(R.drawable.repeat_uncheked);
                        }



                    }
                });
            }
        }
        else if(v==b5)
        {
            // Same flow, playing nahawand_5 with r5 as its loop button.
            if(mp.isPlaying()&& cur==b5)
            {
                mp.stop();
                b5.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else
            {
                if(mp.isPlaying())mp.stop();
                if(cur != null)cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
                cur = b5;
                b5.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this,R.raw.nahawand_5);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())b5.setImageResource(R.drawable.play_unchecked);
                    }
                });
                r5.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cur!=b5) return;
                        if(!mp.isLooping())
                        {
                            mp.setLooping(true);
                            r5.setImageResource(R.drawable.repeat);
                            curloop = r5;
                        }
                        else
                        {
                            mp.setLooping(false);
                            r5.setImageResource(R.drawable.repeat_uncheked);
                        }



                    }
                });
            }
        }
        else if(v==b6)
        {
            // Same flow, playing the hijaz_6 resource with r6 as its loop button.
            if(mp.isPlaying()&& cur==b6)
            {
                mp.stop();
                b6.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else
            {
                if(mp.isPlaying())mp.stop();
                if(cur != null)cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
                cur = b6;
                b6.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this,R.raw.hijaz_6);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())b6.setImageResource(R.drawable.play_unchecked);
                    }
                });
                r6.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cur!=b6) return;
                        if(!mp.isLooping())
                        {
                            mp.setLooping(true);
                            r6.setImageResource(R.drawable.repeat);
                            curloop = r6;
                        }
                        else
                        {
                            mp.setLooping(false);
                            r6.setImageResource(R.drawable.repeat_uncheked);
                        }



                    }
                });
            }
        }
        else if(v==b7)
        {
            // Same flow for b7, playing the hijaz_7 resource with r7 as its loop button.
            if(mp.isPlaying()&& cur==b7)
            {
                mp.stop();
                b7.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else
            {
                if(mp.isPlaying())mp.stop();
                if(cur != null)cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)curloop.setImageResource(R.drawable.repeat_uncheked);
                cur = b7;
                b7.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this,R.raw.hijaz_7);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())b7.setImageResource(R.drawable.play_unchecked);
                    }
                });
                r7.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cur!=b7) return;
                        if(!mp.isLooping())
                        {
                            mp.setLooping(true);
                            r7.setImageResource(R.drawable.repeat);
                            curloop = r7;
                        }
                        else
                        {
                            mp.setLooping(false);
                            r7.setImageResource(R.drawable.repeat_uncheked);
                        }



                    }
                });
            }
        }
    }

}
