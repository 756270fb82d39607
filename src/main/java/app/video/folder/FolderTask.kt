/*
 * Reads every video row from the device media store, groups the videos by parent directory and
 * hands the folder list to a listener on the main thread. getList blocks only until getData has
 * launched a coroutine on the IO dispatcher. That coroutine runs queryFolders and then switches to
 * Main to call onFoldersLoaded. The launched Job is kept in job so that cancel can stop it. The
 * activity is held weakly, and if it has been collected, queryFolders returns an empty list.
 */
package app.video.folder

import android.app.Activity
import android.database.Cursor
import android.provider.MediaStore
import android.text.TextUtils
import com.torvitix.videoplayerz.model.Video
import com.torvitix.videoplayerz.model.VideoFolder
import app.listener.FolderListListener
import app.media.VideoUtils
import java.io.File
import java.lang.ref.WeakReference
import java.util.HashSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class FolderTask(weakActivity: WeakReference<Activity>, callback: FolderListListener) {
    var activityRef: WeakReference<Activity> = weakActivity
    var callback: FolderListListener = callback
    /**
     * Stays null until getData runs, so calling cancel before then does nothing.
     */
    var job: Job? = null

    /**
     * Works in two passes: it first builds a Video and records its parent path for each cursor
     * row, then it makes one VideoFolder per distinct path and scans all videos for each one. The
     * cost therefore grows with the number of folders times the number of videos.
     */
    private fun queryFolders(): ArrayList<VideoFolder> {
        val folders: ArrayList<VideoFolder> = ArrayList<VideoFolder>()
        val activity: Activity? = activityRef.get()
        if (activity != null) {
            val videos: ArrayList<Video> = ArrayList<Video>()
            val paths: ArrayList<String> = ArrayList<String>()
            var cursor: Cursor? = null
            val VIDEO_PROJECTION: Array<String> = arrayOf(
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.SIZE,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media.MIME_TYPE,
                MediaStore.Video.Media.RESOLUTION,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media._ID
            )
            // Picks the _ID column name by its position in the projection, so reordering the
            // projection changes which column this names.
            val ID: String = VIDEO_PROJECTION.get(8)

            var path: String?
            var durationMs: String?
            var width: String?
            var name: String?
            var resolution: String?
            var mimeType: String?
            var dateAdded: String?
            var size: String?
            var parentDir: File?
            cursor = activity.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                VIDEO_PROJECTION,
                null,
                null,
                null
            )
            if (cursor != null) {
                try {
                    cursor.moveToFirst()
                    do {
                        path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                        name =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                        val id: String? =
                            cursor.getString(cursor.getColumnIndexOrThrow(ID))
                        durationMs =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                        size =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                        dateAdded =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED))
                        mimeType =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE))
                        resolution =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION))
                        width =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH))
                        // Takes the directory from the DATA path. For example,
                        // /sdcard/Movies/a.mp4 gives the folder path /sdcard/Movies and the folder
                        // name Movies.
                        parentDir = File(File(path).getParent())
                        val duration: String?
                        if (!TextUtils.isEmpty(durationMs)) {
                            duration = VideoUtils.formatDuration(
                                durationMs!!.toInt()
                            )
                        } else {
                            duration = ""
                        }
                        val video: Video = Video(
                            id,
                            parentDir.getAbsolutePath(),
                            parentDir.getName(),
                            name,
                            path,
                            duration,
                            size,
                            dateAdded,
                            mimeType,
                            resolution,
                            durationMs,
                            ""
                        )
                        video.setWidth(width)
                        videos.add(video)
                        paths.add(parentDir.getAbsolutePath())
                    } while (cursor.moveToNext())
                } catch (outOfMemory: OutOfMemoryError) {
                    outOfMemory.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor.close()
                }
            }
            // Round-tripping through a HashSet removes duplicate directories so each folder is
            // built once. As a result, folder order follows set iteration rather than query order.
            val pathsSet: HashSet<String> = HashSet<String>(paths)
            paths.clear()
            paths.addAll(pathsSet)
            for (folderPath: String in paths) {
                val folder: VideoFolder =
                    VideoFolder(
                        folderPath,
                        File(folderPath).getName()
                    )
                for (vid: Video in videos) {
                    // Matching uses exact string equality on the same getAbsolutePath value given
                    // to both Video and VideoFolder, so every collected video lands in exactly one
                    // folder.
                    if (vid.getParentPath() == folder.getPathFolder()) {
                        folder.getVideos().add(vid)
                    }
                }
                folders.add(folder)
            }
        }
        return folders
    }

    fun cancel() {
        job?.cancel()
    }

    /**
     * runBlocking returns as soon as getData has launched its job, because getData does not wait
     * for it. The folders arrive later through the callback.
     */
    fun getList() {
        runBlocking {
            getData()
        }
    }

    suspend fun getData() {
        // Each call overwrites job, so cancel affects only the most recent launch.
        job = GlobalScope.launch(Dispatchers.IO) {
            val folders: ArrayList<VideoFolder> = queryFolders()
            // The switch to Main lets onFoldersLoaded update views directly.
            withContext(Dispatchers.Main) {
                // Handle the result on the main thread
                callback.onFoldersLoaded(folders)
            }
        }
    }
}
