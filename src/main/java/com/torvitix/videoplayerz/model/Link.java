/*
 * Holds data about one link: its URL, host, quality, size text and numeric size, two colour
 * values, labels, and an optional Cookie and referer for fetching it. The object is filled field
 * by field through setters. writeToParcel and the Parcel constructor carry the whole object,
 * nested Cookie included, between Android components. Both Parcel methods share one field order,
 * which differs from the declaration order, so any change to one must be made in the other too.
 */
package com.torvitix.videoplayerz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Link implements Parcelable {

    private int colorTwo;
    private String host;
    private String url;
    /**
     * size and the other string fields initialised to "" never start as null, but host, url,
     * quality and sortData do, so callers reading those get null until they are set.
     */
    private String size = "";
    private String quality;
    /**
     * Defaults to -1 rather than 0, so a Link that never receives a colour code reports -1;
     * colorTwo has no initialiser and defaults to 0.
     */
    private int colorCode = -1;
    private String source_label = "";
    private String thirdparty = "";
    private String videoType = "";
    private String audioCodec = "";
    private String infoTwo = "";
    private String referer = "";
    private String sortData;
    /**
     * May stay null. writeParcelable and readParcelable accept a null Cookie and hand it back as
     * null.
     */
    private Cookie cookie;
    private double realSize;
    /**
     * Held as a long here, while MediaData and RecentOnePlayer keep their movie id as a String, so
     * moving an id between them needs a conversion.
     */
    private long mMovieId;
    private int mType;


    public Link() {
    }

    public String getAudioCodec() {
        return audioCodec;
    }

    public int getColorCode() {
        return colorCode;
    }

    public int getColorTwo() {
        return colorTwo;
    }

    public Cookie getCookie() {
        return cookie;
    }

    public String getHost() {
        return host;
    }

    public String getInfoTwo() {
        return infoTwo;
    }

    public String getQuality() {
        return quality;
    }

    public double getRealSize() {
        return realSize;
    }

    public String getReferer() {
        return referer;
    }

    public String getSize() {
        return size;
    }

    public String getSortData() {
        return sortData;
    }

    public String getSource_label() {
        return source_label;
    }

    public String getThirdparty() {
        return thirdparty;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoType() {
        return videoType;
    }

    public long getmMovieId() {
        return mMovieId;
    }

    public int getmType() {
        return mType;
    }

    public void setAudioCodec(String audioCodec) {
        this.audioCodec = audioCodec;
    }

    public void setColorCode(int colorCode) {
        this.colorCode = colorCode;
    }

    public void setColorTwo(int colorTwo) {
        this.colorTwo = colorTwo;
    }

    public void setCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setInfoTwo(String infoTwo) {
        this.infoTwo = infoTwo;
    }

    public void setQuality(String quality) {
        this.quality = quality;
    }

    public void setRealSize(double realSize) {
        this.realSize = realSize;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setSortData(String sortData) {
        this.sortData = sortData;
    }

    public void setSource_label(String source_label) {
        this.source_label = source_label;
    }

    public void setThirdparty(String thirdparty) {
        this.thirdparty = thirdparty;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setmMovieId(long mMovieId) {
        this.mMovieId = mMovieId;
    }

    public void setmType(int mType) {
        this.mType = mType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order: colorTwo, realSize, mMovieId, mType and referer come after the cookie, at
        // the end, so the constructor must read them in that same place.
        dest.writeString(this.host);
        dest.writeString(this.url);
        dest.writeString(this.size);
        dest.writeString(this.quality);
        dest.writeInt(this.colorCode);
        dest.writeString(this.source_label);
        dest.writeString(this.thirdparty);
        dest.writeString(this.videoType);
        dest.writeString(this.audioCodec);
        dest.writeString(this.infoTwo);
        dest.writeString(this.sortData);
        // writeParcelable records the Cookie's class name before its fields, which lets the reader
        // find Cookie.CREATOR.
        dest.writeParcelable(this.cookie, flags);
        dest.writeInt(this.colorTwo);
        dest.writeDouble(this.realSize);
        dest.writeLong(this.mMovieId);
        dest.writeInt(this.mType);
        dest.writeString(this.referer);
    }

    /**
     * Mirrors writeToParcel one value at a time. Reading a value out of place shifts every later
     * one; for example, skipping the readDouble would make mMovieId take realSize's bytes.
     */
    protected Link(Parcel in) {
        this.host = in.readString();
        this.url = in.readString();
        this.size = in.readString();
        this.quality = in.readString();
        this.colorCode = in.readInt();
        this.source_label = in.readString();
        this.thirdparty = in.readString();
        this.videoType = in.readString();
        this.audioCodec = in.readString();
        this.infoTwo = in.readString();
        this.sortData = in.readString();
        // Cookie's class loader is needed to resolve the class name that writeParcelable stored; a
        // null Cookie comes back as null.
        this.cookie = in.readParcelable(Cookie.class.getClassLoader());
        this.colorTwo = in.readInt();
        this.realSize = in.readDouble();
        this.mMovieId = in.readLong();
        this.mType = in.readInt();
        this.referer = in.readString();
    }

    public static final Parcelable.Creator<Link> CREATOR = new Parcelable.Creator<Link>() {
        @Override
        public Link createFromParcel(Parcel source) {
            return new Link(source);
        }

        @Override
        public Link[] newArray(int size) {
            return new Link[size];
        }
    };
}
