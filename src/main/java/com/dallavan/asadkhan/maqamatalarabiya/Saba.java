/*
 * Runs a screen titled with the saba_title image that plays up to four audio clips, one at a time,
 * through the shared MediaPlayer field mp. onCreate fills two images and two captions, hides rows
 * 3 to 7, and registers this activity as the click listener of b1 to b6. In onClick, each of b1 to
 * b4 either stops its own clip or starts it, with the field cur naming the play button that owns
 * mp and curloop naming the last repeat button switched on. Starting a clip stops and releases the
 * old player, resets the icons of the former owner and loop button, creates a new player, and
 * binds a completion listener and a repeat handler to it.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

public class Saba extends MSAActivity implements View.OnClickListener
{
@Override
protected void onCreate(Bundle savedInstanceState)
{
// Hands the layout to the base class; the lookups below, and the b, r, iv and text fields they
// use, rely on that layout being in place first.
super.onCreate(savedInstanceState,R.layout.corresponding_layout);
ImageView title = findViewById(R.id.iv_title);
title.setImageResource(R.drawable.saba_title);
    Initialize();
    AddonclickListeners();
    Glide.with(this).load(R.drawable.saba1).into(iv1);
    Glide.with(this).load(R.drawable.saba2).into(iv2);
    
    // The run of spaces pushes the Latin name and the Arabic name apart inside a single TextView.
    text1.setText("Saba                    صبا");
    text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
    text2.setText("Saba Zamzam         صبا زمزم");
    text2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
}
private void AddonclickListeners()
{
    b1.setOnClickListener(this);
    b2.setOnClickListener(this);
    b3.setOnClickListener(this);
    b4.setOnClickListener(this);
    b5.setOnClickListener(this);
    b6.setOnClickListener(this);
    
}
/**
 * Only the first two rows are used on this screen, so rows 3 to 7 and their captions are hidden;
 * the layouts are looked up locally because no field keeps them.
 */
private void Initialize()
{
    RelativeLayout layout3 = findViewById(R.id.layout3);
    layout3.setVisibility(View.GONE);
    RelativeLayout layout4 = findViewById(R.id.layout4);
    layout4.setVisibility(View.GONE);
    RelativeLayout layout5 = findViewById(R.id.layout5);
    layout5.setVisibility(View.GONE);
    RelativeLayout layout6 = findViewById(R.id.layout6);
    layout6.setVisibility(View.GONE);
    RelativeLayout layout7 = findViewById(R.id.layout7);
    layout7.setVisibility(View.GONE);
     text3.setVisibility(View.GONE);
     text4.setVisibility(View.GONE);
     text5.setVisibility(View.GONE);
     text6.setVisibility(View.GONE);
     text7.setVisibility(View.GONE);
     }
    @Override
    public  void onClick(View v)
    {
// Buttons are matched by reference against the fields, so v must be the very view stored in b1.
if(v==b1)
{
    // A second press on the button whose clip is playing stops it; the player is only stopped
    // here, and it is released on the next start.
    if (mp.isPlaying()&&cur==b1) {
        mp.stop();
        b1.setImageResource(R.drawable.play_unchecked);
        if(curloop!=null)
        {
            curloop.setImageResource(R.drawable.repeat_uncheked);
        }

    }
    else
    {
        // Reached for a different button, or for the same button after its clip has ended or been
        // stopped, so any playing clip is halted first.
        if (mp.isPlaying()) {
            mp.stop();
        }
        // cur is null until the first clip has been started.
        if(cur!=null)
        {
            cur.setImageResource(R.drawable.play_unchecked);

        }
        // The new player starts with looping off, so any lit repeat icon is reset to match.
        if(curloop!=null)
        {
            curloop.setImageResource(R.drawable.repeat_uncheked);
        }
        cur=b1;
        b1.setImageResource(R.drawable.stop);
        // mp must already hold a player before the first press, since isPlaying and release are
        // called on it without a null check.
        mp.release();
        // A new player replaces mp on every start; the completion listener and the r1 handler read
        // the field mp, and the r1 handler acts only while b1 owns it.
        mp = MediaPlayer.create(this, R.raw.saba_1);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                // Reads the field mp rather than the callback argument; when a non-looping clip
                // ends the icon reverts, and isPlaying then turns false, so the next b1 press
                // takes the else branch and restarts the clip.
                if(!mp.isLooping())
                    b1.setImageResource(R.drawable.play_unchecked);
            }
        });
        // Re-bound on every start of clip 1; the cur check makes r1 do nothing once another button
        // owns mp.
        r1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cur!=b1) return;
                // Each press flips looping on the current player; for example, off then on lights
                // r1 and records it in curloop, and a second press turns looping off and clears
                // the icon.
                if(!mp.isLooping()) {
                    mp.setLooping(true);
                    r1.setImageResource(R.drawable.repeat);
                    // add curloop
                curloop=r1;
                } else {
                    mp.setLooping(false);
                    r1.setImageResource(R.drawable.repeat_uncheked);
                }
            }
        });
    }
    }
