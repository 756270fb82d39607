/*
 * Single callback that receives the submitted text as a String.
 */
package app.listener;

public interface TextListener {
    void onTextSubmitted(String text);
}
