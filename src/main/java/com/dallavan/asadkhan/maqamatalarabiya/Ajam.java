/*
 * Builds the Ajam screen from the same layout Bayat uses. onCreate sets the title image, trims the
 * layout, attaches click handlers, then sets captions and loads five images. The fourth image is
 * loaded even though its caption, play button and repeat button are hidden. Each visible play
 * button drives the single MediaPlayer field mp. The field cur names the button whose track was
 * last started, and curloop names the repeat button last switched on. A tap either stops that
 * button's own playing track, or tears down whatever mp holds and starts a new track whose repeat
 * button can then toggle looping.
 */
package com.dallavan.asadkhan.maqamatalarabiya;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;

public class Ajam extends MSAActivity implements View.OnClickListener{


    /**
     * The inherited views (b1..b7, r1..r7, text1..text7, iv1..iv5) are used only after the super
     * call that receives the layout id, so that call has to come first.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState, R.layout.corresponding_layout);
        ImageView title = findViewById(R.id.iv_title);
        title.setImageResource(R.drawable.ajam_title);
        Initialize();
        AddonclickListeners();

        // Spaces pad each caption between the Latin and Arabic names, and sizes vary per row (16
        // or 15 sp), so a new caption may need its own spacing and size.
        text1.setText("Ajam                      عجم");
        text1.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

        text2.setText("Ajam-Ushayran   عجم عشيران");
        text2.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

        text3.setText("Jiharkah                جهاركاه");
        text3.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);

        // Initialize has already hidden text4, so this empty text and its size have no visible
        // effect.
        text4.setText("");
        text4.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);

        text5.setText("Shawq Afza      شوق افزا");
        text5.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);



        // Glide.with(this) ties each load to this activity's lifecycle and fills the ImageViews
        // asynchronously, after onCreate returns.
        Glide.with(this).load(R.drawable.ajamm1).into(iv1);
        Glide.with(this).load(R.drawable.ajam_shayran__).into(iv2);
        Glide.with(this).load(R.drawable.jiharka1_).into(iv3);
        Glide.with(this).load(R.drawable.jiharkah2_).into(iv4);
        Glide.with(this).load(R.drawable.shawq_afza_).into(iv5);


    }

    /**
     * Registers this activity for b1 to b6, including b4 and b6, which Initialize has hidden.
     * onClick has branches only for b1, b2, b3 and b5, so a click from any other view does
     * nothing.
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
     * Sets iv3, iv4 and iv5 to the pixel value pxFromDp gives for 150 dp, truncated to int.
     * requestLayout is needed because getLayoutParams() is changed in place and the new height
     * must be measured again. Row four keeps its layout, with padding zeroed, but loses its play
     * button, repeat button and caption. Rows six and seven are hidden whole with GONE, which also
     * frees their space.
     */
    private void Initialize() {
        iv3.getLayoutParams().height = (int) pxFromDp(getApplicationContext(), 150);
        iv3.requestLayout();

        iv4.getLayoutParams().height = (int) pxFromDp(getApplicationContext(), 150);
        iv4.requestLayout();

        iv5.getLayoutParams().height = (int) pxFromDp(getApplicationContext(), 150);
        iv5.requestLayout();

        b4.setVisibility(View.GONE);
        b6.setVisibility(View.GONE);
        b7.setVisibility(View.GONE);

        r4.setVisibility(View.GONE);
        r6.setVisibility(View.GONE);
        r7.setVisibility(View.GONE);


        text4.setVisibility(View.GONE);
        text6.setVisibility(View.GONE);
        text7.setVisibility(View.GONE);

        RelativeLayout layout4=findViewById(R.id.layout4);
        layout4.setPadding(0,0,0,0);

        RelativeLayout layout6=findViewById(R.id.layout6);
        layout6.setVisibility(View.GONE);

        RelativeLayout layout7=findViewById(R.id.layout7);
        layout7.setVisibility(View.GONE);
    }


    /**
     * Each branch toggles one row. Example: with b1 playing, a tap on b2 finds mp playing but cur
     * == b1. The else branch stops mp, resets b1's icon and any lit repeat icon, sets cur to b2
     * and starts ajam_2 on a fresh player. A second tap on b2 while it plays takes the first
     * branch and only stops it. mp.isPlaying() is called before anything else, so mp must be
     * non-null at the first tap.
     */
    @Override
    public void onClick(View v) {
        if (v==b1){
            // Stop only: mp is not released and cur still points at b1. The next tap on b1 sees
            // isPlaying() false and restarts the track through the else branch.
            if(mp.isPlaying() && cur==b1){
                mp.stop();
                b1.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);
            }
            else{
                // The previous player is stopped, then released, before mp is replaced by a new
                // one.
                if(mp.isPlaying())
                    mp.stop();

                // cur is null before the first track. Otherwise its icon goes back to play, even
                // when that track had already finished.
                if (cur!=null)
                    cur.setImageResource(R.drawable.play_unchecked);
                if(curloop!=null)
                    curloop.setImageResource(R.drawable.repeat_uncheked);

                cur=b1;
                b1.setImageResource(R.drawable.stop);
                mp.release();
                // MediaPlayer.create returns a prepared player, so start follows with no prepare
                // call. The new player starts with looping off, which matches the repeat icon
                // reset above.
                mp=MediaPlayer.create(Ajam.this,R.raw.ajam_1);
                mp.start();
                // Reverts b1 to the play icon when the track ends, unless looping is on. cur stays
                // b1, so the next tap on b1 restarts the track.
                mp.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        if(!mp.isLooping())
                            b1.setImageResource(R.drawable.play_unchecked);
                    }
                });
                // The repeat button is wired only once its track has started, and its handler
                // acts on mp only while its own track is the current one.
                r1.setOnClickListener(new View.OnClickListener() {

                    // Reads the field mp at tap time, so the toggle reaches the player created
                    // most recently. curloop is set only when looping turns on, so the next start
                    // or stop resets this icon.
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
            // Same toggle as the b1 branch, using b2, r2 and the ajam_2 track.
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
                mp=MediaPlayer.create(Ajam.this,R.raw.ajam_2);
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
            // Same toggle, using b3, r3 and the ajam_3 track.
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
                mp=MediaPlayer.create(Ajam.this,R.raw.ajam_3);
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
        else if (v==b5){
            // b5 is paired with r5 and the ajam_4 track, since b4 has no branch here.
            if(mp.isPlaying() && cur==b5){
                mp.stop();
                b5.setImageResource(R.drawable.play_unchecked);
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

                cur=b5;
                b5.setImageResource(R.drawable.stop);
                mp.release();
                mp=MediaPlayer.create(Ajam.this,R.raw.ajam_4);
                mp.start();
                mp.setOnCompletionListener( new MediaPlayer.OnCompletionListener() {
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

    }
}
