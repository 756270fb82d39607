/*
 * Receives the script string after it has been added successfully.
 */
package com.torvitix.videoplayerz.callback;

public interface OnAddJSCallback {

    void onAddJsSuccess(String js);
}
