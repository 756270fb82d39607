/*
 * Callbacks for a task's start, its single string result, and its finish.
 */
package app.listener;

public interface TaskListener {
    void onStarted();
    void onResult(String result);
    void onFinished();
}
