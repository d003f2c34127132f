package com.fenrivik.hamronepalipatro.utils.player;

import android.content.Context;
import android.media.MediaPlayer;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

/**
 * Plays one internet radio stream at a time on a MediaPlayer shared by both radio pages, and posts
 * each change of state as a PlaybackStatus string on the default EventBus.
 */
public class RadioManager {

    public static RadioManager instance;

    public final Context context;
    public MediaPlayer player;
    public String streamUrl;
    public String status = PlaybackStatus.IDLE;

    public RadioManager(Context context) {
        this.context = context;
    }

    /** The application's one instance; a new application (process) gets a new one. */
    public static RadioManager with(Context context) {
        // Held against the application context, so the shared instance never keeps an activity
        // alive.
        Context appContext = context.getApplicationContext();
        if (instance == null || instance.context != appContext) {
            instance = new RadioManager(appContext);
        }
        return instance;
    }

    /**
     * Pauses the given stream when it is playing and resumes it when paused; any other stream (or
     * one that stopped or failed) is started from the beginning in place of the current one.
     */
    public void playOrPause(String url) {
        // url must not be null. Only the current stream's state is consulted; IDLE, STOPPED and
        // ERROR fall through and restart it.
        if (url.equals(streamUrl)) {
            switch (status) {
                case PlaybackStatus.PLAYING:
                    player.pause();
                    post(PlaybackStatus.PAUSED);
                    return;
                case PlaybackStatus.PAUSED:
                    player.start();
                    post(PlaybackStatus.PLAYING);
                    return;
                // A stream that is still preparing ignores further taps instead of restarting.
                case PlaybackStatus.LOADING:
                    return;
            }
        }
        play(url);
    }

    public void play(String url) {
        // The old player is released first, so only one stream plays.
        if (player != null) {
            player.release();
        }
        streamUrl = url;
        player = new MediaPlayer();
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
                post(PlaybackStatus.PLAYING);
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                post(PlaybackStatus.ERROR);
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener.
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                post(PlaybackStatus.STOPPED);
            }
        });
        try {
            player.setDataSource(url);
            player.prepareAsync();
            post(PlaybackStatus.LOADING);
        } catch (IOException | IllegalArgumentException e) {
            post(PlaybackStatus.ERROR);
        }
    }

    public void post(String newStatus) {
        status = newStatus;
        EventBus.getDefault().post(newStatus);
    }
}