else if(v==b2)
{
    // Same toggle as the b1 branch, bound to b2, r2 and the saba_2 clip.
    if (mp.isPlaying()&&cur==b2) {
        mp.stop();
        b2.setImageResource(R.drawable.play_unchecked);
        if(curloop!=null)
        {
            curloop.setImageResource(R.drawable.repeat_uncheked);
        }

    }
    else
    {
        if (mp.isPlaying()) {
            mp.stop();
        }
        if(cur!=null)
        {
            cur.setImageResource(R.drawable.play_unchecked);

        }
        if(curloop!=null)
        {
            curloop.setImageResource(R.drawable.repeat_uncheked);
        }
        cur=b2;
        b2.setImageResource(R.drawable.stop);
        mp.release();
        mp = MediaPlayer.create(this, R.raw.saba_2);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if(!mp.isLooping())
                    b2.setImageResource(R.drawable.play_unchecked);
            }
        });
        r2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cur!=b2) return;
                if(!mp.isLooping()) {
                    mp.setLooping(true);
                    r2.setImageResource(R.drawable.repeat);
                    // add curloop
                    curloop=r2;
                } else {
                    mp.setLooping(false);
                    r2.setImageResource(R.drawable.repeat_uncheked);
                }
            }
        });
    }
}
else if(v==b3)
{
    // Same toggle, bound to b3, r3 and the bayat_3 clip.
    if (mp.isPlaying()&&cur==b3) {
        mp.stop();
        b3.setImageResource(R.drawable.play_unchecked);
        if(curloop!=null)
        {
            curloop.setImageResource(R.drawable.repeat_uncheked);
        }

    }
    else
    {
        if (mp.isPlaying()) {
            mp.stop();
        }
        if(cur!=null)
        {
            cur.setImageResource(R.drawable.play_unchecked);

        }
        if(curloop!=null)
        {
            curloop.setImageResource(R.drawable.repeat_uncheked);
        }
        cur=b3;
        b3.setImageResource(R.drawable.stop);
        mp.release();
        mp = MediaPlayer.create(this, R.raw.bayat_3);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if(!mp.isLooping())
                    b3.setImageResource(R.drawable.play_unchecked);
            }
        });
        r3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(cur!=b3) return;
                if(!mp.isLooping()) {
                    mp.setLooping(true);
                    r3.setImageResource(R.drawable.repeat);
                    // add curloop
                    curloop=r3;
                } else {
                    mp.setLooping(false);
                    r3.setImageResource(R.drawable.repeat_uncheked);
                }
            }
        });
    }
}
else if(v==b4)
{
    // Same toggle, bound to b4, r4 and the bayat_4 clip.
    if (mp.isPlaying()&&cur==b4) {
        mp.stop();
        b4.setImageResource(R.drawable.play_unchecked);
        if(curloop!=null)
        {
            curloop.setImageResource(R.drawable.repeat_uncheked);
        }

    }
    else
    {
        if (mp.isPlaying()) {
            mp.stop();
        }
        if(cur!=null)
        {
            cur.setImageResource(R.drawable.play_unchecked);

        }
        if(curloop!=null)
        {
            curloop.setImageResource(R.drawable.repeat_uncheked);
        }
        cur=b4;
        b4.setImageResource(R.drawable.stop);
        mp.release();
        mp = MediaPlayer.create(this, R.raw.bayat_4);
        mp.start();
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer player) {
                if(!mp.isLooping())
                    b4.setImageResource(R.drawable.play_unchecked);
            }
        });
        r4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As with r1, the handler returns early unless b4 still owns mp.
                if(cur!=b4) return;
                if(!mp.isLooping()) {
                    mp.setLooping(true);
                    r4.setImageResource(R.drawable.repeat);
                    // add curloop
                    curloop=r4;
                } else {
                    mp.setLooping(false);
                    r4.setImageResource(R.drawable.repeat_uncheked);
                }
            }
        });
    }
}}
}
