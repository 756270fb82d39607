/*
 * Defines one content URI and the string keys for the play data it carries, such as the movie and
 * episode ids, play URL, name, year, cover, season and episode counts, durations, cookie, referer
 * and subtitle settings.
 */
package app.play;

import android.net.Uri;

public class PlayDataContract {
    private static final String AUTHORITY = "com.busydev.audiocutter.DataPlayProvider";
    private static final String PATH_CONTENT_PLAY = "content_play";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/" + PATH_CONTENT_PLAY);

    /**
     * Every key below is a plain string; the sender and the reader must use the same constant for
     * a value to be found.
     */
    public static final String EXTRA_MOVIE_ID = "movieID";
    public static final String EXTRA_URL_PLAY = "urlPlay";
    public static final String EXTRA_NAME  ="name";
    public static final String EXTRA_YEAR ="year";
    public static final String EXTRA_COVER ="cover";
    public static final String EXTRA_EPISODE_ID  ="episode_id";
    public static final String EXTRA_CURRENT_EPISODE  ="currentEpisode";
    public static final String EXTRA_COUNT_EPISODE  ="count_episode";

    public static final String EXTRA_CURRENT_DURATION  ="currentDuration";
    public static final String EXTRA_THUMBNAIL  ="thumbnail";
    public static final String EXTRA_TYPE  ="type";
    public static final String EXTRA_CURRENT_SEASON  ="currentSeason";
    public static final String EXTRA_COUNT_SEASON  ="count_season";
    public static final String EXTRA_COUNT_DURATION  ="countDuration";
    public static final String EXTRA_COOKIE = "cookie";
    public static final String EXTRA_IMDB_ID = "imdbId";

    public static final String EXTRA_SUB_URL = "subUrl";
    public static final String EXTRA_SUB_ENCODING = "subEncoding";
    public static final String EXTRA_REFERER = "referer";
    public static final String EXTRA_INDEX_LANGUAGE = "indexLanguage";
}
