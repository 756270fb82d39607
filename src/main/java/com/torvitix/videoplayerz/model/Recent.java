/*
 * Keeps an id with a current position and a duration, all three as strings, and passes them
 * through a Parcel in the order id, currentPos, duration.
 */
package com.torvitix.videoplayerz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Recent implements Parcelable {
    private String id;
    /**
     * Position and duration are stored as text and are not parsed anywhere in this class, so
     * callers must convert them before doing arithmetic.
     */
    private String currentPos;
    private String duration;

    public String getCurrentPos() {
        return currentPos;
    }

    public String getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public void setCurrentPos(String currentPos) {
        this.currentPos = currentPos;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Recent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.currentPos);
        dest.writeString(this.duration);
    }

    /**
     * Must read the three strings in writeToParcel's order. A field that was never set is written
     * as null and reads back as null.
     */
    protected Recent(Parcel in) {
        this.id = in.readString();
        this.currentPos = in.readString();
        this.duration = in.readString();
    }

    public static final Parcelable.Creator<Recent> CREATOR = new Parcelable.Creator<Recent>() {
        @Override
        public Recent createFromParcel(Parcel source) {
            return new Recent(source);
        }

        @Override
        public Recent[] newArray(int size) {
            return new Recent[size];
        }
    };
}
