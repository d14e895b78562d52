/*
 * Drives a screen of seven image-and-label rows, where each of the seven play buttons plays its
 * own raw audio clip and only one clip plays at a time. onCreate sets the title, sizes the images
 * in Initialize, registers this activity as the click handler for b1 to b7, and then fills the
 * images and labels. Every play tap goes through onClick, which shares three fields with its
 * nested listeners: mp for the active player, cur for the play button last started, and curloop
 * for the repeat button last switched on. Each start stops and releases the previous player,
 * resets its icons, creates a new player and attaches a fresh repeat listener for that row.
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
 * None of the fields used below are declared in this class, so b1 to b7, r1 to r7, iv1 to iv7, the
 * text views, mp, cur and curloop all come from MSAActivity.
 */
public class Sikah extends MSAActivity implements View.OnClickListener {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This call must come first, because the inherited view fields are read right after it
        // returns.
        super.onCreate(savedInstanceState, R.layout.corresponding_layout);

        ImageView iv_title = findViewById(R.id.iv_title);
        iv_title.setImageResource(R.drawable.sikah_title);

        // Initialize also hides the second row's play and repeat buttons, so b2 still gets a
        // listener below but cannot be seen or tapped.
        Initialize();
        AddonclickListeners();


        // Glide.with(this) ties these loads to this activity's lifecycle; the images are decoded
        // off the main thread and appear after onCreate returns.
        Glide.with(this).load(R.drawable.sikah1).into(iv1);
        Glide.with(this).load(R.drawable.sikah2).into(iv2);
        Glide.with(this).load(R.drawable.sikah3).into(iv3);
        Glide.with(this).load(R.drawable.sikah4).into(iv4);
        Glide.with(this).load(R.drawable.sikah5).into(iv5);
        Glide.with(this).load(R.drawable.sikah6).into(iv6);
        Glide.with(this).load(R.drawable.sikah7).into(iv7);
        // The runs of spaces push the Arabic name away from the English one. The size is fixed at
        // 16 sp so it does not depend on the layout's default. Only text1 and text3 to text7 are
        // set here.
        text1.setText("Sikah                     سيكاه");
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        text3.setText("Huzam                     هزام");
        text3.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        text4.setText("Iraq                      عراق");
        text4.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        text5.setText("Rahat Al-Arwah    راحة الأرواح");
        text5.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        text6.setText("Bastanikar           بسته نكار");
        text6.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
        text7.setText("Musta'ar                 مستعار");
        text7.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

    }

    @Override
    public void onClick(View v) {

        // Every branch below follows the same pattern and differs only in its play button, repeat
        // view and clip. Worked example: b1 is playing and b3 is tapped. The first test fails
        // because cur is b1, so the player is stopped, b1 goes back to the play icon, any lit
        // repeat icon is cleared, and cur becomes b3. Then b3 shows the stop icon, the old player
        // is released and the clip for b3 starts.
        if(v==b1){

            // The stop path runs only while this button's own clip is still playing. Once a
            // non-looping clip has ended, isPlaying is false, so tapping the same button again
            // starts the clip over rather than stopping it.
            if(mp.isPlaying() && cur==b1){
                mp.stop();
                b1.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else{
                // This needs mp to already hold a player on the first tap, because this class
                // assigns mp only after releasing the previous one.
                if(mp.isPlaying())
                    mp.stop();
                if(cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur=b1;
                b1.setImageResource(R.drawable.stop);

                // Release comes before mp is reassigned; otherwise the old player would stay
                // allocated with nothing left referring to it. Calling isPlaying on a released
                // player throws, which is why mp is replaced right away.
                mp.release();
                //media player
                mp= MediaPlayer.create(this,R.raw.sikah_1);
                // MediaPlayer.create returns a player that is already prepared, so start can be
                // called with no prepare step. A new player begins with looping off, which matches
                // the repeat icon that was just cleared.
                mp.start();

                //when completed
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // This reads the field mp rather than player, so it checks whichever player
                        // is current when the callback runs. While looping, the stop icon stays
                        // up.
                        if(!mp.isLooping())
                            b1.setImageResource(R.drawable.play_unchecked);
                    }
                });

                //for looping
                r1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // cur is not cleared when playback stops, so this repeat button still
                        // toggles after its row is stopped, but it is ignored once another row has
                        // been started.
                        if(cur!=b1) return;
                        if(!mp.isLooping()){
                            mp.setLooping(true);
                            r1.setImageResource(R.drawable.repeat);
                            // curloop is set only when looping is turned on. Turning it off leaves
                            // curloop pointing at r1, which does no harm because the reset
                            // elsewhere only sets the unchecked icon.
                            curloop=r1;
                        }
                        else{
                            mp.setLooping(false);
                            r1.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });

            }
        }
        else if(v==b2){

            // Same logic as the b1 branch, using the b2 and r2 pair. Since b2 is hidden in
            // Initialize, a tap does not reach this branch.
            if(mp.isPlaying() && cur==b2) {
                mp.stop();
                b2.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else{
                if(mp.isPlaying())
                    mp.stop();
                if(cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur=b2;
                b2.setImageResource(R.drawable.stop);

                mp.release();
                //media player
                mp= MediaPlayer.create(this,R.raw.hijaz_3);
                mp.start();

                //when completed
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())
                            b2.setImageResource(R.drawable.play_unchecked);
                    }
                });

                //for looping
                r2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The guard ties r2 to b2, so this repeat button does nothing unless b2
                        // was the last play button started.
                        if(cur!=b2) return;
                        if(!mp.isLooping()){
                            mp.setLooping(true);
                            r2.setImageResource(R.drawable.repeat);
                            curloop=r2;
                        }
                        else{
                            mp.setLooping(false);
                            r2.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });

            }
        }
        else if(v==b3){

            // Same stop-or-restart logic as the b1 branch, for b3 and r3.
            if(mp.isPlaying() && cur==b3){
                mp.stop();
                b3.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else{
                if(mp.isPlaying())
                    mp.stop();
                if(cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
                // cur is updated before the new player exists, so the repeat guard for b3 already
                // passes while the clip starts.
                cur=b3;
                b3.setImageResource(R.drawable.stop);

                mp.release();
                //media player
                mp= MediaPlayer.create(this,R.raw.sikah_3);
                mp.start();

                //when completed
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())
                            b3.setImageResource(R.drawable.play_unchecked);
                    }
                });

                //for looping
                r3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cur!=b3) return;
                        if(!mp.isLooping()){
                            mp.setLooping(true);
                            r3.setImageResource(R.drawable.repeat);
                            curloop=r3;
                        }
                        else{
                            mp.setLooping(false);
                            r3.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });

            }
        }
        else if(v==b4){

            // Same stop-or-restart logic as the b1 branch, for b4 and r4.
            if(mp.isPlaying() && cur==b4){
                mp.stop();
                b4.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else{
                if(mp.isPlaying())
                    mp.stop();
                if(cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur=b4;
                b4.setImageResource(R.drawable.stop);

                mp.release();
                //media player
                mp= MediaPlayer.create(this,R.raw.sikah_4);
                mp.start();

                //when completed
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())
                            b4.setImageResource(R.drawable.play_unchecked);
                    }
                });

                //for looping
                r4.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cur!=b4) return;
                        if(!mp.isLooping()){
                            mp.setLooping(true);
                            r4.setImageResource(R.drawable.repeat);
                            curloop=r4;
                        }
                        else{
                            mp.setLooping(false);
                            r4.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });

            }
        }
        else if(v==b5){

            // Same stop-or-restart logic as the b1 branch, for b5 and r5.
            if(mp.isPlaying() && cur==b5){
                mp.stop();
                b5.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else{
                if(mp.isPlaying())
                    mp.stop();
                if(cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur=b5;
                b5.setImageResource(R.drawable.stop);

                mp.release();
                //media player
                mp= MediaPlayer.create(this,R.raw.sikah_5);
                mp.start();

                //when completed
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())
                            b5.setImageResource(R.drawable.play_unchecked);
                    }
                });

                //for looping
                r5.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cur!=b5) return;
                        if(!mp.isLooping()){
                            mp.setLooping(true);
                            r5.setImageResource(R.drawable.repeat);
                            curloop=r5;
                        }
                        else{
                            mp.setLooping(false);
                            r5.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });

            }
        }
        else if(v==b6){

            // Same stop-or-restart logic as the b1 branch, for b6 and r6.
            if(mp.isPlaying() && cur==b6){
                mp.stop();
                b6.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else{
                if(mp.isPlaying())
                    mp.stop();
                if(cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur=b6;
                b6.setImageResource(R.drawable.stop);

                mp.release();
                //media player
                mp= MediaPlayer.create(this,R.raw.sikah_6);
                mp.start();

                //when completed
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())
                            b6.setImageResource(R.drawable.play_unchecked);
                    }
                });

                //for looping
                r6.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cur!=b6) return;
                        if(!mp.isLooping()){
                            mp.setLooping(true);
                            r6.setImageResource(R.drawable.repeat);
                            curloop=r6;
                        }
                        else{
                            mp.setLooping(false);
                            r6.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });

            }
        }
        else if(v==b7){

            // Same stop-or-restart logic as the b1 branch, for b7 and r7. This is the last row, so
            // no further else branch follows, and a click from any other view falls through with
            // no effect.
            if(mp.isPlaying() && cur==b7){
                mp.stop();
                b7.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else{
                if(mp.isPlaying())
                    mp.stop();
                if(cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur=b7;
                b7.setImageResource(R.drawable.stop);

                mp.release();
                //media player
                mp= MediaPlayer.create(this,R.raw.sikah_7);
                mp.start();

                //when completed
                mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())
                            b7.setImageResource(R.drawable.play_unchecked);
                    }
                });

                //for looping
                r7.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(cur!=b7) return;
                        if(!mp.isLooping()){
                            mp.setLooping(true);
                            r7.setImageResource(R.drawable.repeat);
                            curloop=r7;
                        }
                        else{
                            mp.setLooping(false);
                            r7.setImageResource(R.drawable.repeat_uncheked);
                        }
                    }
                });

            }
        }
    }

    /**
     * Only the play buttons are registered here. Each repeat button gets its listener only once
     * its row has been started, so a repeat tap before that runs no listener set in this class.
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
     * Runs before the click listeners are registered and before Glide fills the images. It fixes
     * every row's image height and hides the second row's controls.
     */
    private void Initialize() {

        // The value returned by pxFromDp is cast to int, which drops any fraction; for example, a
        // return of 412.5 gives a height of 412.
        iv1.getLayoutParams().height = (int) pxFromDp(getApplicationContext(), 150);
        // Changing the height field on the existing LayoutParams does not by itself trigger a new
        // layout pass, so requestLayout is needed for the new height to take effect.
        iv1.requestLayout();

        iv2.getLayoutParams().height = (int) pxFromDp(getApplicationContext(), 150);
        iv2.requestLayout();

        iv3.getLayoutParams().height = (int) pxFromDp(getApplicationContext(), 150);
        iv3.requestLayout();

        iv4.getLayoutParams().height = (int) pxFromDp(getApplicationContext(), 150);
        iv4.requestLayout();

        iv5.getLayoutParams().height = (int) pxFromDp(getApplicationContext(), 150);
        iv5.requestLayout();

        iv6.getLayoutParams().height = (int) pxFromDp(getApplicationContext(), 150);
        iv6.requestLayout();

        iv7.getLayoutParams().height = (int) pxFromDp(getApplicationContext(), 150);
        iv7.requestLayout();

        // GONE takes both views out of the layout, so they use no space and cannot receive taps.
        b2.setVisibility(View.GONE);
        r2.setVisibility(View.GONE);
        RelativeLayout layout2 = findViewById(R.id.layout2);
        // All four paddings of layout2 are set to zero.
        layout2.setPadding(0,0,0,0);
    }


}
