/*
 * Plays one YouTube video in a YouTubePlayerFragment. onCreate reads the video id from the intent
 * and starts player initialization with the API key, and the success callback then loads the
 * video.
 */
package com.fenrivik.hamronepalipatro.youtube;

import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.fenrivik.hamronepalipatro.R;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerFragment;

import es.dmoral.toasty.Toasty;

/**
 * Plays the video whose id comes in the "videoID" extra in the YouTube player fragment.
 */
public class YouTubePlayerFragmentActivity extends AppCompatActivity implements YouTubePlayer.OnInitializedListener {

    // The app's YouTube API key is not in the sources.
    public static final String API_KEY = "YOUR_YOUTUBE_API_KEY";

    public String videoId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        // May be null when the extra is missing; it is only used once the player is ready.
        videoId = getIntent().getStringExtra("videoID");
        YouTubePlayerFragment playerFragment =
                (YouTubePlayerFragment) getFragmentManager().findFragmentById(R.id.youtube_player_fragment);
        playerFragment.initialize(API_KEY, this);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer player, boolean wasRestored) {
        // A restored player already has its video, so the video is loaded only on a first start.
        if (!wasRestored) {
            player.loadVideo(videoId);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
        Toasty.error(this, "The video cannot be played: " + result, Toast.LENGTH_LONG).show();
    }
}
