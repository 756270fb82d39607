/*
 * Callbacks for a download ending in completion, failure with a message, or pause.
 */
package app.listener;

public interface DownloadListener {
    void onCompleted();
    void onFailed(String message);
    void onPaused();
}
