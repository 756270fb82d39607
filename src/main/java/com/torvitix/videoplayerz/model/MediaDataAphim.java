/*
 * Mutable holder for one playable media entry, moved between Android components as a Parcelable.
 * It carries ids, page and origin URLs, a list of Video links, subtitle, two titles, year, type,
 * cookie, episode and season positions and totals, cover, thumbnail and a saved play position. The
 * accessors only store and return fields, with no checks. The Parcel constructor must read fields
 * in exactly the order writeToParcel writes them; reordering either side, or adding a field to one
 * side only, shifts every later read and corrupts the rebuilt object.
 */
package com.torvitix.videoplayerz.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class MediaDataAphim implements Parcelable {

    private String mMovieID;
    private String url;
    /**
     * Parcelled as a typed list of Video; a null list is written as a null marker and read back as
     * null.
     */
    private ArrayList<Video> listLink;

    private String originUrl;
    private String sub;
    private String title;
    private String title_vi;
    private String year;
    private String type;
    private String cookie;
    private int episodePos;
    private String epiosdeId;
    private int seasonPos;
    private int seasonTotal;
    private int episodeTotal;
    private String cover;
    private String thumb;
    /**
     * Written and read as a long, so its full range survives the trip through a Parcel.
     */
    private long currentPosPlay;

    public String getmMovieID() {
        return mMovieID;
    }

    public void setmMovieID(String mMovieID) {
        this.mMovieID = mMovieID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public ArrayList<Video> getListLink() {
        return listLink;
    }

    public void setListLink(ArrayList<Video> listLink) {
        this.listLink = listLink;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public String getSub() {
        return sub;
    }

    public void setSub(String sub) {
        this.sub = sub;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle_vi() {
        return title_vi;
    }

    public void setTitle_vi(String title_vi) {
        this.title_vi = title_vi;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCookie() {
        return cookie;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public int getEpisodePos() {
        return episodePos;
    }

    public void setEpisodePos(int episodePos) {
        this.episodePos = episodePos;
    }

    public String getEpiosdeId() {
        return epiosdeId;
    }

    public void setEpiosdeId(String epiosdeId) {
        this.epiosdeId = epiosdeId;
    }

    public int getSeasonPos() {
        return seasonPos;
    }

    public void setSeasonPos(int seasonPos) {
        this.seasonPos = seasonPos;
    }

    public int getSeasonTotal() {
        return seasonTotal;
    }

    public void setSeasonTotal(int seasonTotal) {
        this.seasonTotal = seasonTotal;
    }

    public int getEpisodeTotal() {
        return episodeTotal;
    }

    public void setEpisodeTotal(int episodeTotal) {
        this.episodeTotal = episodeTotal;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public long getCurrentPosPlay() {
        return currentPosPlay;
    }

    public void setCurrentPosPlay(long currentPosPlay) {
        this.currentPosPlay = currentPosPlay;
    }

    /**
     * Each read here must match the type and position of its write below; a string written as null
     * comes back null.
     */
    protected MediaDataAphim(Parcel in) {
        mMovieID = in.readString();
        url = in.readString();
        // Rebuilds each element with Video.CREATOR, which only works because the list was written
        // with writeTypedList.
        listLink = in.createTypedArrayList(Video.CREATOR);
        originUrl = in.readString();
        sub = in.readString();
        title = in.readString();
        title_vi = in.readString();
        year = in.readString();
        type = in.readString();
        cookie = in.readString();
        episodePos = in.readInt();
        epiosdeId = in.readString();
        seasonPos = in.readInt();
        seasonTotal = in.readInt();
        episodeTotal = in.readInt();
        cover = in.readString();
        thumb = in.readString();
        currentPosPlay = in.readLong();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMovieID);
        dest.writeString(url);
        dest.writeTypedList(listLink);
        dest.writeString(originUrl);
        dest.writeString(sub);
        dest.writeString(title);
        dest.writeString(title_vi);
        dest.writeString(year);
        dest.writeString(type);
        dest.writeString(cookie);
        dest.writeInt(episodePos);
        dest.writeString(epiosdeId);
        dest.writeInt(seasonPos);
        dest.writeInt(seasonTotal);
        dest.writeInt(episodeTotal);
        dest.writeString(cover);
        dest.writeString(thumb);
        dest.writeLong(currentPosPlay);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<MediaDataAphim> CREATOR = new Creator<MediaDataAphim>() {
        @Override
        public MediaDataAphim createFromParcel(Parcel in) {
            return new MediaDataAphim(in);
        }

        @Override
        public MediaDataAphim[] newArray(int size) {
            // The array's slots start as null and are filled by the caller.
            return new MediaDataAphim[size];
        }
    };
}
