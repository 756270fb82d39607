/*
 * Holds identifying and progress data for one item: id, name, year, cover, episode id and
 * thumbnail; current and total season and episode numbers; current and total durations; and a
 * selection flag. Its parcel order matches the first fifteen values MediaData writes, except that
 * MediaData puts urlPlay second, which this class does not have. The two formats therefore cannot
 * be read by each other's constructor. Values go in through setters and round-trip through a
 * Parcel whose read order must equal its write order.
 */
package com.torvitix.videoplayerz.model;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentOnePlayer implements Parcelable {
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
    /**
     * Declared last among the fields and also parceled last, as a single byte after countDuration.
     */
    private boolean isSelected = false;

    public RecentOnePlayer() {

    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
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

    public String getMovieId() {
        return mMovieId;
    }

    public String getName() {
        return name;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public int getType() {
        return type;
    }

    public String getYear() {
        return year;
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

    public void setMovieId(String mMovieId) {
        this.mMovieId = mMovieId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setType(int type) {
        this.type = type;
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
        // Sequence: six strings and five ints interleaved as listed, then two longs, ending with
        // the selection byte. The constructor reads these fourteen values in the same order.
        dest.writeString(this.mMovieId);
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
        // Written as 1 or 0; the reader turns any non-zero byte back into true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in writeToParcel's order. A parcel produced by MediaData would misalign here from the
     * second value onward, because MediaData writes urlPlay in that slot.
     */
    protected RecentOnePlayer(Parcel in) {
        this.mMovieId = in.readString();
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
        this.isSelected = in.readByte() != 0;
    }

    public static final Parcelable.Creator<RecentOnePlayer> CREATOR = new Parcelable.Creator<RecentOnePlayer>() {
        @Override
        public RecentOnePlayer createFromParcel(Parcel source) {
            return new RecentOnePlayer(source);
        }

        @Override
        public RecentOnePlayer[] newArray(int size) {
            return new RecentOnePlayer[size];
        }
    };
}
