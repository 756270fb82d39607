/*
 * Mutable record of one recently watched title, moved between Android components as a Parcelable.
 * It holds ids, including IMDb and TVDB ones, names, year, type, cover and thumbnail URL variants,
 * episode and season positions and totals, the last play position and the duration. The
 * no-argument constructor leaves every field null or zero for the setters to fill, while the
 * Parcel constructor restores an instance that writeToParcel wrote. The parcel order differs from
 * the field declaration order, so the two methods must always be edited together.
 */
package com.torvitix.videoplayerz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentaPhim implements Parcelable {

    private String id;
    private String name;
    private String name_vi;
    private String year;
    private String cover_origin;
    private String cover_640;
    private String cover_320;
    private String thumb_origin;
    private String thumb_640;
    private String thumb_320;
    private String type;
    private String episode_id;
    private int episodePos;
    private int episodeTotalPos;
    /**
     * playPos, tvdb_id and duration are longs and go through the parcel with writeLong and
     * readLong, not as ints.
     */
    private long playPos;
    private int currentSeason;
    private int totalSeason;
    private String imdbId;
    private long tvdb_id;
    private long duration;

    /**
     * Leaves strings null and numbers zero until setters run; a null string still round-trips
     * through the parcel as null.
     */
    public RecentaPhim() {

    }
    /**
     * Reads the twenty fields in write order, not declaration order: for example, thumb_320,
     * thumb_640, cover_320 and cover_640 come last even though they are declared near the top.
     * Moving one read without its matching write shifts every later value into the wrong field.
     */
    protected RecentaPhim(Parcel in) {
        id = in.readString();
        name = in.readString();
        name_vi = in.readString();
        year = in.readString();
        cover_origin = in.readString();
        episode_id = in.readString();
        episodePos = in.readInt();
        episodeTotalPos = in.readInt();
        playPos = in.readLong();
        thumb_origin = in.readString();
        type = in.readString();
        currentSeason = in.readInt();
        totalSeason = in.readInt();
        imdbId = in.readString();
        tvdb_id = in.readLong();
        // Two longs are read back to back here, so swapping tvdb_id and duration on only one side
        // would give no error, just exchanged values.
        duration = in.readLong();
        thumb_320 = in.readString();
        thumb_640 = in.readString();
        cover_320 = in.readString();
        cover_640 = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(name_vi);
        dest.writeString(year);
        dest.writeString(cover_origin);
        dest.writeString(episode_id);
        dest.writeInt(episodePos);
        dest.writeInt(episodeTotalPos);
        dest.writeLong(playPos);
        dest.writeString(thumb_origin);
        dest.writeString(type);
        dest.writeInt(currentSeason);
        dest.writeInt(totalSeason);
        dest.writeString(imdbId);
        dest.writeLong(tvdb_id);
        dest.writeLong(duration);
        dest.writeString(thumb_320);
        dest.writeString(thumb_640);
        dest.writeString(cover_320);
        dest.writeString(cover_640);
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel and to allocate arrays of them.
     */
    public static final Creator<RecentaPhim> CREATOR = new Creator<RecentaPhim>() {
        @Override
        public RecentaPhim createFromParcel(Parcel in) {
            return new RecentaPhim(in);
        }

        @Override
        public RecentaPhim[] newArray(int size) {
            return new RecentaPhim[size];
        }
    };

    /**
     * The accessors below store and return values with no checks, so a setter given null stores
     * null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setCover_640(String cover_640) {
        this.cover_640 = cover_640;
    }

    public void setName_vi(String name_vi) {
        this.name_vi = name_vi;
    }

    public String getName_vi() {
        return name_vi;
    }

    public void setCover_320(String cover_320) {
        this.cover_320 = cover_320;
    }

    public void setCover_origin(String cover_origin) {
        this.cover_origin = cover_origin;
    }

    public String getCover_origin() {
        return cover_origin;
    }

    public String getCover_640() {
        return cover_640;
    }

    public String getCover_320() {
        return cover_320;
    }

    public String getThumb_origin() {
        return thumb_origin;
    }

    public String getThumb_640() {
        return thumb_640;
    }

    public String getThumb_320() {
        return thumb_320;
    }

    public void setThumb_origin(String thumb_origin) {
        this.thumb_origin = thumb_origin;
    }

    public void setThumb_640(String thumb_640) {
        this.thumb_640 = thumb_640;
    }

    public void setThumb_320(String thumb_320) {
        this.thumb_320 = thumb_320;
    }

    public String getEpisode_id() {
        return episode_id;
    }

    public void setEpisode_id(String episode_id) {
        this.episode_id = episode_id;
    }

    public int getEpisodePos() {
        return episodePos;
    }

    public void setEpisodePos(int episodePos) {
        this.episodePos = episodePos;
    }

    public int getEpisodeTotalPos() {
        return episodeTotalPos;
    }

    public void setEpisodeTotalPos(int episodeTotalPos) {
        this.episodeTotalPos = episodeTotalPos;
    }

    public long getPlayPos() {
        return playPos;
    }

    public void setPlayPos(long playPos) {
        this.playPos = playPos;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getCurrentSeason() {
        return currentSeason;
    }

    public void setCurrentSeason(int currentSeason) {
        this.currentSeason = currentSeason;
    }

    public int getTotalSeason() {
        return totalSeason;
    }

    public void setTotalSeason(int totalSeason) {
        this.totalSeason = totalSeason;
    }

    public String getImdbId() {
        return imdbId;
    }

    public void setImdbId(String imdbId) {
        this.imdbId = imdbId;
    }

    public long getTvdb_id() {
        return tvdb_id;
    }

    public void setTvdb_id(long tvdb_id) {
        this.tvdb_id = tvdb_id;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
