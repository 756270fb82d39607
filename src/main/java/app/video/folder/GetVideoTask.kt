/*
 * Fills in display data for the videos of one folder on a background coroutine and hands the
 * finished list to a VideoListListener on the main thread. getListVideo enriches a list the caller
 * already has. getListVideoRefresh rebuilds the list from MediaStore, keeping only files that sit
 * directly in the folder. Both paths add a formatted duration, a subtitle path and resume progress
 * from RecentDatabaseHelper. Each path stores its GlobalScope job in its own field, so cancelJobs
 * can stop the latest job of either kind.
 */
package app.video.folder

import android.app.Activity
import android.provider.MediaStore
import android.text.TextUtils
import app.db.RecentDatabaseHelper
import app.listener.VideoListListener
import app.media.VideoUtils
import com.torvitix.videoplayerz.model.Video
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.apache.commons.io.FilenameUtils
import java.io.File
import java.lang.ref.WeakReference

/**
 * The activity is held weakly and read at the start of each job. If it has been collected by then,
 * that job does no database or MediaStore work.
 */
class GetVideoTask(var weakActivity: WeakReference<Activity?>, var callback: VideoListListener) {
    /**
     * Each call overwrites this field, so only the most recent job of each kind can be cancelled.
     */
    var dataJob: Job? = null
    var refreshJob: Job? = null
    /**
     * Cancellation is cooperative and the loops never suspend, so a running job finishes its loop.
     * withContext(Dispatchers.Main) then sees the cancellation, and the callback is skipped.
     */
    fun cancelJobs() {
        dataJob?.cancel()
        refreshJob?.cancel()
    }

    /**
     * runBlocking returns as soon as launch has started the job, so the caller is barely blocked.
     * The list arrives later through callback.onVideosLoaded.
     */
    fun getListVideo(videos: ArrayList<Video>, sortIndex: Int, sortOption: Int) {
        runBlocking {
            getData(videos, sortIndex, sortOption)
        }
    }

    private suspend fun getData(listVideo: ArrayList<Video>, sortIndex: Int, sortOption: Int) {
        // Runs on IO because the recent-database lookups and subtitle file checks are blocking
        // work.
        dataJob = GlobalScope.launch(Dispatchers.IO) {
            val videos = updateVideoInfo(listVideo, sortIndex, sortOption)
            withContext(Dispatchers.Main) {
                callback.onVideosLoaded(videos)
            }
        }
    }

    /**
     * Mutates each Video in place and returns the same list instance it was given.
     */
    private fun updateVideoInfo(listVideo: ArrayList<Video>, sortIndex: Int, sortOption: Int): ArrayList<Video> {
        val activity = weakActivity.get()
        // When the activity is gone, the list comes back unchanged, and getData still delivers it
        // to the callback.
        if (activity != null) {
            val recentDatabaseHelper = RecentDatabaseHelper(activity)
            var duration: String
            var percent: Int
            for (video in listVideo) {
                // Reset for every video so values from the previous video never carry over. A
                // duration of 0 or less leaves time empty.
                duration = ""
                percent = 0
                if (!TextUtils.isEmpty(video.duration)) {
                    val lengthMedia = video.duration.toInt()
                    if (lengthMedia > 0) {
                        duration = VideoUtils.formatDuration(lengthMedia)
                    }
                }
                val baseName = FilenameUtils.getBaseName(video.name)

                //check subtitle
                val subPath = VideoUtils.findSubtitlePath(video.parentPath, baseName)
                video.time = duration
                video.subPath = subPath
                // Only videos with a recent entry get currentPosition and percent set. The others
                // keep whatever values they already had.
                if (recentDatabaseHelper.hasRecent(video.id)) {
                    val recent = recentDatabaseHelper.getRecent(video.id)
                    if (recent != null) {
                        try {
                            val currentPos = recent.currentPos
                            val durationMedia = recent.duration
                            if (!TextUtils.isEmpty(currentPos) && !TextUtils.isEmpty(durationMedia)) {
                                val currentPosMedia = currentPos.toLong()
                                val totalDuration = durationMedia.toLong()
                                if (currentPosMedia > 0 && totalDuration > 0) {
                                    // Multiplying before dividing keeps integer precision. For
                                    // example, position 30000 and duration 120000 give
                                    // 100*30000/120000 = 25.
                                    percent = (100 * currentPosMedia / totalDuration).toInt()
                                }
                                // currentPosition is stored even when percent stays 0, for example
                                // when the position is 0.
                                video.currentPosition = currentPosMedia
                                video.percent = percent
                            }
                        } catch (e: NumberFormatException) {
                        }
                    }
                }
            }
        }
        return listVideo
    }

