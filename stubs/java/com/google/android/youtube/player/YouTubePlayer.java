// Stand-in for the YouTube Android Player API's YouTubePlayer: the player handed to
// onInitializationSuccess, with the listener interfaces and enums the app refers to.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    void loadVideo(String videoId);

    void setPlayerStyle(PlayerStyle style);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult errorReason);
    }

    interface PlayerStateChangeListener {
        void onAdStarted();

        void onError(ErrorReason errorReason);

        void onLoaded(String videoId);

        void onLoading();

        void onVideoEnded();

        void onVideoStarted();
    }

    enum PlayerStyle {
        DEFAULT,
        MINIMAL,
        CHROMELESS
    }

    enum ErrorReason {
        NETWORK_ERROR,
        NOT_PLAYABLE,
        INTERNAL_ERROR,
        UNKNOWN
    }
}
