/*
 * Runs the main volume screen: three level buttons, a booster that high unlocks, plus stop and
 * adjust. Each level press sets the music stream volume, starts a looping track and swaps button
 * backgrounds so only the chosen level is lit, starting a frame animation on the colour panel.
 * Booster adds a one-shot power-up sound. Stop and adjust reset every background and pause the
 * music, and adjust then opens AdjustAct. The two players made in onCreate are released in
 * onDestroy, and back either closes the task or opens ExitActivity, depending on a global flag.
 */
package com.garvetro.baseapp.booster;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.ftsdk.identity.ExitActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.orhanobut.logger.Logger;
import com.garvetro.baseapp.R;

public class MainActBooster extends AppCompatActivity {

    private AdView mAdView;
    private MediaPlayer musicPlayer;
    private MediaPlayer powerUpPlayer;
    // The players that onCreate makes, released at destroy. The fields above stay unset, since
    // every press starts these players again right after stopPlaying().
    private MediaPlayer music;
    private MediaPlayer powerup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_booster);

        mAdView=findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        final Button lowbutton = findViewById(R.id.buttonlow);
        final Button mediumbutton = findViewById(R.id.buttonmedium);
        final Button highbutton = findViewById(R.id.buttonhig);
        final Button boosterbutton = findViewById(R.id.buttonbooster);
        Button stopbutton = findViewById(R.id.buttonstop);
        final Button volumecolorbutton = findViewById(R.id.imgvolumecolor);
        final Button adjustbutton = findViewById(R.id.buttonadjust);

        // Each local is also stored in a field so onDestroy can release it; the listeners capture
        // these locals, which shadow the fields above of the same name.
        final MediaPlayer musicPlayer = music = MediaPlayer.create(this, R.raw.music);
        final MediaPlayer powerUpPlayer = powerup = MediaPlayer.create(this, R.raw.powerup);

        // Only the music loops; the power-up sound plays once per booster press.
        musicPlayer.setLooping(true);

        lowbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopPlaying();
                boosterbutton.setClickable(false);
                // Lights only the low button and turns the booster art off; the other level
                // handlers follow the same pattern for their own level.
                lowbutton.setBackgroundResource(R.drawable.bt_min_luz);
                mediumbutton.setBackgroundResource(R.drawable.bt_med_normal);
                highbutton.setBackgroundResource(R.drawable.bt_max_normal);
                boosterbutton.setBackgroundResource(R.drawable.bt_extra_off);
                volumecolorbutton.setBackgroundResource(R.drawable.flash_lowbg);
                // The cast holds only while flash_lowbg is an animation-list drawable;
                // getBackground returns the drawable just set, and start runs its frames.
                AnimationDrawable animacion=(AnimationDrawable)volumecolorbutton.getBackground();
                animacion.start();
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Sets music stream index 5 with flags 0, so no volume panel appears; medium and
                // high use 10 and 15.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
                musicPlayer.start();
            }

        });
        mediumbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopPlaying();
                boosterbutton.setClickable(false);
                lowbutton.setBackgroundResource(R.drawable.bt_min_normal);
                mediumbutton.setBackgroundResource(R.drawable.bt_med_luz);
                highbutton.setBackgroundResource(R.drawable.bt_max_normal);
                boosterbutton.setBackgroundResource(R.drawable.bt_extra_off);
                volumecolorbutton.setBackgroundResource(R.drawable.flash_mediumbg);
                AnimationDrawable animacion=(AnimationDrawable)volumecolorbutton.getBackground();
                animacion.start();
                boosterbutton.setClickable(false);
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, 10, 0);
                musicPlayer.start();
            }

        });
        highbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                stopPlaying();
                boosterbutton.setClickable(true);
                lowbutton.setBackgroundResource(R.drawable.bt_min_normal);
                mediumbutton.setBackgroundResource(R.drawable.bt_med_normal);
                highbutton.setBackgroundResource(R.drawable.bt_max_luz);
                // The booster button gets its own flashing background here, so two animations run
                // at once: one on the booster and one on the volume panel.
                boosterbutton.setBackgroundResource(R.drawable.flash_boosterbuttonbg);
                AnimationDrawable animacion=(AnimationDrawable)boosterbutton.getBackground();
                animacion.start();
                volumecolorbutton.setBackgroundResource(R.drawable.flash_highbg);
                AnimationDrawable animacionVolumen=(AnimationDrawable)volumecolorbutton.getBackground();
                animacionVolumen.start();
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                am.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
                musicPlayer.start();

            }

        });
        boosterbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Booster does not change its own clickability, so repeated presses keep working
                // until another control disables it.
                stopPlaying();

                lowbutton.setBackgroundResource(R.drawable.bt_min_normal);
                mediumbutton.setBackgroundResource(R.drawable.bt_med_normal);
                highbutton.setBackgroundResource(R.drawable.bt_max_normal);
                boosterbutton.setBackgroundResource(R.drawable.bt_extra_luz);
                volumecolorbutton.setBackgroundResource(R.drawable.flash_boosterbg);
                AnimationDrawable animacion=(AnimationDrawable)volumecolorbutton.getBackground();
                animacion.start();
                AudioManager am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
                // Index 50 is well above the other levels; the range of the music stream differs
                // by device.
                am.setStreamVolume(AudioManager.STREAM_MUSIC, 50, 0);
                // The power-up plays once over the looping music; pressing again while it is still
                // playing does not restart it.
                powerUpPlayer.start();
                musicPlayer.start();

            }

        });
        // Booster stays disabled until high is chosen; every other control disables it again.
        // Set after its listener, since setOnClickListener makes a view clickable.
        boosterbutton.setClickable(false);
        stopbutton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                // Setting static backgrounds replaces the animation drawables, which ends their
                // flashing; the power-up sound is left to finish.
                boosterbutton.setClickable(false);
                lowbutton.setBackgroundResource(R.drawable.bt_min_normal);
                mediumbutton.setBackgroundResource(R.drawable.bt_med_normal);
                highbutton.setBackgroundResource(R.drawable.bt_max_normal);
                volumecolorbutton.setBackgroundResource(R.drawable.offblack);
                boosterbutton.setBackgroundResource(R.drawable.bt_extra_off);
                // pause keeps the position, so the next level press continues the track rather
                // than restarting it.
                musicPlayer.pause();


            }
        });
        adjustbutton.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v)
            {
                boosterbutton.setClickable(false);
                lowbutton.setBackgroundResource(R.drawable.bt_min_normal);
                mediumbutton.setBackgroundResource(R.drawable.bt_med_normal);
                highbutton.setBackgroundResource(R.drawable.bt_max_normal);
                volumecolorbutton.setBackgroundResource(R.drawable.offblack);
                boosterbutton.setBackgroundResource(R.drawable.bt_extra_off);
                // Music is paused before leaving, and AdjustAct later brings back this same
                // instance through its flags, so the player is still usable.
                musicPlayer.pause();

                Intent intent = new Intent(MainActBooster.this,
                        AdjustAct.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Stops and releases each field player that is set, then nulls it so a second call skips it;
     * the locals used by the listeners are untouched.
     */
    public void stopPlaying() {
        if (musicPlayer != null){
            musicPlayer.stop();
            musicPlayer.release();
            musicPlayer = null;
        }
        if (powerUpPlayer != null) {
            powerUpPlayer.stop();
            powerUpPlayer.release();
            powerUpPlayer = null;
        }
    }


    @Override
    protected void onDestroy() {
        // Releasing stops the looping music, which would otherwise play on after the screen closes.
        music.release();
        powerup.release();
        super.onDestroy();
    }

    @Override
    public void onBackPressed()
    {

        // The flag is read at each back press, so whatever last set it decides the exit path.
        if (!GlobalVars.CH_DATE) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Logger.d("Finishandremovetask");

                // On API 21 and up this finishes the activity and removes the whole task from
                // recents.
                finishAndRemoveTask();
            } else {
                Logger.d("Finish");

                // Older versions only finish this screen.
                finish();
            }
        } else {
            Intent intent = new Intent(MainActBooster.this,
                    ExitActivity.class);
            // Opens ExitActivity and then finishes this one, so back from there does not return
            // here.
            startActivity(intent);
            finish();
        }
    }
}
