/*
 * Single callback that hands over an InputStream with its MIME type and a StreamLoadCallback.
 */
package app.listener;

import app.stream.StreamLoadCallback;

import java.io.InputStream;

public interface StreamLoadListener {
    void onStreamReady(InputStream inputStream, String mimeType, StreamLoadCallback callback);
}
