/*
 * Single callback that delivers the File the user selected.
 */
package app.listener;

import java.io.File;

public interface FileSelectListener {
    void onFileSelected(File file);
}
