/*
 * Callbacks that report either a loaded list of Video items or an empty result.
 */
package app.listener;

import com.torvitix.videoplayerz.model.Video;

import java.util.ArrayList;

public interface VideoListListener {
    void onVideosLoaded(ArrayList<Video> videos);
    void onEmpty();
}
