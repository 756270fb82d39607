/*
 * Callbacks for cancelling, reporting an integer progress value, and delivering a downloaded File.
 */
package app.listener;

import java.io.File;

public interface FileActionListener {
    void onCancel();
    void onFileDownloaded(File file);
    void onProgress(final int value);
}
