/*
 * Builds the Bayat screen from the same layout Ajam uses. onCreate sets the title, trims the
 * layout to four rows, attaches click handlers, loads four images and sets four captions. Buttons
 * b1 to b4 each play one track, bayat_1 to bayat_4, through the single MediaPlayer field mp. The
 * field cur marks the button whose track was last started, and curloop marks the repeat button
 * last switched on. A tap either stops that button's own playing track, or stops and releases the
 * current player, resets the old icons and starts its own track on a new player. The matching
 * repeat button then toggles looping.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

public class Bayat extends MSAActivity implements View.OnClickListener {


    /**
     * Passes the layout id to the two-argument super call before any view lookup, since the
     * inherited views and findViewById below depend on that layout.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.corresponding_layout);
        ImageView title = findViewById(R.id.iv_title);
        title.setImageResource(R.drawable.bayat_title);
        Initialize();
        AddonclickListeners();

        // Glide binds these loads to this activity's lifecycle and fills iv1 to iv4
        // asynchronously.
        Glide.with(this).load(R.drawable.bayat1).into(iv1);
        Glide.with(this).load(R.drawable.bayat2).into(iv2);
        Glide.with(this).load(R.drawable.bayat3).into(iv3);
        Glide.with(this).load(R.drawable.bayat4).into(iv4);

        // Sizes differ by row: 16 sp for the first and third captions, 15 for the second and 14
        // for the longer fourth one.
        text1.setText("Bayat                     بيات");
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

        text2.setText("Bayat Shuri        بيات شوري");
        text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

        text3.setText("Hussayni              حسيني");
        text3.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

        text4.setText("Hussayni-Ushayran    حسيني عشيران");
        text4.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
    }

    /**
     * b5 and b6 get this listener even though Initialize hides them. onClick has branches only for
     * b1 to b4, so only those start playback.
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
     * Only iv2 is set to 150 dp, converted by pxFromDp and truncated to int. requestLayout makes
     * the in-place change to its params take effect. Rows five to seven are removed by setting
     * their layouts, buttons, repeat buttons and captions to GONE, so they take no space.
     */
    private void Initialize() {
        iv2.getLayoutParams().height = (int) pxFromDp(getApplicationContext(), 150);
        iv2.requestLayout();

        b5.setVisibility(View.GONE);
        b6.setVisibility(View.GONE);
        b7.setVisibility(View.GONE);

        r5.setVisibility(View.GONE);
        r6.setVisibility(View.GONE);
        r7.setVisibility(View.GONE);


        text5.setVisibility(View.GONE);
        text6.setVisibility(View.GONE);
        text7.setVisibility(View.GONE);

        RelativeLayout layout5=findViewById(R.id.layout5);
        layout5.setVisibility(View.GONE);

        RelativeLayout layout6=findViewById(R.id.layout6);
        layout6.setVisibility(View.GONE);

        RelativeLayout layout7=findViewById(R.id.layout7);
        layout7.setVisibility(View.GONE);
    }


    /**
     * Each branch toggles its own row. Trace: b3 tapped before anything has played gives
     * mp.isPlaying() false. With cur null, no old icon is reset; cur becomes b3 and bayat_3 starts
     * on a fresh player. Tapping b3 again while it plays only stops it. mp must be non-null at the
     * first tap, since isPlaying() is called on it unconditionally.
     */
    @Override
    public void onClick(View v) {
        if (v==b1){
            // Stopping clears neither cur nor curloop. A later tap on b1 restarts its track, and a
            // later start resets curloop's icon again.
            if(mp.isPlaying() && cur==b1){
                mp.stop();
                b1.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else{
                // The previous player is stopped, then released just before mp is replaced.
                if(mp.isPlaying())
                    mp.stop();

                if (cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur=b1;
                b1.setImageResource(R.drawable.stop);
                mp.release();
                // create hands back a prepared player, so start needs no prepare step. The new
                // player begins with looping off, matching the repeat icon reset above.
                mp=MediaPlayer.create(Bayat.this,R.raw.bayat_1);
                mp.start();
                // When the track ends without looping, b1 shows the play icon again. cur stays b1,
                // so the next tap on b1 starts the track over.
                mp.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())
                            b1.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // This handler uses the current mp when clicked, and only while b1 owns it.
                r1.setOnClickListener(new View.OnClickListener() {

                    // Toggles looping on the player mp holds at tap time and switches r1's icon to
                    // match. curloop is recorded only when looping turns on, so that icon is reset
                    // on the next start or stop.
                    @Override
                    public void onClick(View v) {
                        if(cur!=b1) return;
                        if(!mp.isLooping()) {
                            mp.setLooping(true);
                            r1.setImageResource(R.drawable.repeat);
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
        else if (v==b2){
            // Same toggle as the b1 branch, using b2, r2 and the bayat_2 track.
            if(mp.isPlaying() && cur==b2){
                mp.stop();
                b2.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else{
                if(mp.isPlaying())
                    mp.stop();

                if (cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur=b2;
                b2.setImageResource(R.drawable.stop);
                mp.release();
                mp=MediaPlayer.create(Bayat.this,R.raw.bayat_2);
                mp.start();
                mp.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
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
        else if (v==b3){
            // Same toggle, using b3, r3 and the bayat_3 track.
            if(mp.isPlaying() && cur==b3){
                mp.stop();
                b3.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else{
                if(mp.isPlaying())
                    mp.stop();

                if (cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur=b3;
                b3.setImageResource(R.drawable.stop);
                mp.release();
                mp=MediaPlayer.create(Bayat.this,R.raw.bayat_3);
                mp.start();
                mp.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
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
        else if (v==b4){
            // Last branch: b4 plays bayat_4 with r4 as its repeat button. Taps from b5 or b6 reach
            // no branch.
            if(mp.isPlaying() && cur==b4){
                mp.stop();
                b4.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else{
                if(mp.isPlaying())
                    mp.stop();

                if (cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur=b4;
                b4.setImageResource(R.drawable.stop);
                mp.release();
                mp=MediaPlayer.create(Bayat.this,R.raw.bayat_4);
                mp.start();
                mp.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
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
    }
}
