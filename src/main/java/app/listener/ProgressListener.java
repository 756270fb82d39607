/*
 * Single callback that receives an integer progress value as it changes.
 */
package app.listener;

public interface ProgressListener {
    void onProgressChanged(final int value);
}
