/*
 * Builds one screen on a shared row layout and plays one audio clip at a time from its row
 * buttons. onCreate sets the title image, hides rows three to seven, registers the play buttons,
 * loads two row images with Glide and writes two labels. onClick either stops the row now playing,
 * or stops any playback, resets the previous row's icons, creates a player for the tapped row and
 * wires that row's repeat button. The fields mp, cur and curloop are shared by every branch and
 * every repeat listener, so icon resets rely on them naming the last row played and the last
 * repeat turned on.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

public class Nawathar extends MSAActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the parent's two-argument onCreate; every view lookup and field
        // use below comes after this call.
        super.onCreate(savedInstanceState, R.layout.corresponding_layout);

        // The row layout is shared between screens, so the title image is picked here for this
        // screen.
        ImageView iv_title = findViewById(R.id.iv_title);
        iv_title.setImageResource(R.drawable.nawa_athar_title);

        // Rows are hidden before listeners and images are set up, so the screen ends up with only
        // its first two rows showing.
        Initialize();
        AddonclickListeners();

        // Glide loads the row images off the main thread and ties each request to this activity's
        // lifecycle.
        Glide.with(Nawathar.this).load(R.drawable.nawa_athar1).into(iv1);
        Glide.with(Nawathar.this).load(R.drawable.nawa_athar2).into(iv2);

        // Each label joins a Latin name and an escaped Unicode spelling, kept apart by a run of
        // blanks; the size is in sp so it follows the user's font scale.
        text1.setText("Nawa-Athar           \u0646\u0648\u0649 \u0623\u062b\u0631");
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        text2.setText("Nakriz                   \u0646\u0643\u0631\u064A\u0632");
        text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
    }

    /**
     * All play buttons share this activity as their listener, and onClick tells them apart by
     * reference comparison with v. Repeat buttons are not wired here but inside onClick, when
     * their row is played.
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
     * GONE rather than INVISIBLE takes the hidden rows and labels out of layout, so the two
     * visible rows leave no empty space for them.
     */
    private void Initialize() {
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

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // First row. Each later branch repeats this logic with its own play button, repeat button
        // and audio resource, so a change here usually needs the same change in every branch.
        if (v == b1) {
            // Stop case: taken only while mp is still playing and b1 started it. Example: tap b1,
            // the clip plays, tap b1 again and it stops here. The stopped player stays in mp until
            // the next play releases it.
            if (mp.isPlaying()&&cur==b1){
                mp.stop();
                b1.setImageResource(R.drawable.play_unchecked);
                // curloop is never cleared, so this may reset a repeat icon that already shows its
                // unchecked image, which changes nothing.
                if (curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else {
                // Reached when nothing plays, when another row plays, or when b1's clip has ended
                // (cur stays b1, but isPlaying is false), so a tap after the end replays it.
                // Example: b2 playing, tap b1: mp stops, b2 gets the play icon, the lit repeat
                // icon goes dark, then b1 starts.
                if (mp.isPlaying())
                    mp.stop();
                if (cur != null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if (curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                // cur is set before the player is made, so the new repeat listener and the next
                // stop check both see b1 as the owner.
                cur = b1;
                b1.setImageResource(R.drawable.stop);
                // This runs even when nothing was playing, so a player that was stopped earlier or
                // finished on its own is freed here rather than at stop time.
                mp.release();
                // A new player is created on every play; the old one is released just before.
                mp = MediaPlayer.create(this, R.raw.nawa_athar_1);
                mp.start();
                // On a natural end, only the icon goes back to play; cur stays b1.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // Looping is read from the field mp, not from the player argument; while
                        // looping is on, the stop icon is kept.
                        if (!mp.isLooping())
                            b1.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // The repeat button is only given a listener once its row has been played, so
                // tapping it before that does nothing. Its listener toggles looping on the current
                // mp while b1 owns it.
                r1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guard: once another row starts, cur moves off b1 and taps on r1 do
                        // nothing. Example: play b1, then b2, then tap r1: cur is b2, so the
                        // listener returns.
                        if (cur != b1) return;
                        // Toggles looping on the live player. curloop is set only when turning
                        // looping on; turning it off leaves curloop on r1, which the next reset
                        // just sets to unchecked again.
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r1.setImageResource(R.drawable.repeat);
                            curloop=r1;
                        } else {
                            mp.setLooping(false);
                            r1.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }

        // Second row, with the same stop-or-switch logic as b1, keyed to b2 and r2.
        if (v == b2){
            if (mp.isPlaying()&&cur==b2){
                mp.stop();
                b2.setImageResource(R.drawable.play_unchecked);
                if (curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else {
                if (mp.isPlaying())
                    mp.stop();
                if (cur != null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if (curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur = b2;
                b2.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this, R.raw.nawa_athar_2);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b2.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // setOnClickListener replaces any earlier listener on r2, so replaying the row
                // does not stack handlers.
                r2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cur != b2) return;
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r2.setImageResource(R.drawable.repeat);
                            curloop=r2;
                        } else {
                            mp.setLooping(false);
                            r2.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }

        // Third row, same scheme with its own audio resource and r3.
        if (v == b3){
            if (mp.isPlaying()&&cur==b3){
                mp.stop();
                b3.setImageResource(R.drawable.play_unchecked);
                if (curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else {
                if (mp.isPlaying())
                    mp.stop();
                if (cur != null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if (curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur = b3;
                b3.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this, R.raw.bayat_3);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b3.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // Looping set through r3 lasts only for this player; the next play creates a fresh
                // one, which does not loop by default.
                r3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cur != b3) return;
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r3.setImageResource(R.drawable.repeat);
                            curloop=r3;
                        } else {
                            mp.setLooping(false);
                            r3.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }

        // Fourth row, same scheme with its own audio resource and r4.
        if (v == b4){
            if (mp.isPlaying()&&cur==b4){
                mp.stop();
                b4.setImageResource(R.drawable.play_unchecked);
                if (curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else {
                if (mp.isPlaying())
                    mp.stop();
                if (cur != null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if (curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur = b4;
                b4.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this, R.raw.bayat_4);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b4.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // As in the other rows, the check on cur keeps r4 tied to the player that b4
                // started.
                r4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cur != b4) return;
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r4.setImageResource(R.drawable.repeat);
                            curloop=r4;
                        } else {
                            mp.setLooping(false);
                            r4.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }
    }
}
