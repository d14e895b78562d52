/*
 * Shows a two-row screen for the Kurd maqam family on the shared layout, where each row plays one
 * recording and has a play/stop button and a repeat toggle. onCreate first lets the base activity
 * bind all seven rows of views, then hides rows 3 to 7, registers this activity as the play-button
 * handler and fills in the two images and captions. Taps arrive in onClick, which finds the row by
 * comparing the tapped view with the play buttons. It then either stops the shared player or
 * replaces it with a new one for that row's recording. The fields mp, cur and curloop are shared
 * with the base class, which also stops playback and resets every icon when the screen stops.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

/**
 * Implements View.OnClickListener so one handler serves every play button, while each repeat
 * button gets its own listener, created inside that handler.
 */
public class Kurd extends MSAActivity implements View.OnClickListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Calls the base overload that takes a layout id; it sets the content view and binds every
        // b, r, text and iv field, so it must run before findViewById or any of those fields is
        // used below.
        super.onCreate(savedInstanceState, R.layout.corresponding_layout);


        // The title image is looked up here because the base class keeps no field for it.
        ImageView iv =  findViewById(R.id.iv_title);
        iv.setImageResource(R.drawable.kurd_title);

        // Hiding and listener setup both use the fields bound by the base onCreate above, so they
        // cannot move before it.
        Initialize();
        AddonclickListeners();

        // Glide loads only the first two drawables, into iv1 and iv2; the other image views are
        // not touched on this screen.
        Glide.with(this)
                .load(R.drawable.kurd1)
                .into(iv1);

        Glide.with(this)
                .load(R.drawable.kurd2)
                .into(iv2);

        text1.setText("Kurd                  كرد");
        // Sizes are in sp, so they scale with the user's font setting; the second caption is set
        // one step smaller, 15 against 16.
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

        text2.setText("Hijaz-Kar Kurd   حجاز كار كرد");
        text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

    }
    /**
     * Makes this activity the click handler for play buttons b1 to b6; since Initialize hides b3
     * to b6, only b1 and b2 can be tapped on this screen.
     */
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
     * Hides rows 3 to 7 with GONE so they take no space, leaving a two-row screen.
     */
    private void Initialize()
    {
        b3.setVisibility(View.GONE);
        b4.setVisibility(View.GONE);
        b5.setVisibility(View.GONE);
        b6.setVisibility(View.GONE);
        b7.setVisibility(View.GONE);
        r3.setVisibility(View.GONE);
        r4.setVisibility(View.GONE);
        r5.setVisibility(View.GONE);
        r6.setVisibility(View.GONE);
        r7.setVisibility(View.GONE);
        text3.setVisibility(View.GONE);
        text4.setVisibility(View.GONE);
        text5.setVisibility(View.GONE);
        text6.setVisibility(View.GONE);
        text7.setVisibility(View.GONE);

        // The row containers have no fields in the base class, so they are looked up and hidden
        // locally.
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
    }


    /**
     * Matches the tapped view against b1 to b7 by reference and, for that row, either stops or
     * starts playback. It stops only when the player is playing and cur is that row; otherwise any
     * playback is stopped, the old player is released, a new one is created for the row's raw
     * resource and started, and the row becomes cur. For example, with row 1 playing, a tap on b2
     * stops the player, resets b1 and any lit repeat icon, sets cur to b2 and starts kurdd_2; a
     * second tap on b2 then takes the stop branch.
     */
    @Override
    public void onClick(final View v)
    {
        if (v == b1)
        {
            // A tap on the row's own button while it plays only stops the player; that stopped
            // player is released on the next play or in onDestroy.
            if (mp.isPlaying() && cur == b1) {
                //handle stop

                mp.stop();
                // Only the icons are reset here; a looping flag on the stopped player stays set,
                // but that player is replaced on the next play.
                b1.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else {
                //handle play
                if (mp.isPlaying()) {
                    mp.stop();
                }
                // The row that owned the player before, or this same row after its clip ended,
                // gets its play icon back before this row takes over.
                if(cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                // cur records which row owns mp; the stop check above and the repeat listener's
                // guard below both compare against it.
                cur = b1;
                b1.setImageResource(R.drawable.stop);
                // On the very first play this releases the empty player created by the base class;
                // later it releases the previous row's player.
                mp.release();
                // A new player is created for every play, after the previous one is released.
                mp = MediaPlayer.create(this, R.raw.kurd_1);
                mp.start();
                // When the clip ends without looping, the button goes back to its play icon; cur
                // is left unchanged, so the next tap on b1 takes the play branch because mp is no
                // longer playing.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                          /*redraw the play button */
                        if(!mp.isLooping())
                            b1.setImageResource(R.drawable.play_unchecked);
                    }
                });

                // The repeat button listener is set again on every play and only works after its
                // row has played once. It toggles looping on the player that is current at the
                // time of the tap, but only while its own row started it.
                r1.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // A tap while another row owns the player is ignored, so r1 cannot switch
                        // looping on for a different row's recording.
                        if (cur != b1) return;
                        // Each tap flips looping on the current player; turning it on also stores
                        // r1 in curloop so a later stop or play can clear its icon, while turning
                        // it off leaves curloop pointing at r1.
                        if(!mp.isLooping())
                        {
                            mp.setLooping(true);
                            r1.setImageResource(R.drawable.repeat);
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

        else if (v == b2)
        {
            // Row 2 takes the same stop and play steps as row 1, with kurdd_2 as its recording.
            if (mp.isPlaying() && cur == b2) {
                //handle stop

                mp.stop();
                b2.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else {
                //handle play
                if (mp.isPlaying()) {
                    mp.stop();
                }
                // As for row 1, the previous row's play icon and the lit repeat icon are reset
                // before b2 is marked as playing.
                if(cur != null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                cur = b2;
                b2.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this, R.raw.kurdd_2);
                mp.start();
                // Reads the field mp at completion time, so the check sees the player created just
                // above as long as no other row has replaced it.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                          /*redraw the play button */
                        if(!mp.isLooping())
                            b2.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // Repeat for row 2 behaves as it does for row 1 and acts only while row 2 owns the
                // current player.
                r2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cur != b2) return;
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
            // Rows 3 to 7 repeat the row 1 logic with the hijaz_3 to hijaz_7 recordings, although
            // their rows are hidden on this screen.
            if (mp.isPlaying() && cur == b3) {
                //handle stop

                mp.stop();
                b3.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else {
                //handle play
                if (mp.isPlaying()) {
                    mp.stop();
                }
                if(cur!=null)
                cur.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                cur = b3;
                b3.setImageResource(R.drawable.stop);
                // The same release-then-create order as row 1 applies, so only one player exists
                // at a time.
                mp.release();
                mp = MediaPlayer.create(this, R.raw.hijaz_3);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                          /*redraw the play button */
                        if(!mp.isLooping())
                            b3.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // As in rows 1 and 2, r3 gets its repeat listener only once row 3 has started
                // playing.
                r3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cur != b3) return;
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
        else if (v == b4)
        {
            // Row 4 follows the same toggle, stopping only when it is the row that owns the
            // playing player.
            if (mp.isPlaying() && cur == b4) {
                //handle stop

                mp.stop();
                b4.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else {
                //handle play
                if (mp.isPlaying()) {
                    mp.stop();
                }
                if(cur!=null)
                cur.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                cur = b4;
                b4.setImageResource(R.drawable.stop);
                mp.release();
                // Row 4 plays hijaz_4 on a fresh player after the previous one has been released.
                mp = MediaPlayer.create(this, R.raw.hijaz_4);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                          /*redraw the play button */
                        if(!mp.isLooping())
                            b4.setImageResource(R.drawable.play_unchecked);
                    }
                });
                r4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cur != b4) return;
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
        else if (v == b5)
        {
            // Row 5 follows the same toggle as the rows above, with hijaz_5 as its recording.
            if (mp.isPlaying() && cur == b5) {
                //handle stop

                mp.stop();
                b5.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else
            {
                //handle play
                if (mp.isPlaying())
                {
                    mp.stop();
                }
                if(cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                cur = b5;
                b5.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this, R.raw.hijaz_5);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer player)
                    {
                        // The icon stays as stop while looping is on, and is reset otherwise.
                        if(!mp.isLooping())
                            b5.setImageResource(R.drawable.play_unchecked);
                    }
                });
                r5.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The guard makes r5 a no-op unless row 5 owns the player.
                        if (cur != b5) return;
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
        else if (v == b6)
        {
            // Row 6 follows the same toggle, with hijaz_6 as its recording.
            if (mp.isPlaying() && cur == b6)
            {
                //handle stop
                mp.stop();
                b6.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else
            {
                //handle play
                if (mp.isPlaying()) {
                    mp.stop();
                }
                if(cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                cur = b6;
                b6.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this, R.raw.hijaz_6);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer player)
                    {
                        if(!mp.isLooping())
                            b6.setImageResource(R.drawable.play_unchecked);
                    }
                });
                r6.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // The guard makes r6 a no-op unless row 6 owns the player.
                        if (cur != b6) return;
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
        else if (v == b7)
        {
            // Row 7 follows the same toggle, with hijaz_7 as its recording.
            if (mp.isPlaying() && cur == b7) {
                //handle stop

                mp.stop();
                b7.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else {
                //handle play
                if (mp.isPlaying()) {
                    mp.stop();
                }
                if(cur != null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                cur = b7;
                b7.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this, R.raw.hijaz_7);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                          /*redraw the play button */
                        if(!mp.isLooping())
                            b7.setImageResource(R.drawable.play_unchecked);
                    }
                });
                r7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The guard makes r7 a no-op unless row 7 owns the player.
                        if (cur != b7) return;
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
