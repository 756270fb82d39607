package app.listener;

import f.e.c.l_2;

/**
 * Signals that loading has started, then delivers the loaded result.
 */
public interface LoadListener {
    void onLoadStart();
    void onLoaded(l_2 loadedApps);
}
