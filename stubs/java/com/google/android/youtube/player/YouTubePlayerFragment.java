// Stand-in for the YouTube Android Player API (not served by the registries here): a player
// fragment that initialises at once and shows, instead of playing, the id of the video it was
// asked to load.
package com.google.android.youtube.player;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class YouTubePlayerFragment extends Fragment implements YouTubePlayer.Provider {

    private TextView screen;
    private String videoId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        screen = new TextView(inflater.getContext());
        screen.setTextColor(Color.WHITE);
        show();
        return screen;
    }

    /**
     * Succeeds at once, ignoring the key; the real player initialises asynchronously.
     */
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new YouTubePlayer() {
            @Override
            public void loadVideo(String id) {
                videoId = id;
                show();
            }
        }, false);
    }

    private void show() {
        if (screen != null && videoId != null) {
            screen.setText("YouTube video " + videoId);
        }
    }
}
