/*
 * String keys under which a movie's id, title and play URL are stored and read.
 */
package app.media;

public class MovieExtras {
    public final static String KEY_MOVIE_ID="movie_id";
    public final static String KEY_MOVIE_TITLE="movie_title";
    public final static String KEY_PLAY_URL="movie_play_url";
}
