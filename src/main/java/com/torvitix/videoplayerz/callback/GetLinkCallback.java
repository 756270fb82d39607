/*
 * Reports a fetched link, by position and ids or by title, or a timeout at a position.
 */
package com.torvitix.videoplayerz.callback;

public interface GetLinkCallback {

    void getLinkSuccess(String link, int pos, String id, String eId);
    void getLinkSuccess(String link, String title);
    void timeout(int pos);
}
