/*
 * Turns two images into an on/off switch: tapping the off image starts a long vibration and a
 * looping sound and shows the on image, and tapping the on image stops both and swaps back. The
 * load listener sets isLoaded, and StartSound plays only when the sample is loaded and nothing is
 * playing. stopSound stops the stream and reloads the sample, leaving isLoaded false until that
 * load completes. Both start and stop request an interstitial, and pausing stops sound and
 * vibration.
 */
package com.fenrivik.hamronepalipatro.pranks.razorprank;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;
import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

public class RazorPrankActivity extends AppCompatActivity {

    public int soundId;
    /**
     * The id returned by play, kept so stopSound can stop that exact looping stream.
     */
    public int streamId;
    public AudioManager audioManager;
    public SoundPool soundPool;
    /**
     * Zero; it serves as the SoundPool source quality argument and as the priority of the reload
     * in stopSound.
     */
    public int loadPriority;
    public float maxVolume,currentVolume,volumeRatio;

    public ImageView razorOffView,razorOnView ;
    public boolean isLoaded = false;
    /**
     * True from a successful StartSound until stopSound; it keeps a second tap from starting
     * another loop and lets stopSound skip when nothing is playing.
     */
    public boolean isPlaying = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_razor_prank);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Razor Prank");

        AdManager.loadBannerAd(this);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeRatio = currentVolume / maxVolume;
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
        loadPriority = 0;
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, loadPriority);

        // The listener fires for every load, including the reload in stopSound, which clears
        // isLoaded until that reload is done.
        soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
            @Override
            public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                isLoaded = true;
            }
        });

        soundId = soundPool.load(this,R.raw.razorcut,1);

        razorOffView = (ImageView) findViewById(R.id.razor_off);
        // razorOnView is assigned below, but it is only read when a click fires, which happens
        // after onCreate has returned.
        razorOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                vibrate();
                // The images swap even when StartSound did nothing because the sample was still
                // loading. A later tap on the on image then only cancels the vibration, since
                // stopSound finds isPlaying false.
                StartSound(v);
                razorOffView.setVisibility(View.GONE);
                razorOnView.setVisibility(View.VISIBLE);
            }
        });

        razorOnView = (ImageView) findViewById(R.id.razor_on);
        razorOnView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelVibration();
                stopSound();
                razorOffView.setVisibility(View.VISIBLE);
                razorOnView.setVisibility(View.GONE);
            }
        });
    }
    public void vibrate(){

        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrate for two minutes
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 and later take a VibrationEffect, while older releases take the duration in
            // milliseconds directly.
            v.vibrate(VibrationEffect.createOneShot(120000, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(120000);
        }

    }

    public void cancelVibration(){
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Called from the click handler and from both lifecycle hooks, so it can run when nothing
        // is vibrating.
        v.cancel();
    }

    public void stopSound(){
        if(isPlaying){
            // stop ends the looping stream by its id, and autoPause then pauses anything else
            // still active.
            soundPool.stop(streamId);
            soundPool.autoPause();
            // Reload the sample so it can be played again
            isLoaded = false;
            soundId = soundPool.load(this,R.raw.razorcut,loadPriority);
            isPlaying = false;
            // Reached only when a sound was actually stopped.
            AdManager.initInterstitialAdWithId(this,getResources().getString(R.string.hnp_interstitial));
        }
    }

    public void StartSound(View view) {
        if (isLoaded && !isPlaying) {
            // Loop -1 repeats until the stream is stopped, with priority 1 and rate 1. volumeRatio
            // was fixed in onCreate; for example, 5 out of 15 gives about 0.33.
            streamId = soundPool.play(soundId, volumeRatio, volumeRatio, 1, -1, 1);
            isPlaying = true;
            AdManager.initInterstitialAdWithId(this,getResources().getString(R.string.hnp_interstitial));
        }
    }



    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();

        return true;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    /**
     * onPause has normally run already, so stopSound is a no-op here and only the vibration cancel
     * repeats before the sound pool is released.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopSound();
        cancelVibration();
        // Release comes last because stopSound may still call stop and load on the pool.
        soundPool.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The screen is not finished here, so it comes back with whichever image was showing but
        // with sound and vibration stopped.
        stopSound();
        cancelVibration();
    }
}
