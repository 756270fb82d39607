/*
 * Callbacks that signal a load has started and then deliver its result as a Gson JsonElement.
 */
package app.listener;

import com.google.gson.JsonElement;

public interface LoadListener {
    void onLoadStart();
    void onLoaded(JsonElement loadedApps);
}
