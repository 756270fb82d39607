/*
 * Describes one video file: its id, parent folder path and name, file name and path, and metadata
 * kept as strings (time, size, date, format, resolution, duration, width). It also holds a
 * playback position, a percent value, a subtitle path and a selection flag. getRealDuration,
 * getRealSize, getRealWidth and getTimeFromDate turn the numeric strings into numbers on demand,
 * returning zero for null or empty text. Objects are built either with the twelve-argument
 * constructor or with setters, and they travel through a Parcel whose read order matches
 * writeToParcel.
 */
package com.torvitix.videoplayerz.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class Video implements Parcelable {
    private String id;
    private String parentPath;
    private String parentName;
    private String name;
    private String path;
    /**
     * time alone starts as an empty string; every other string field starts as null.
     */
    private String time = "";
    private String size;
    private String date;
    private String format;
    private String resolution;
    /**
     * duration has no setter, so it can only be given through the twelve-argument constructor or a
     * Parcel.
     */
    private String duration;
    private long currentPosition;
    private int percent;
    private boolean isSelected = false;
    private String subPath;
    /**
     * Read only through getRealWidth, which parses it as an int.
     */
    private String width;

    public Video() {
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    public String getDate() {
        return date;
    }

    public String getDuration() {
        return duration;
    }

    public String getFormat() {
        return format;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getParentName() {
        return parentName;
    }

    public String getParentPath() {
        return parentPath;
    }

    public String getPath() {
        return path;
    }

    public int getPercent() {
        return percent;
    }

    /**
     * Parses duration as a base-10 long, so "90000" gives 90000 and null or "" gives 0. Text that
     * is not a plain integer, such as "1:30", makes Long.parseLong throw NumberFormatException.
     */
    public long getRealDuration() {
        if (!TextUtils.isEmpty(duration)) {
            return Long.parseLong(duration);
        } else {
            return 0L ;
        }
    }

    /**
     * Uses the same scheme for size: "1048576" gives 1048576, an unset or empty size gives 0, and
     * non-digit text throws NumberFormatException.
     */
    public long getRealSize() {
        if (!TextUtils.isEmpty(size)) {
            return Long.parseLong(size);
        } else {
            return 0L ;
        }
    }

    /**
     * width is set only by setWidth or a Parcel. The twelve-argument constructor leaves it null,
     * so objects built that way return 0 here until setWidth is called.
     */
    public int getRealWidth() {
        if (!TextUtils.isEmpty(width)) {
            return Integer.parseInt(width);
        } else {
            return 0;
        }
    }

    public String getResolution() {
        return resolution;
    }

    public String getSize() {
        return size;
    }

    public String getSubPath() {
        return subPath;
    }

    public String getTime() {
        return time;
    }

    /**
     * Treats date as a number in text form. Empty or null gives 0L, digits such as "1700" give
     * 1700, and any other text throws NumberFormatException.
     */
    public long getTimeFromDate() {
        if (!TextUtils.isEmpty(date)) {
            return Long.parseLong(date);
        } else {
            return 0L;
        }
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSubPath(String subPath) {
        this.subPath = subPath;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // subPath and width are written last, after the selection byte, so new fields belong after
        // width both here and in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.parentPath);
        dest.writeString(this.parentName);
        dest.writeString(this.name);
        dest.writeString(this.path);
        dest.writeString(this.time);
        dest.writeString(this.size);
        dest.writeString(this.date);
        dest.writeString(this.format);
        dest.writeString(this.resolution);
        dest.writeString(this.duration);
        dest.writeLong(this.currentPosition);
        dest.writeInt(this.percent);
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.subPath);
        dest.writeString(this.width);
    }

    /**
     * Sets only the twelve given strings and can replace time's "" with null. width stays null,
     * and currentPosition, percent and isSelected keep 0, 0 and false.
     */
    public Video(String id, String parentPath, String parentName, String name, String path, String time, String size, String date, String format, String resolution, String duration, String subPath) {
        this.id = id;
        this.parentPath = parentPath;
        this.parentName = parentName;
        this.name = name;
        this.path = path;
        this.time = time;
        this.size = size;
        this.date = date;
        this.format = format;
        this.resolution = resolution;
        this.duration = duration;
        this.subPath = subPath;
    }

    /**
     * Reads sixteen values in writeToParcel's sequence: eleven strings, a long, an int, the
     * selection byte, then subPath and width.
     */
    protected Video(Parcel in) {
        this.id = in.readString();
        this.parentPath = in.readString();
        this.parentName = in.readString();
        this.name = in.readString();
        this.path = in.readString();
        this.time = in.readString();
        this.size = in.readString();
        this.date = in.readString();
        this.format = in.readString();
        this.resolution = in.readString();
        this.duration = in.readString();
        this.currentPosition = in.readLong();
        this.percent = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.subPath = in.readString();
        this.width = in.readString();
    }

    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        @Override
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        @Override
        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
