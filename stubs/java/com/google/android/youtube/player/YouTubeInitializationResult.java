// Stand-in for the YouTube Android Player API (not served by the registries here): the result
// passed to a failed initialisation.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
