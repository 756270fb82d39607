/*
 * Callbacks that signal folder loading has started and then deliver the loaded VideoFolder list.
 */
package app.listener;

import com.torvitix.videoplayerz.model.VideoFolder;

import java.util.ArrayList;

public interface FolderListListener {
    void onFoldersStart();
    void onFoldersLoaded(ArrayList<VideoFolder> videoFolders);
}
