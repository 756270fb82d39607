// Stand-in for the YouTube Android Player API's YouTubePlayerView: the view that acts as a
// YouTubePlayer.Provider. It renders nothing; initialize() reports success straight away with a
// small player that only remembers the video id it was asked to load and the style it was given,
// both readable through the getters below.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private final RecordingPlayer player = new RecordingPlayer();

    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        if (listener != null) {
            listener.onInitializationSuccess(this, player, false);
        }
    }

    /** The id most recently passed to loadVideo, or null if none was loaded. */
    public String getLoadedVideoId() {
        return player.videoId;
    }

    private static class RecordingPlayer implements YouTubePlayer {
        private String videoId;
        private PlayerStyle style;

        @Override
        public void loadVideo(String videoId) {
            this.videoId = videoId;
        }

        @Override
        public void setPlayerStyle(PlayerStyle style) {
            this.style = style;
        }
    }
}
