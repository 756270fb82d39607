/*
 * Gathers the data about one title. This covers its ids, name, year and images; its current season
 * and episode with their totals; its current and total durations; the play URL with its cookie and
 * referer; and the subtitle URL, encoding and language index. It is a mutable bean filled through
 * setters and moved between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor share one field order. The isSelected flag is parceled as well, so a selection made
 * before the trip survives it.
 */
package com.torvitix.videoplayerz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaData implements Parcelable {

    private boolean isSelected = false;
    /**
     * Kept as a String, unlike the long mMovieId in Link, and read and written through getMovieId
     * and setMovieId, whose names drop the m prefix.
     */
    private String mMovieId;
    private String name;
    private String year;
    private String cover;
    private String episode_id;
    private int currentEpisode;
    private int count_episode;
    private long currentDuration;
    private String thumbnail;
    private int type;
    private int currentSeason;
    private int count_season;
    private long countDuration;
    private String urlPlay;
    private String cookie;
    /**
     * imdbId, subUrl and referer start as empty strings, while cookie, subEncoding and the other
     * strings start as null, so the two groups need different checks for "unset".
     */
    private String imdbId = "";
    private String subUrl = "";
    private String subEncoding;
    /**
     * Starts at 23 rather than 0. An instance built with the no-argument constructor reports 23
     * until setIndexLanguage is called, but a parceled copy takes whatever value was written.
     */
    private int indexLanguage = 23;
    private String referer = "";

    public MediaData() {
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getCookie() {
        return cookie;
    }

    public long getCountDuration() {
        return countDuration;
    }

    public int getCount_episode() {
        return count_episode;
    }

    public int getCount_season() {
        return count_season;
    }

    public String getCover() {
        return cover;
    }

    public long getCurrentDuration() {
        return currentDuration;
    }

    public int getCurrentEpisode() {
        return currentEpisode;
    }

    public int getCurrentSeason() {
        return currentSeason;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public String getImdbId() {
        return imdbId;
    }

    public int getIndexLanguage() {
        return indexLanguage;
    }

    public String getMovieId() {
        return mMovieId;
    }

    public String getName() {
        return name;
    }

    public String getReferer() {
        return referer;
    }

    public String getSubEncoding() {
        return subEncoding;
    }

    public String getSubUrl() {
        return subUrl;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getType() {
        return type;
    }

    public String getUrlPlay() {
        return urlPlay;
    }

    public String getYear() {
        return year;
    }

    public void setCookie(String cookie) {
        this.cookie = cookie;
    }

    public void setCountDuration(long countDuration) {
        this.countDuration = countDuration;
    }

    public void setCount_episode(int count_episode) {
        this.count_episode = count_episode;
    }

    public void setCount_season(int count_season) {
        this.count_season = count_season;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCurrentDuration(long currentDuration) {
        this.currentDuration = currentDuration;
    }

    public void setCurrentEpisode(int currentEpisode) {
        this.currentEpisode = currentEpisode;
    }

    public void setCurrentSeason(int currentSeason) {
        this.currentSeason = currentSeason;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public void setIndexLanguage(int indexLanguage) {
        this.indexLanguage = indexLanguage;
    }

    public void setMovieId(String mMovieId) {
        this.mMovieId = mMovieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setReferer(String referer) {
        this.referer = referer;
    }

    public void setSubEncoding(String subEncoding) {
        this.subEncoding = subEncoding;
    }

    public void setSubUrl(String subUrl) {
        this.subUrl = subUrl;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUrlPlay(String urlPlay) {
        this.urlPlay = urlPlay;
    }

    public void setYear(String year) {
        this.year = year;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel order: urlPlay comes right after mMovieId, and isSelected sits between
        // countDuration and cookie. The constructor reads in exactly this sequence.
        dest.writeString(this.mMovieId);
        dest.writeString(this.urlPlay);
        dest.writeString(this.name);
        dest.writeString(this.year);
        dest.writeString(this.cover);
        dest.writeString(this.episode_id);
        dest.writeInt(this.currentEpisode);
        dest.writeInt(this.count_episode);
        dest.writeLong(this.currentDuration);
        dest.writeString(this.thumbnail);
        dest.writeInt(this.type);
        dest.writeInt(this.currentSeason);
        dest.writeInt(this.count_season);
        dest.writeLong(this.countDuration);
        // A boolean travels as one byte: 1 for true, 0 for false.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.cookie);
        dest.writeString(this.imdbId);
        dest.writeString(this.subUrl);
        dest.writeString(this.subEncoding);
        dest.writeInt(this.indexLanguage);
        dest.writeString(this.referer);
    }

    /**
     * Field initialisers run before this body, so the "" defaults and indexLanguage's 23 are
     * replaced by the parceled values; strings may come back as null if null was written.
     */
    protected MediaData(Parcel in) {
        this.mMovieId = in.readString();
        this.urlPlay = in.readString();
        this.name = in.readString();
        this.year = in.readString();
        this.cover = in.readString();
        this.episode_id = in.readString();
        this.currentEpisode = in.readInt();
        this.count_episode = in.readInt();
        this.currentDuration = in.readLong();
        this.thumbnail = in.readString();
        this.type = in.readInt();
        this.currentSeason = in.readInt();
        this.count_season = in.readInt();
        this.countDuration = in.readLong();
        // Any non-zero byte reads back as true, matching the 1 written for a selected item.
        this.isSelected = in.readByte() != 0;
        this.cookie = in.readString();
        this.imdbId = in.readString();
        this.subUrl = in.readString();
        this.subEncoding = in.readString();
        this.indexLanguage = in.readInt();
        this.referer = in.readString();
    }

    public static final Parcelable.Creator<MediaData> CREATOR = new Parcelable.Creator<MediaData>() {
        @Override
        public MediaData createFromParcel(Parcel source) {
            return new MediaData(source);
        }

        @Override
        public MediaData[] newArray(int size) {
            return new MediaData[size];
        }
    };
}
