/*
 * A mutable bean for one list row: each field has plain get or set methods with no checks, and
 * isDirect reports the flag that decides which of the two sources the row uses.
 */
package com.torvitix.videoplayerz.model;

/**
 * One row of the home list: a YouTube video (yt_id) or, when is_direct, a link the player opens
 * (direct).
 */
public class YoutubeItem {
    private String yt_id;
    private String title;
    private String thumb_1;
    private String thumb_2;
    private String direct;
    /**
     * is_direct starts as false, so an item counts as a YouTube video until setIs_direct(true) is
     * called.
     */
    private boolean is_direct;

    public String getYt_id() {
        return yt_id;
    }

    public void setYt_id(String yt_id) {
        this.yt_id = yt_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb_1(String thumb_1) {
        this.thumb_1 = thumb_1;
    }

    public String getThumb_2() {
        return thumb_2;
    }

    public void setThumb_2(String thumb_2) {
        this.thumb_2 = thumb_2;
    }

    public String getDirect() {
        return direct;
    }

    public boolean isDirect() {
        return is_direct;
    }

    public void setIs_direct(boolean is_direct) {
        this.is_direct = is_direct;
    }
}
