/*
 * Builds the Hijaz screen: seven rows, each with an image, a text label, a play button and a
 * repeat button, all held in fields inherited from MSAActivity. onCreate sets the title image and
 * runs Initialize to size the images and hide row 2. It then registers the activity as the click
 * handler for the seven play buttons and fills in images and labels. One shared MediaPlayer field,
 * mp, plays one clip at a time; cur records which play button owns it and curloop the repeat
 * button last switched on. A row's repeat button is wired only when that row starts playing.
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
 * Acts as its own View.OnClickListener for the play buttons b1 to b7; the repeat buttons get
 * separate anonymous listeners created inside onClick.
 */
public class Hijaz extends MSAActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Passes the shared layout id to the base class's two-argument onCreate; every
        // findViewById call and inherited view field used below is read only after it returns.
        super.onCreate(savedInstanceState, R.layout.corresponding_layout);

        // The layout is shared, so the heading image is swapped in here to mark this screen as the
        // Hijaz one.
        ImageView title = findViewById(R.id.iv_title);
        title.setImageResource(R.drawable.hijaz_title);


        // Initialize runs before the Glide loads, so the image heights are already fixed when the
        // images are requested.
        Initialize();
        AddonclickListeners();

        // Glide loads each drawable asynchronously and ties the request to this activity's
        // lifecycle; iv1 to iv7 receive hijaz1 to hijaz7 in order.
        Glide.with(this).load(R.drawable.hijaz1).into(iv1);
        Glide.with(this).load(R.drawable.hijaz2).into(iv2);
        Glide.with(this).load(R.drawable.hijaz3).into(iv3);
        Glide.with(this).load(R.drawable.hijaz4).into(iv4);
        Glide.with(this).load(R.drawable.hijaz5).into(iv5);
        Glide.with(this).load(R.drawable.hijaz6).into(iv6);
        Glide.with(this).load(R.drawable.hijaz7).into(iv7);

        // Each label pairs a Latin name with Arabic-script escapes, separated by runs of spaces,
        // and is sized in scaled pixels so it follows the user's font setting; text2 gets no label
        // because row 2 is hidden.
        text1.setText("Hijaz               \u062d\u062c\u0627\u0632");
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text3.setText("Hijaz Kar      \u062d\u062c\u0627\u0632 \u0643\u0627\u0631");
        text3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text4.setText("Shadd Araban       \u0634\u062f\u0651 \u0639\u0631\u0628\u0627\u0646");
        text4.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text5.setText("Shahnaz               \u0634\u0647\u0646\u0627\u0632");
        text5.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        text6.setText("Zanjaran (Zankulah)      (\u0632\u0646\u062c\u0631\u0627\u0646 (\u0632\u0646\u0643\u0644\u0627\u0647 ");
        // This label is the longest, so it alone drops to 13sp where the others use 16sp.
        text6.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        text7.setText("Suzidil                 \u0633\u0648\u0632\u062f\u0644");
        text7.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

    }


    /**
     * Registers only the play buttons; a repeat button gets its listener in onClick when its row
     * first starts.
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
     * Fixes the height of all seven images and removes row 2 from the layout; it must run after
     * the layout is set, since it reads view fields and calls findViewById.
     */
    private void Initialize() {

        // pxFromDp is given 150 and the result is cast to int, dropping any fractional part, so
        // every image gets the same whole-pixel height.
        int h = (int) pxFromDp(getApplicationContext(), 150);

        // Changing the layout params alone does not re-measure the view; requestLayout makes the
        // new height take effect on the next layout pass.
        iv1.getLayoutParams().height = h;
        iv1.requestLayout();

        iv2.getLayoutParams().height = h;
        iv2.requestLayout();

        iv3.getLayoutParams().height = h;
        iv3.requestLayout();


        iv4.getLayoutParams().height = h;
        iv4.requestLayout();


        iv5.getLayoutParams().height = h;
        iv5.requestLayout();

        iv6.getLayoutParams().height = h;
        iv6.requestLayout();


        iv7.getLayoutParams().height = h;
        iv7.requestLayout();

        // GONE, unlike INVISIBLE, frees the space as well, so row 2's play button, repeat button
        // and label take no room and cannot be tapped.
        b2.setVisibility(View.GONE);
        r2.setVisibility(View.GONE);
        text2.setVisibility(View.GONE);

        // Zeroing layout2's padding removes the gap that row 2 would otherwise leave behind.
        RelativeLayout layout2 = findViewById(R.id.layout2);
        layout2.setPadding(0, 0, 0, 0);


    }


    /**
     * Each block follows one toggle pattern. Tapping the play button that owns a playing clip
     * stops it. Any other tap stops the old clip, resets its icons and starts this row's clip.
     * Example: tap b1 and hijaz_1 plays with b1 showing stop; tap b4 and b1 reverts to play while
     * hijaz_4 starts; tap b4 again and playback stops.
     */
    @Override
    public void onClick(View v) {

        // The blocks are separate ifs rather than else-ifs, but v matches at most one button, so
        // only one block runs per tap.
        if (v == b1) {
            // Both conditions are needed; if b1's clip has already finished, isPlaying is false
            // and the tap restarts the clip instead of stopping it.
            if (mp.isPlaying() && cur == b1) {
                mp.stop();
                b1.setImageResource(R.drawable.play_unchecked);
                // Only the repeat icon is reset here; curloop keeps its value and the stopped
                // player is not released until the next start.
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
            } else {
                // Start path: stop whatever is playing, whichever row owns it, before switching to
                // this row's clip.
                if (mp.isPlaying()) {
                    mp.stop();
                }
                // cur is null until the first play on this screen, hence the check before
                // resetting its icon.
                if (cur != null) {
                    cur.setImageResource(R.drawable.play_unchecked);
                }
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
                cur = b1;
                b1.setImageResource(R.drawable.stop);

                // The old player is released before the field is reassigned, so its resources are
                // freed. The player from MediaPlayer.create is already prepared and does not loop,
                // so repeat always starts off for a new clip.
                mp.release();
                mp = MediaPlayer.create(this, R.raw.hijaz_1);
                mp.start();

                // The callback reads the field mp rather than its player argument, and resets b1's
                // icon only when that player is not set to loop.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b1.setImageResource(R.drawable.play_unchecked);
                    }
                });

                // The repeat listener is set again on each start, so the repeat button only acts
                // after its row has been played once. It then flips looping on the current mp,
                // but only while its own row owns it.
                r1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Returns early if another row has taken over mp since this listener was
                        // set, so a stale repeat button cannot toggle another row's clip.
                        if (cur != b1) return;
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r1.setImageResource(R.drawable.repeat);
                            // curloop is updated only when looping turns on, so a later start can
                            // reset this icon even after its row has lost the player.
                            curloop = r1;
                        } else {
                            mp.setLooping(false);
                            r1.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }


        // Because b2 is set GONE in Initialize, a user tap cannot reach this block; its repeat
        // button r2 is hidden as well.
        if (v == b2) {
            if (mp.isPlaying() && cur == b2) {
                mp.stop();
                b2.setImageResource(R.drawable.play_unchecked);
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }

            } else {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                if (cur != null) {
                    cur.setImageResource(R.drawable.play_unchecked);
                }
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
                cur = b2;
                b2.setImageResource(R.drawable.stop);

                mp.release();
                // Row 2's block loads the raw resource hijaz_3, the same clip used by row 3 below.
                mp = MediaPlayer.create(this, R.raw.hijaz_3);
                mp.start();

                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b2.setImageResource(R.drawable.play_unchecked);
                    }
                });

                // r2 would only get a listener after b2 has been clicked, which the hidden button
                // does not allow by tap.
                r2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cur != b2) return;
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r2.setImageResource(R.drawable.repeat);
                            curloop = r2;
                        } else {
                            mp.setLooping(false);
                            r2.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }


        // Row 3 repeats the row 1 pattern with b3, r3 and raw clip hijaz_3.
        if (v == b3) {
            if (mp.isPlaying() && cur == b3) {
                mp.stop();
                b3.setImageResource(R.drawable.play_unchecked);
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
            } else {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                if (cur != null) {
                    cur.setImageResource(R.drawable.play_unchecked);
                }
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
                cur = b3;
                b3.setImageResource(R.drawable.stop);

                mp.release();
                mp = MediaPlayer.create(this, R.raw.hijaz_3);
                mp.start();

                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b3.setImageResource(R.drawable.play_unchecked);
                    }
                });

                r3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same ownership guard as row 1: r3 only toggles looping while b3 is the
                        // current owner.
                        if (cur != b3) return;
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r3.setImageResource(R.drawable.repeat);
                            curloop = r3;
                        } else {
                            mp.setLooping(false);
                            r3.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }

        // Row 4 follows the same pattern; from here on each row's raw clip number matches its row,
        // hijaz_4 for b4.
        if (v == b4) {
            if (mp.isPlaying() && cur == b4) {
                mp.stop();
                b4.setImageResource(R.drawable.play_unchecked);
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
            } else {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                if (cur != null) {
                    cur.setImageResource(R.drawable.play_unchecked);
                }
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
                cur = b4;
                b4.setImageResource(R.drawable.stop);

                mp.release();
                // Each start creates a new player, so any looping set on the previous clip does
                // not carry over.
                mp = MediaPlayer.create(this, R.raw.hijaz_4);
                mp.start();

                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b4.setImageResource(R.drawable.play_unchecked);
                    }
                });

                r4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // If cur has moved to another button, the tap on r4 is ignored and the
                        // icon stays as it is.
                        if (cur != b4) return;
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r4.setImageResource(R.drawable.repeat);
                            curloop = r4;
                        } else {
                            mp.setLooping(false);
                            r4.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }

        // Row 5 follows the same pattern with b5, r5 and raw clip hijaz_5.
        if (v == b5) {
            if (mp.isPlaying() && cur == b5) {
                mp.stop();
                b5.setImageResource(R.drawable.play_unchecked);
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
            } else {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                if (cur != null) {
                    cur.setImageResource(R.drawable.play_unchecked);
                }
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
                cur = b5;
                b5.setImageResource(R.drawable.stop);

                mp.release();
                mp = MediaPlayer.create(this, R.raw.hijaz_5);
                mp.start();

                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // If r5 was turned on, looping is on and the icon stays at stop; otherwise
                        // the icon returns to play when the clip ends.
                        if (!mp.isLooping())
                            b5.setImageResource(R.drawable.play_unchecked);
                    }
                });

                r5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cur != b5) return;
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r5.setImageResource(R.drawable.repeat);
                            curloop = r5;
                        } else {
                            mp.setLooping(false);
                            r5.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }

        // Row 6 follows the same pattern with b6, r6 and raw clip hijaz_6.
        if (v == b6) {
            if (mp.isPlaying() && cur == b6) {
                mp.stop();
                b6.setImageResource(R.drawable.play_unchecked);
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
            } else {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                if (cur != null) {
                    cur.setImageResource(R.drawable.play_unchecked);
                }
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
                cur = b6;
                b6.setImageResource(R.drawable.stop);

                mp.release();
                // Replacing mp here means any earlier row's repeat listener now sees this player,
                // which is why those listeners check cur first.
                mp = MediaPlayer.create(this, R.raw.hijaz_6);
                mp.start();

                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b6.setImageResource(R.drawable.play_unchecked);
                    }
                });

                r6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cur != b6) return;
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r6.setImageResource(R.drawable.repeat);
                            curloop = r6;
                        } else {
                            mp.setLooping(false);
                            r6.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }

        // Row 7, the last block, follows the same pattern with b7, r7 and raw clip hijaz_7.
        if (v == b7) {
            if (mp.isPlaying() && cur == b7) {
                mp.stop();
                b7.setImageResource(R.drawable.play_unchecked);
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
            } else {
                if (mp.isPlaying()) {
                    mp.stop();
                }
                if (cur != null) {
                    cur.setImageResource(R.drawable.play_unchecked);
                }
                if (curloop != null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
                // cur must be set before the repeat listener below can be used, because that
                // listener's guard compares against it.
                cur = b7;
                b7.setImageResource(R.drawable.stop);

                mp.release();
                mp = MediaPlayer.create(this, R.raw.hijaz_7);
                mp.start();

                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if (!mp.isLooping())
                            b7.setImageResource(R.drawable.play_unchecked);
                    }
                });

                // A new anonymous listener replaces r7's previous one on every start, each closing
                // over the same fields rather than over a particular player.
                r7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (cur != b7) return;
                        if (!mp.isLooping()) {
                            mp.setLooping(true);
                            r7.setImageResource(R.drawable.repeat);
                            curloop = r7;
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
