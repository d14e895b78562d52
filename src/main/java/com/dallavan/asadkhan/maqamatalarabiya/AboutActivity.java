/*
 * Shows eleven images, each loaded with Glide, each next to a play button and a repeat button, and
 * plays one raw audio clip at a time through the single shared MediaPlayer field mp. onCreate
 * looks up every view but registers the activity as click listener for the play buttons only;
 * onClick works out from the clicked view which clip to start or stop, swaps the button icons, and
 * at that moment installs the listener on the matching repeat button. The fields cur and curloop
 * remember the play button and repeat button last put into their active state, so that the next
 * click can reset their icons. onStop stops playback and resets every icon, and onDestroy releases
 * the player.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class AboutActivity extends Activity implements View.OnClickListener {
    /**
     * Play buttons; the number in each name pairs it with the ImageView ivv of the same number,
     * the repeat button r of the same number, and one raw clip chosen in onClick.
     */
    ImageButton b1,b2,b3,b4,b5,b6,b7,b8,b9,b10,b11;
    /**
     * Repeat buttons; onCreate gives them no listener, so each one does nothing until its play
     * button has started a clip at least once and installed a listener on it.
     */
    ImageButton r1,r2,r3,r4,r5,r6,r7,r8,r9,r10,r11;
    ImageView ivv1,ivv2,ivv3,ivv4,ivv5,ivv6,ivv7,ivv8,ivv9,ivv10,ivv11;
    /**
     * cur is the play button whose clip was started most recently and curloop the repeat button
     * most recently switched on; both stay null until first use, and each start path resets their
     * icons before taking over.
     */
    ImageButton cur=null,curloop=null;
    /**
     * Starts as a player with no data source, so that the first isPlaying check and the first
     * release in onClick have an object to act on; each start replaces it with a freshly created
     * player.
     */
    MediaPlayer mp=new MediaPlayer();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Window.setStatusBarColor only exists from API level 21, so older devices skip it and
        // keep the default status bar colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            getWindow().setStatusBarColor(Color.BLACK);

        // The ImageView ids imga1..imga11 must exist in activity_about, or the fields stay null
        // and the Glide calls below fail.
        ivv1=findViewById(R.id.imga1);
        ivv2=findViewById(R.id.imga2);
        ivv3=findViewById(R.id.imga3);
        ivv4=findViewById(R.id.imga4);
        ivv5=findViewById(R.id.imga5);
        ivv6=findViewById(R.id.imga6);
        ivv7=findViewById(R.id.imga7);
        ivv8=findViewById(R.id.imga8);
        ivv9=findViewById(R.id.imga9);
        ivv10=findViewById(R.id.imga10);
        ivv11=findViewById(R.id.imga11);

        // Play and repeat buttons are looked up by paired ids, btn_play_aN with btn_repeat_aN, so
        // index N means the same row in both arrays of fields.
        b1 = findViewById(R.id.btn_play_a1);
        b2 = findViewById(R.id.btn_play_a2);
        b3 = findViewById(R.id.btn_play_a3);
        b4 = findViewById(R.id.btn_play_a4);
        b5 = findViewById(R.id.btn_play_a5);
        b6 = findViewById(R.id.btn_play_a6);
        b7 = findViewById(R.id.btn_play_a7);
        b8 = findViewById(R.id.btn_play_a8);
        b9 = findViewById(R.id.btn_play_a9);
        b10 = findViewById(R.id.btn_play_a10);
        b11 = findViewById(R.id.btn_play_a11);
        r1 = findViewById(R.id.btn_repeat_a1);
        r2 = findViewById(R.id.btn_repeat_a2);
        r3 = findViewById(R.id.btn_repeat_a3);
        r4 = findViewById(R.id.btn_repeat_a4);
        r5 = findViewById(R.id.btn_repeat_a5);
        r6 = findViewById(R.id.btn_repeat_a6);
        r7 = findViewById(R.id.btn_repeat_a7);
        r8 = findViewById(R.id.btn_repeat_a8);
        r9 = findViewById(R.id.btn_repeat_a9);
        r10 = findViewById(R.id.btn_repeat_a10);
        r11 = findViewById(R.id.btn_repeat_a11);

        // Glide decodes each drawable and sets it into its ImageView with a request tied to this
        // activity's lifecycle, so the image loads are dropped if the activity is destroyed first.
        Glide.with(this).load(R.drawable.ajam___).into(ivv1);
        Glide.with(this).load(R.drawable.bayatt).into(ivv2);
        Glide.with(this).load(R.drawable.hijaz_____).into(ivv3);
        Glide.with(this).load(R.drawable.kurd____).into(ivv4);
        Glide.with(this).load(R.drawable.nawa_athar___).into(ivv5);
        Glide.with(this).load(R.drawable.sikah___).into(ivv6);
        Glide.with(this).load(R.drawable.nahawan____).into(ivv7);
        Glide.with(this).load(R.drawable.rast___).into(ivv8);
        Glide.with(this).load(R.drawable.saba___).into(ivv9);
        Glide.with(this).load(R.drawable.zamzam___).into(ivv10);
        Glide.with(this).load(R.drawable.mustaar).into(ivv11);


        // Only the play buttons are wired to onClick here; repeat buttons get their own anonymous
        // listeners inside onClick once a clip has started.
        b1.setOnClickListener(this);
        b2.setOnClickListener(this);
        b3.setOnClickListener(this);
        b4.setOnClickListener(this);
        b5.setOnClickListener(this);
        b6.setOnClickListener(this);
        b7.setOnClickListener(this);
        b8.setOnClickListener(this);
        b9.setOnClickListener(this);
        b10.setOnClickListener(this);
        b11.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        // Each of the eleven blocks below follows the same pattern and differs only in its play
        // button, repeat button and raw clip; they are separate if statements rather than else-if,
        // but v can equal at most one button, so at most one block runs per click. A change to the
        // behaviour must be made in all eleven.
        if (v == b1)
        {
            // Stop branch: the clicked button owns the player and sound is still going. Example:
            // tap b1, clip starts; tap b1 again, this branch stops it. If the clip had already
            // ended without looping, isPlaying is false, so a second tap takes the else branch and
            // starts the clip afresh.
            if(mp.isPlaying() && cur==b1) {
                mp.stop();
                b1.setImageResource(R.drawable.play_unchecked);
                // Resets the icon of whichever repeat button was last switched on; the looping
                // flag itself is not changed here.
                if(curloop!=null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
            }
            else {
                // Start branch: silences whatever clip is playing, even one owned by another play
                // button, so that at most one clip sounds at a time.
                if(mp.isPlaying())
                    mp.stop();
                // Returns the previous play button to its play icon; when cur is already b1 this
                // is harmless because the next lines set b1 to the stop icon.
                if(cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null) {
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                }
                // Recorded before the repeat listener is installed, because that listener checks
                // cur to decide whether it may act.
                cur = b1;
                b1.setImageResource(R.drawable.stop);
                // The old player's resources are freed before a new one is created; a released
                // MediaPlayer cannot be reused, which is why mp is reassigned on the very next
                // line. The new player starts with looping off, matching the repeat icon that was
                // just reset.
                mp.release();
                // MediaPlayer.create prepares the player synchronously from the raw resource, so
                // start can be called straight away without waiting for a prepared callback.
                mp = MediaPlayer.create(this, R.raw.ajam_djins);
                mp.start();
                // Fires when the clip reaches its end; while looping is on, playback restarts
                // instead, and the isLooping check keeps the stop icon in that case.
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())
                            b1.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // Installed anew on each start of this clip; a view holds one click listener, so
                // this replaces any earlier one on r1.
                r1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps are ignored while another play button owns the player, so this
                        // repeat button cannot change the looping of someone else's clip.
                        if(cur!=b1) return;
                        // Toggles looping on the current player. Example: first tap sets looping
                        // true and shows the repeat icon; second tap sets it false and shows the
                        // unchecked icon.
                        if(!mp.isLooping()) {
                            mp.setLooping(true);
                            r1.setImageResource(R.drawable.repeat);
                            // Remembered so that the next stop or start can reset this icon;
                            // curloop is left as is when looping is turned off, and resetting an
                            // already unchecked icon later does no harm.
                            curloop = r1;
                        }
                        else {
                            mp.setLooping(false);
                            r1.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });
            }
        }
            // Same pattern as the block above, using b2, r2 and R.raw.bayat_djins.
            if (v == b2) {
                if(mp.isPlaying() && cur==b2) {
                    mp.stop();
                    b2.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                }
                else {
                    if(mp.isPlaying())
                        mp.stop();
                    if(cur!=null)
                        cur.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                    cur = b2;
                    b2.setImageResource(R.drawable.stop);
                    mp.release();
                    // The freshly created player replaces the released one; any earlier completion
                    // listener belonged to the old object and is gone with it.
                    mp = MediaPlayer.create(this, R.raw.bayat_djins);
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
                                curloop = r2;
                            }
                            else {
                                mp.setLooping(false);
                                r2.setImageResource(R.drawable.repeat_uncheked);
                            }
                        }
                    });
                }
            }
            // Same pattern with b3, r3 and R.raw.hijaz_djins.
            if (v == b3) {
                if(mp.isPlaying() && cur==b3) {
                    mp.stop();
                    b3.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                }
                else {
                    if(mp.isPlaying())
                        mp.stop();
                    if(cur!=null)
                        cur.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                    cur = b3;
                    b3.setImageResource(R.drawable.stop);
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.hijaz_djins);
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
                                curloop = r3;
                            }
                            else {
                                mp.setLooping(false);
                                r3.setImageResource(R.drawable.repeat_uncheked);
                            }
                        }
                    });
                }
            }
            // Same pattern with b4, r4 and R.raw.kurd_djins.
            if (v == b4) {
                if(mp.isPlaying() && cur==b4) {
                    mp.stop();
                    b4.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                }
                else {
                    if(mp.isPlaying())
                        mp.stop();
                    if(cur!=null)
                        cur.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                    cur = b4;
                    b4.setImageResource(R.drawable.stop);
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.kurd_djins);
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
                            if(cur!=b4) return;
                            if(!mp.isLooping()) {
                                mp.setLooping(true);
                                r4.setImageResource(R.drawable.repeat);
                                curloop = r4;
                            }
                            else {
                                mp.setLooping(false);
                                r4.setImageResource(R.drawable.repeat_uncheked);
                            }
                        }
                    });
                }
            }
            // Same pattern with b5, r5 and R.raw.nawaathar_djins.
            if (v == b5) {
                if(mp.isPlaying() && cur==b5) {
                    mp.stop();
                    b5.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                }
                else {
                    if(mp.isPlaying())
                        mp.stop();
                    if(cur!=null)
                        cur.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                    cur = b5;
                    b5.setImageResource(R.drawable.stop);
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.nawaathar_djins);
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            if(!mp.isLooping())
                                b5.setImageResource(R.drawable.play_unchecked);
                        }
                    });
                    r5.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(cur!=b5) return;
                            if(!mp.isLooping()) {
                                mp.setLooping(true);
                                r5.setImageResource(R.drawable.repeat);
                                curloop = r5;
                            }
                            else {
                                mp.setLooping(false);
                                r5.setImageResource(R.drawable.repeat_uncheked);
                            }
                        }
                    });
                }
            }
            // Same pattern with b6, r6 and R.raw.sikah_djins.
            if (v == b6) {
                if(mp.isPlaying() && cur==b6) {
                    mp.stop();
                    b6.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                }
                else {
                    if(mp.isPlaying())
                        mp.stop();
                    if(cur!=null)
                        cur.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                    cur = b6;
                    b6.setImageResource(R.drawable.stop);
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.sikah_djins);
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            if(!mp.isLooping())
                                b6.setImageResource(R.drawable.play_unchecked);
                        }
                    });
                    r6.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(cur!=b6) return;
                            if(!mp.isLooping()) {
                                mp.setLooping(true);
                                r6.setImageResource(R.drawable.repeat);
                                curloop = r6;
                            }
                            else {
                                mp.setLooping(false);
                                r6.setImageResource(R.drawable.repeat_uncheked);
                            }
                        }
                    });
                }
            }
            // Same pattern with b7, r7 and R.raw.nahawand_djins.
            if (v == b7) {
                if(mp.isPlaying() && cur==b7) {
                    mp.stop();
                    b7.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                }
                else {
                    if(mp.isPlaying())
                        mp.stop();
                    if(cur!=null)
                        cur.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                    cur = b7;
                    b7.setImageResource(R.drawable.stop);
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.nahawand_djins);
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            if(!mp.isLooping())
                                b7.setImageResource(R.drawable.play_unchecked);
                        }
                    });
                    r7.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(cur!=b7) return;
                            if(!mp.isLooping()) {
                                mp.setLooping(true);
                                r7.setImageResource(R.drawable.repeat);
                                curloop = r7;
                            }
                            else {
                                mp.setLooping(false);
                                r7.setImageResource(R.drawable.repeat_uncheked);
                            }
                        }
                    });
                }
            }
            // Same pattern with b8, r8 and R.raw.rast_djins.
            if (v == b8) {
                if(mp.isPlaying() && cur==b8) {
                    mp.stop();
                    b8.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                }
                else {
                    if(mp.isPlaying())
                        mp.stop();
                    if(cur!=null)
                        cur.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                    cur = b8;
                    b8.setImageResource(R.drawable.stop);
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.rast_djins);
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            if(!mp.isLooping())
                                b8.setImageResource(R.drawable.play_unchecked);
                        }
                    });
                    r8.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(cur!=b8) return;
                            if(!mp.isLooping()) {
                                mp.setLooping(true);
                                r8.setImageResource(R.drawable.repeat);
                                curloop = r8;
                            }
                            else {
                                mp.setLooping(false);
                                r8.setImageResource(R.drawable.repeat_uncheked);
                            }
                        }
                    });
                }
            }
            // Same pattern with b9, r9 and R.raw.saba_djins.
            if (v == b9) {
                if(mp.isPlaying() && cur==b9) {
                    mp.stop();
                    b9.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                }
                else {
                    if(mp.isPlaying())
                        mp.stop();
                    if(cur!=null)
                        cur.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                    cur = b9;
                    b9.setImageResource(R.drawable.stop);
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.saba_djins);
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            if(!mp.isLooping())
                                b9.setImageResource(R.drawable.play_unchecked);
                        }
                    });
                    r9.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(cur!=b9) return;
                            if(!mp.isLooping()) {
                                mp.setLooping(true);
                                r9.setImageResource(R.drawable.repeat);
                                curloop = r9;
                            }
                            else {
                                mp.setLooping(false);
                                r9.setImageResource(R.drawable.repeat_uncheked);
                            }
                        }
                    });
                }
            }
            // Same pattern with b10, r10 and R.raw.zamzam_djins.
            if (v == b10) {
                if(mp.isPlaying() && cur==b10) {
                    mp.stop();
                    b10.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                }
                else {
                    if(mp.isPlaying())
                        mp.stop();
                    if(cur!=null)
                        cur.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                    cur = b10;
                    b10.setImageResource(R.drawable.stop);
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.zamzam_djins);
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            if(!mp.isLooping())
                                b10.setImageResource(R.drawable.play_unchecked);
                        }
                    });
                    r10.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(cur!=b10) return;
                            if(!mp.isLooping()) {
                                mp.setLooping(true);
                                r10.setImageResource(R.drawable.repeat);
                                curloop = r10;
                            }
                            else {
                                mp.setLooping(false);
                                r10.setImageResource(R.drawable.repeat_uncheked);
                            }
                        }
                    });
                }
            }
            // Same pattern with b11, r11 and R.raw.mustaar_djins; this is the last block, and a
            // new row would need its own copy of the pattern here plus matching fields, lookups
            // and onStop resets.
            if (v == b11) {
                if(mp.isPlaying() && cur==b11) {
                    mp.stop();
                    b11.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                }
                else {
                    if(mp.isPlaying())
                        mp.stop();
                    if(cur!=null)
                        cur.setImageResource(R.drawable.play_unchecked);
                    if(curloop!=null) {
                        curloop.setImageResource(R.drawable.repeat_uncheked);
                    }
                    cur = b11;
                    b11.setImageResource(R.drawable.stop);
                    mp.release();
                    mp = MediaPlayer.create(this, R.raw.mustaar_djins);
                    mp.start();
                    mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer player) {
                            if(!mp.isLooping())
                                b11.setImageResource(R.drawable.play_unchecked);
                        }
                    });
                    r11.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if(cur!=b11) return;
                            if(!mp.isLooping()) {
                                mp.setLooping(true);
                                r11.setImageResource(R.drawable.repeat);
                                curloop = r11;
                            }
                            else {
                                mp.setLooping(false);
                                r11.setImageResource(R.drawable.repeat_uncheked);
                            }
                        }
                    });
                }
            }
        }//end onClick

    //go to settings
    public void settingsClick(View view) {
        // Opens the settings screen on top of this one; this activity stays in the back stack, and
        // onStop stops any playing clip once it is hidden.
        Intent intent=new Intent(this,SettingsActivity.class);
        startActivity(intent);
    }

    //go to menu
    public void menuClick(View view) {
        // FLAG_ACTIVITY_CLEAR_TOP makes an existing MainActivity instance in the task come forward
        // with the activities above it removed, instead of stacking a new copy on top.
        Intent intent=new Intent(this,MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // finish closes this activity whether or not the flag removes it, so returning from the
        // menu never lands back here.
        finish();
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // The default back handling closes the activity; playback is stopped right after instead
        // of waiting for onStop, and the extra finish closes the activity as well.
        super.onBackPressed();
        if(mp.isPlaying())
            mp.stop();
        finish();
    }

    @Override
    protected void onStop() {
        // onStop runs whenever the screen is hidden, such as when settings open or the app goes to
        // the background. It stops the sound and resets all twenty-two icons, but keeps cur,
        // curloop and the player object, so on return every row shows its idle icons and a tap on
        // the last-played button takes the start branch because nothing is playing.
        super.onStop();
        if(mp.isPlaying())
            mp.stop();
        // Icons are reset by hand, one pair per row, so a new row needs its own pair of lines
        // here.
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
        b8.setImageResource(R.drawable.play_unchecked);
        r8.setImageResource(R.drawable.repeat_uncheked);
        b9.setImageResource(R.drawable.play_unchecked);
        r9.setImageResource(R.drawable.repeat_uncheked);
        b10.setImageResource(R.drawable.play_unchecked);
        r10.setImageResource(R.drawable.repeat_uncheked);
        b11.setImageResource(R.drawable.play_unchecked);
        r11.setImageResource(R.drawable.repeat_uncheked);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player's resources when the activity is destroyed; after this mp must not
        // be used, which holds because no callback here runs after onDestroy.
        mp.release();
    }
}//end class
