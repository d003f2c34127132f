package com.fenrivik.hamronepalipatro.utils.player;

/**
 * The playback states RadioManager posts on the EventBus; RadioFragment.onEvent reads these exact
 * strings.
 */
public class PlaybackStatus {

    /**
     * These are matched by content, so a changed value must change everywhere it is compared.
     */
    public static final String IDLE = "PlaybackStatus_IDLE";
    public static final String LOADING = "PlaybackStatus_LOADING";
    public static final String PLAYING = "PlaybackStatus_PLAYING";
    public static final String PAUSED = "PlaybackStatus_PAUSED";
    public static final String STOPPED = "PlaybackStatus_STOPPED";
    public static final String ERROR = "PlaybackStatus_ERROR";
}
