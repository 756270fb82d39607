// Stand-in for the YouTube Android Player API's YouTubeInitializationResult: the reason handed to
// OnInitializedListener.onInitializationFailure. The stand-in player never fails to initialise.
package com.google.android.youtube.player;

public enum YouTubeInitializationResult {
    SUCCESS,
    INTERNAL_ERROR,
    UNKNOWN_ERROR,
    SERVICE_MISSING,
    NETWORK_ERROR
}
