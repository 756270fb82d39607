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

/**
 * Holds the Activity weakly; if it has been collected by the time the query runs, the result is an
 * empty list.
 */
class FolderTask(weakActivity: WeakReference<Activity>, callback: FolderListListener) {
    var activityRef: WeakReference<Activity> = weakActivity
    var callback: FolderListListener = callback
    var job: Job? = null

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
            // Index 8 is _ID in the projection above, so this must follow any reordering of that
            // array.
            val ID: String = VIDEO_PROJECTION.get(8)

            var pathArray: String?
            var durationArray: String?
            var widthArray: String?
            var nameArray: String?
            var resolutionArray: String?
            var typeArray: String?
            var addedArray: String?
            var sizeArray: String?
            var pathParent: File?
            cursor = activity.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                VIDEO_PROJECTION,
                null,
                null,
                null
            )
            if (cursor != null) {
                // Any exception or OutOfMemoryError ends the whole scan, including a first read on
                // an empty cursor or a duration that fails toInt(); videos read before it are kept
                // and still grouped.
                try {
                    cursor.moveToFirst()
                    do {
                        pathArray = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                        nameArray =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                        val iDArray: String? =
                            cursor.getString(cursor.getColumnIndexOrThrow(ID))
                        durationArray =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                        sizeArray =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                        addedArray =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED))
                        typeArray =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE))
                        resolutionArray =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION))
                        widthArray =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH))
                        pathParent = File(File(pathArray).getParent())
                        val duration: String?
                        if (!TextUtils.isEmpty(durationArray)) {
                            duration = VideoUtils.formatDuration(
                                durationArray!!.toInt()
                            )
                        } else {
                            duration = ""
                        }
                        val entity: Video = Video(
                            iDArray,
                            pathParent.getAbsolutePath(),
                            pathParent.getName(),
                            nameArray,
                            pathArray,
                            duration,
                            sizeArray,
                            addedArray,
                            typeArray,
                            resolutionArray,
                            durationArray,
                            ""
                        )
                        entity.setWidth(widthArray)
                        videos.add(entity)
                        paths.add(pathParent.getAbsolutePath())
                    } while (cursor.moveToNext())
                } catch (outOfMemory: OutOfMemoryError) {
                    outOfMemory.printStackTrace()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    cursor.close()
                }
            }
            // Removes duplicate parent paths so each folder appears once; HashSet iteration order
            // means folder order is not the query order.
            val pathsSet: HashSet<String> = HashSet<String>(paths)
            paths.clear()
            paths.addAll(pathsSet)
            for (folderPath: String in paths) {
                val folder: VideoFolder =
                    VideoFolder(
                        folderPath,
                        java.io.File(folderPath).getName()
                    )
                // Every folder scans the full video list, so cost grows with folders times videos.
                for (vid: Video in videos) {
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
     * Returns as soon as the job is launched, not when the folders are loaded; the result arrives
     * later through the callback.
     */
    fun getList() {
        runBlocking {
            this@FolderTask.getData()
        }
    }

    suspend fun getData() {
        // Replaces any earlier job reference without cancelling it, so cancel() only reaches the
        // latest launch.
        job = GlobalScope.launch(Dispatchers.IO) {
            val yourList: ArrayList<VideoFolder> = queryFolders()
            // withContext throws on a cancelled job, so calling cancel() before this point skips
            // the callback.
            withContext(Dispatchers.Main) {
                // Handle the result on the main thread
                callback.onFoldersLoaded(yourList)
            }
        }
    }
}
