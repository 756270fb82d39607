/*
 * Callbacks for choosing a Subtitles entry or explicitly choosing none.
 */
package app.listener;

import com.torvitix.videoplayerz.model.Subtitles;

public interface SubtitleListener {
    void onSubtitleSelected(Subtitles subtitle);
    void onNoneSelected();
}
