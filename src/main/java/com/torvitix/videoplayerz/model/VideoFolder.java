/*
 * Groups Video objects with a folder path, a folder name and a long size. The video list starts as
 * an empty ArrayList, and getVideos returns that list itself rather than a copy, so changes made
 * through it change the folder. The whole folder, videos included, is parceled with the videos
 * written as a typed list.
 */
package com.torvitix.videoplayerz.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.media.VideoUtils;

import java.util.ArrayList;

public class VideoFolder implements Parcelable {

    private String pathFolder;
    private String nameFolder;
    private long size;
    private ArrayList<Video> videos = new ArrayList<>();

    public VideoFolder(String pathFolder, String nameFolder) {
        this.pathFolder = pathFolder;
        this.nameFolder = nameFolder;
    }

    public String getNameFolder() {
        return nameFolder;
    }

    public String getPathFolder() {
        return pathFolder;
    }

    /**
     * Returns "" when size is 0; otherwise it returns the text that VideoUtils.formatFileSize
     * produces for the number.
     */
    public String getSize() {
        return size != 0 ? VideoUtils.formatFileSize(size) : "";
    }

    public ArrayList<Video> getVideos() {
        return videos;
    }

    public void setNameFolder(String nameFolder) {
        this.nameFolder = nameFolder;
    }

    public void setPathFolder(String pathFolder) {
        this.pathFolder = pathFolder;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setVideos(ArrayList<Video> videos) {
        this.videos = videos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.pathFolder);
        dest.writeString(this.nameFolder);
        dest.writeLong(this.size);
        // Each Video is written through its own writeToParcel, and the constructor rebuilds the
        // list with Video.CREATOR, so the two classes' parcel formats must stay in step. A null
        // list, possible after setVideos(null), reads back as null.
        dest.writeTypedList(this.videos);
    }

    protected VideoFolder(Parcel in) {
        this.pathFolder = in.readString();
        this.nameFolder = in.readString();
        this.size = in.readLong();
        this.videos = in.createTypedArrayList(Video.CREATOR);
    }

    public static final Parcelable.Creator<VideoFolder> CREATOR = new Parcelable.Creator<VideoFolder>() {
        @Override
        public VideoFolder createFromParcel(Parcel source) {
            return new VideoFolder(source);
        }

        @Override
        public VideoFolder[] newArray(int size) {
            return new VideoFolder[size];
        }
    };
}