    /**
     * Queries MediaStore with the caller's selection and builds new Video objects for the videos
     * directly inside folderRoot.
     */
    private suspend fun getVideoDataRefresh(folderRoot: String, selection: String) {
        refreshJob = GlobalScope.launch(Dispatchers.IO) {
            try {
                val activity = weakActivity.get()
                if (activity != null) {
                    val recentDatabaseHelper =
                        RecentDatabaseHelper(activity)
                    val folder = File(folderRoot)
                    // The pattern matches any path containing the folder's name anywhere. This
                    // presumes the selection holds a single LIKE placeholder. Files from other
                    // folders can therefore come back and are dropped by the parent-path check
                    // below.
                    val selectionArgs = arrayOf(
                        "%" + folder.name + "%"
                    )
                    var path: String
                    val listVideo =
                        ArrayList<Video>()
                    var duration: String?
                    var size: String
                    val projection = arrayOf(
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
                    // Rows come back newest DATE_TAKEN first, and listVideo keeps that order.
                    val cursor = activity.contentResolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        selection,
                        selectionArgs,
                        MediaStore.Video.Media.DATE_TAKEN + " DESC"
                    )
                    // use closes the cursor after the loop, also when a read below throws.
                    if (cursor != null) cursor.use {
                        // The result of moveToFirst is not checked. With zero rows, the reads
                        // below throw, and the outer catch ends the job without a callback.
                        cursor.moveToFirst()
                        do {
                            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA))
                            duration =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION))
                            val nameDisplay =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DISPLAY_NAME))
                            val id =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID))
                            size =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE))
                            val dateAdded =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATE_ADDED))
                            val mimeType =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE))
                            val resolution =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION))
                            val width =
                                cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.WIDTH))
                            // The parent directory is compared for exact equality with folderRoot.
                            // Files in subfolders, or a folderRoot spelled differently, are
                            // therefore left out.
                            val file = File(File(path).parent)
                            if (file.absolutePath == folderRoot) {
                                var time: String? = ""
                                if (!TextUtils.isEmpty(duration)) {
                                    // time stays the empty string when MediaStore has no duration
                                    // for the row.
                                    time = duration?.let { VideoUtils.formatDuration(Integer.parseInt(it)) }
                                }
                                val baseName = FilenameUtils.getBaseName(nameDisplay)
                                //check subtitle
                                val subPath = VideoUtils.findSubtitlePath(file.absolutePath, baseName)
                                val video = Video(
                                    id,
                                    file.absolutePath,
                                    file.name,
                                    nameDisplay,
                                    path,
                                    time,
                                    size,
                                    dateAdded,
                                    mimeType,
                                    resolution,
                                    duration,
                                    subPath
                                )
                                // Width is not a constructor argument, so it is set after the
                                // Video is built.
                                video.setWidth(width)
                                if (recentDatabaseHelper.hasRecent(id)) {
                                    val recent = recentDatabaseHelper.getRecent(id)
                                    if (recent != null) {
                                        try {
                                            val currentPos = recent.currentPos
                                            val durationMedia = recent.duration
                                            if (!TextUtils.isEmpty(currentPos) && !TextUtils.isEmpty(
                                                    durationMedia
                                                )
                                            ) {
                                                val currentPosMedia = currentPos.toLong()
                                                val totalDuration = durationMedia.toLong()
                                                // Same rule as in updateVideoInfo: a position or a
                                                // duration of 0 or less reports 0 percent.
                                                val percent =
                                                    if (currentPosMedia > 0 && totalDuration > 0) (100 * currentPosMedia / totalDuration).toInt() else 0
                                                video.currentPosition = currentPosMedia
                                                video.percent = percent
                                            }
                                        } catch (e: NumberFormatException) {
                                        }
                                    }
                                }
                                // Only rows that passed the folder check reach the list.
                                listVideo.add(video)
                            }
                        } while (cursor.moveToNext())
                    }
                    // An empty result delivers nothing, so the listener keeps showing whatever it
                    // had before.
                    if (listVideo.size > 0) {
                        withContext(Dispatchers.Main) {
                            callback.onVideosLoaded(listVideo)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any failure in the query or the loop is only printed, and the listener receives
                // no list.
                e.printStackTrace()
            }
        }
    }

    /**
     * Like getListVideo, this only starts refreshJob. The caller is not blocked for the query
     * itself.
     */
    fun getListVideoRefresh(path: String, selection: String) {
        runBlocking {
            getVideoDataRefresh(path, selection)
        }
    }

}
