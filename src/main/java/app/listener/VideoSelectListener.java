/*
 * Single callback that delivers the Video the user selected.
 */
package app.listener;

import com.torvitix.videoplayerz.model.Video;

public interface VideoSelectListener {
    void onVideoSelected(Video video);
}
