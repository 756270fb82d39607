/*
 * Single callback that reports the integer index the user selected.
 */
package app.listener;

public interface IndexListener {
    void onIndexSelected(int index);
}
