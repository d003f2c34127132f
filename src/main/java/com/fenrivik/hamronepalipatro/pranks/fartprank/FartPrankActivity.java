/*
 * Plays one of ten bundled sounds from a SoundPool when its button is tapped, with each view id
 * mapped to one loaded sample. All samples are loaded once in onCreate, and the volume ratio is
 * captured at the same time. Each matched tap is followed by an interstitial request. Pausing the
 * screen pauses playback, and destroying it releases the pool.
 */
package com.fenrivik.hamronepalipatro.pranks.fartprank;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data2.AdManager;
import com.fenrivik.hamronepalipatro.MainActivity;
import com.fenrivik.hamronepalipatro.R;

public class FartPrankActivity extends AppCompatActivity {

    public float currentVolume;
    public float maxVolume;
    /**
     * currentVolume divided by maxVolume, computed once in onCreate. With a music volume of 6 out
     * of 15 it is 0.4, and SoundPool applies it on top of the stream volume.
     */
    public float volumeRatio;
    public AudioManager audioManager;
    public SoundPool soundPool;
    /**
     * Sample ids returned by load, one per raw resource; playSound picks one by the id of the
     * tapped view.
     */
    public int fart1SoundId,fart2SoundId,fart3SoundId,fart4SoundId,fart5SoundId,fart6SoundId,fart7SoundId,fart8SoundId,fart9SoundId,fart10SoundId;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fart_prank);
        Toolbar myToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Fart Prank");

        AdManager.loadBannerAd(this);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = (float) audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        volumeRatio = currentVolume / maxVolume;

        // Hardware volume keys then adjust the music stream that these sounds play on.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

        // Allows one stream at a time, so only one sound can be heard at once.
        soundPool = new SoundPool(1,AudioManager.STREAM_MUSIC,0);
        // load is asynchronous, so a tap that comes before its sample has finished loading plays
        // nothing.
        fart1SoundId = soundPool.load(this,R.raw.fart1,1);
        fart2SoundId = soundPool.load(this,R.raw.fart2,1);
        fart3SoundId = soundPool.load(this,R.raw.fart3,1);
        fart4SoundId = soundPool.load(this,R.raw.fart4,1);
        fart5SoundId = soundPool.load(this,R.raw.fart5,1);
        fart6SoundId = soundPool.load(this,R.raw.fart6,1);
        fart7SoundId = soundPool.load(this,R.raw.fart7,1);
        fart8SoundId = soundPool.load(this,R.raw.fart8,1);
        fart9SoundId = soundPool.load(this,R.raw.fart9,1);
        fart10SoundId = soundPool.load(this,R.raw.fart10,1);

    }

    public void StopSound(View view) {
        // autoPause pauses every active stream in the pool.
        soundPool.autoPause();
    }
    public void playSound(View v){

        // Each case pauses the current sound and then plays its own sample once, with priority 0,
        // loop 0, rate 1 and both channels at volumeRatio.
        switch(v.getId()) {
            case R.id.fart1:
                    soundPool.autoPause();
                    soundPool.play(fart1SoundId,volumeRatio,volumeRatio,0,0,1);
                break;

            case R.id.fart2:
                    soundPool.autoPause();
                    soundPool.play(fart2SoundId,volumeRatio,volumeRatio,0,0,1);
                break;

            case R.id.fart3:
                soundPool.autoPause();
                soundPool.play(fart3SoundId,volumeRatio,volumeRatio,0,0,1);
                break;

            case R.id.fart4:
                soundPool.autoPause();
                soundPool.play(fart4SoundId,volumeRatio,volumeRatio,0,0,1);
                break;

            case R.id.fart5:
                soundPool.autoPause();
                soundPool.play(fart5SoundId,volumeRatio,volumeRatio,0,0,1);
                break;

            case R.id.fart6:
                soundPool.autoPause();
                soundPool.play(fart6SoundId,volumeRatio,volumeRatio,0,0,1);
                break;

            case R.id.fart7:
                soundPool.autoPause();
                soundPool.play(fart7SoundId,volumeRatio,volumeRatio,0,0,1);
                break;

            case R.id.fart8:
                soundPool.autoPause();
                soundPool.play(fart8SoundId,volumeRatio,volumeRatio,0,0,1);
                break;

            case R.id.fart9:
                soundPool.autoPause();
                soundPool.play(fart9SoundId,volumeRatio,volumeRatio,0,0,1);
                break;

            case R.id.fart10:
                soundPool.autoPause();
                soundPool.play(fart10SoundId,volumeRatio,volumeRatio,0,0,1);
                break;

            default:
                // Taps from any other view return here and skip the interstitial request.
                return;
        }
        AdManager.initInterstitialAdWithId(FartPrankActivity.this,getResources().getString(R.string.hnp_interstitial));



    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After release the pool and its samples are gone, so no play may follow.
        soundPool.autoPause();
        soundPool.release();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing rather than releasing keeps the loaded samples for when the screen comes back.
        soundPool.autoPause();

    }


}
