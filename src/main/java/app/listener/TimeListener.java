/*
 * Callbacks that receive a playback position and a duration, each as a long.
 */
package app.listener;

public interface TimeListener {
    void onPositionSet(long position);
    void onDurationSet(long duration);
}
