/*
 * Builds another screen on the same shared row layout and plays one audio clip at a time from its
 * row buttons. onCreate sets the title image, hides the buttons and labels of rows two and five,
 * zeroes the padding on rows two, five and eight and shows row eight, then loads eight row images
 * and writes five labels. onClick keeps the stop-or-switch scheme: a tap on the row now playing
 * stops it, while any other tap stops playback, resets the previous row's icons, makes a new
 * player and wires that row's repeat button. The fields mp, cur and curloop carry the current row
 * and the lit repeat icon across all branches and listeners.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

public class Rast extends MSAActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout id goes to the parent's two-argument onCreate; all view lookups and field
        // uses below run after it.
        super.onCreate(savedInstanceState, R.layout.corresponding_layout);

        // The title image is the only per-screen header content; the rest of the layout is shared.
        ImageView iv_title = findViewById(R.id.iv_title);
        iv_title.setImageResource(R.drawable.rast_title);

        // Initialize reshapes rows two, five and eight before images and labels fill the rows.
        Initialize();
        AddonclickListeners();

        // Eight images, one per row, including row eight, which Initialize makes visible. Rows two
        // and five still get their images although their buttons and labels are hidden.
        Glide.with(Rast.this).load(R.drawable.rast1).into(iv1);
        Glide.with(Rast.this).load(R.drawable.rast2).into(iv2);
        Glide.with(Rast.this).load(R.drawable.rast3).into(iv3);
        Glide.with(Rast.this).load(R.drawable.rast4).into(iv4);
        Glide.with(Rast.this).load(R.drawable.rast5).into(iv5);
        Glide.with(Rast.this).load(R.drawable.rast6).into(iv6);
        Glide.with(Rast.this).load(R.drawable.rast7).into(iv7);
        Glide.with(Rast.this).load(R.drawable.rast8).into(iv8);

        // Only rows one, three, four, six and seven get text: text2 and text5 are hidden and text8
        // is not set here. Each label pairs a Latin name with an escaped Unicode spelling, sized
        // in sp so it follows the font scale.
        text1.setText("Rast                        \u0631\u0627\u0633\u062A");
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        text3.setText("Suznak                  \u0633\u0648\u0632\u0646\u0627\u0643");
        text3.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        text4.setText("Mahur                   \u0645\u0627\u0647\u0648\u0631");
        text4.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        text6.setText("Nairuz                 \u0646\u064A\u0631\u0648\u0632");
        text6.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        text7.setText("Yakah                 \u064A\u0643\u0627\u0647");
        text7.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
    }

    /**
     * All seven play buttons share this activity as listener; the repeat buttons are wired later,
     * in onClick, when their row is first played.
     */
    private void AddonclickListeners() {
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        b4.setOnClickListener(this);
        b5.setOnClickListener(this);
        b6.setOnClickListener(this);
        b7.setOnClickListener(this);
    }

    /**
     * GONE removes the play button, repeat button and label of rows two and five from layout, so
     * they leave no gap.
     */
    private void Initialize() {
        b2.setVisibility(View.GONE);
        b5.setVisibility(View.GONE);
        r2.setVisibility(View.GONE);
        r5.setVisibility(View.GONE);
        text2.setVisibility(View.GONE);
        text5.setVisibility(View.GONE);

        // Zeroing the padding on rows two and five removes any inner spacing around what is left
        // of them, their images.
        RelativeLayout layout2 = findViewById(R.id.layout2);
        layout2.setPadding(0,0,0,0);

        RelativeLayout layout5 = findViewById(R.id.layout5);
        layout5.setPadding(0,0,0,0);

        // Row eight is set visible whatever visibility the layout gives it, and also loses its
        // padding.
        RelativeLayout layout8 = findViewById(R.id.layout8);
        layout8.setVisibility(View.VISIBLE);
        layout8.setPadding(0,0,0,0);
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(View v) {
        // First row. Every later branch repeats this pattern with its own play button, repeat
        // button and audio resource, so a change to one usually needs the same change in all of
        // them.
        if (v == b1) {
            // Stop case: taken only while mp is playing and b1 started it. Example: tap b1, then
            // tap it again before the clip ends; the second tap lands here and stops playback
            // without releasing mp.
            if (mp.isPlaying()&&cur==b1){
                mp.stop();
                b1.setImageResource(R.drawable.play_unchecked);
                // curloop keeps pointing at the last repeat button turned on, even after looping
                // was turned off, so this reset can hit an icon that is already unchecked.
                if (curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else {
                // Switch case, also taken when b1's own clip has ended, because cur is still b1
                // but isPlaying is false. Example: b4 playing, tap b1: mp stops, b4 shows the play
                // icon, any lit repeat icon is reset, cur becomes b1 and a new clip starts.
                if (mp.isPlaying())
                    mp.stop();
                if (cur != null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if (curloop != null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                // cur is assigned before the player exists, so the repeat listener below and the
                // next stop check both find b1 as owner.
                cur = b1;
                b1.setImageResource(R.drawable.stop);
                // Release happens on every play, not on stop, so the player left after a stop or a
                // natural end is freed here.
                mp.release();
                // A new player is made on each play; the previous one is released just before.
                mp = MediaPlayer.create(this, R.raw.rast_1);
                mp.start();
                // The completion listener is set after start(); it resets only the play icon and
                // leaves cur on b1.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // The looping flag comes from the field mp; while looping is on, the stop
                        // icon stays.
                        if (!mp.isLooping())
                            b1.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // The repeat button gets its listener only after its row has been played; before
                // that, tapping it does nothing. It toggles looping on whichever player mp holds
                // while b1 owns it.
                r1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Guard: a tap on r1 after another row has started sees cur on that row
                        // and returns, so an old repeat button cannot change the current player.
                        if (cur != b1) return;
                        // Turning looping on records r1 in curloop so a later switch can reset its
                        // icon; turning it off leaves curloop as it is.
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

        // Second branch, same stop-or-switch logic keyed to b2 and r2.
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
                mp = MediaPlayer.create(this, R.raw.rast_3);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b2.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // Each play re-registers the repeat listener; setOnClickListener replaces the
                // previous one, so handlers never pile up on r2.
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

        // Third branch, same logic keyed to b3 and r3.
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
                mp = MediaPlayer.create(this, R.raw.rast_3);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b3.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // Looping set through r3 applies only to this player; the next play builds a new
                // one that does not loop by default, and the icon reset above matches that.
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

        // Fourth branch, same logic keyed to b4 and r4.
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
                mp = MediaPlayer.create(this, R.raw.rast_4);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b4.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // The check on cur ties r4 to the player b4 started; it ignores taps once any
                // other row has taken over.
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

        // Fifth branch, same logic keyed to b5 and r5.
        if (v == b5){
            if (mp.isPlaying()&&cur==b5){
                mp.stop();
                b5.setImageResource(R.drawable.play_unchecked);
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

                cur = b5;
                b5.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this, R.raw.rast_1);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b5.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // As in every branch, r5 has no listener until this branch has run once, so taps
                // on it before then do nothing.
                r5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cur != b5) return;
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r5.setImageResource(R.drawable.repeat);
                            curloop=r5;
                        } else {
                            mp.setLooping(false);
                            r5.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }

        // Sixth branch, same logic keyed to b6 and r6.
        if (v == b6){
            if (mp.isPlaying()&&cur==b6){
                mp.stop();
                b6.setImageResource(R.drawable.play_unchecked);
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

                cur = b6;
                b6.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this, R.raw.rast_6);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b6.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // The r6 listener reads mp when tapped, not when registered, so it always acts on
                // the player in the field at that moment, guarded by cur.
                r6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cur != b6) return;
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r6.setImageResource(R.drawable.repeat);
                            curloop=r6;
                        } else {
                            mp.setLooping(false);
                            r6.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }

        // Last branch. onClick is registered only on b1 to b7, so each tap matches exactly one
        // branch.
        if (v == b7){
            if (mp.isPlaying()&&cur==b7){
                mp.stop();
                b7.setImageResource(R.drawable.play_unchecked);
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

                cur = b7;
                b7.setImageResource(R.drawable.stop);
                mp.release();
                mp = MediaPlayer.create(this, R.raw.rast_7);
                mp.start();
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b7.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // Same guard and toggle as the other rows; curloop becomes r7 only when looping is
                // turned on.
                r7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cur != b7) return;
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r7.setImageResource(R.drawable.repeat);
                            curloop=r7;
                        } else {
                            mp.setLooping(false);
                            r7.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }
    }
}
