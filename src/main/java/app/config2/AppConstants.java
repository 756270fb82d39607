/*
 * Groups fixed values shared across the app: string keys, integer codes for view type, sort mode
 * and an enabled flag, source names, identifier strings and one absolute folder path. Nothing here
 * is computed. Other classes compare against these values, so changing a key string or a code
 * changes what they match. For example, VideoListAdapter treats any view type other than
 * VIEW_TYPE_LIST as the grid layout.
 */
package app.config2;

public class AppConstants {
    public static final String INDEX_LANGUAGE_KEY = "index_language";
    public static final String SAVE_INDEX_SEEK_TIME_KEY = "save_index_seek_time";

    public static final String VIEW_TYPE_MY_VIDEO_KEY = "view_type_my_video";
    /**
     * GRID is 0, the default of an unset int field. An adapter whose type is never set therefore
     * shows the grid, and any value other than 1 also falls back to the grid there.
     */
    public static final int VIEW_TYPE_GRID = 0;
    public static final int VIEW_TYPE_LIST = 1;

    public static final String SHOW_BOTTOM_PROGRESS_KEY = "is_show_bottom_progress";
    public static final String COLOR_SUB_KEY = "color_sub";
    public static final String INDEX_SUB_SIZE_KEY = "index_sub_size";
    public static final String LOCK_KEY = "is_lock";
    public static final String CURRENT_VOLUME_KEY = "current_volume_save";

    public static final String OPENSUBTITLES_PASSWORD_KEY = "password_opensubtitle_data";
    public static final String OPENSUBTITLES_USERNAME_KEY = "username_opensubtitle_data";
    public static final String OPENSUBTITLES_SOURCE = "Opensubtitles";
    public static final String SUBSCENE_SOURCE = "Subscene";
    public static final String OPENSUBTITLES_TOKEN_KEY = "token_opensubtitles";

    public static final String TIME_DELAY_KEY = "time_delay";

    public static final String RESIZE_MODE_KEY = "resize_mode";

    public static final String SORT_INDEX_SELECTED_KEY = "sort_index_selected";
    public static final String SORT_OPTIONS_INDEX_KEY = "sort_options_index";

    /**
     * Sort modes are consecutive codes from 0 to 3. SORT_MODE_NONE is 0, so an unset int reads as
     * no sort mode.
     */
    public static final int SORT_MODE_NONE = 0;
    public static final int SORT_MODE_ASC = 1;
    public static final int SORT_MODE_DATE = 2;
    public static final int SORT_MODE_SIZE = 3;

    public static final String SHOW_EXIT_PLAYER_KEY = "config_show_exit_player";
    public static final String BEE_LIVE_KEY = "bee_live";

    public static final String VEBO_LIVE_KEY = "vebo_live";
    public static final String HIDE_CONTROL_TIME_KEY = "config_hide_control_time";

    /**
     * A single enabled value of 1; nothing in this class defines a matching disabled value.
     */
    public static final int FLAG_ENABLED = 1;

    public static final String MOVIE_IMDB_ID_KEY = "movie_imdb_id";
    public static final String SEASON_NUMBER_KEY = "season_number";
    public static final String EPISODE_NUMBER_KEY = "episode_number";
    public static final String MOVIE_TYPE_KEY = "movie_type";

    /* AdMob */
    public static final String ADMOB_AD_UNIT_ID_FIRST = "YOUR_ADMOB_AD_UNIT_ID_1";
    public static final String ADMOB_AD_UNIT_ID_SECOND = "YOUR_ADMOB_AD_UNIT_ID_2";
    public static final String SHOW_BANNER_ADS_KEY = "show_ads_banner_am";
    public static final String SHOW_FULL_ADS_KEY = "show_ads_full_am";
    public static final String CF_BAFG = "cf_bafg";
    public static final String A4G_BANNER = "YOUR_ADMOB_BANNER_ID";
    public static final String YOUTUBE_KEY = "YOUR_YOUTUBE_API_KEY";

    public static final String APP_ID_FIRST = "YOUR_APP_ID_1";
    public static final String APP_ID_SECOND = "YOUR_APP_ID_2";
    public static final String ACCOUNT_ID = "YOUR_ACCOUNT_ID";
    public static final String VIDEO_TYPE = "video";

    public static final String CLIENT_ID_FIRST = "YOUR_CLIENT_ID_1";
    public static final String CLIENT_ID_SECOND = "YOUR_CLIENT_ID_2";
    public static final String CLIENT_ID_THIRD = "YOUR_CLIENT_ID_3";

    public static final String SUPER_BEE_SOURCE = "super_bee";
    public static final String SUPER_NOVA_SOURCE = "super_nova";
    public static final String SUPER_FILM_PLUS_SOURCE = "super_film_plus";

    public static final String SUPER_BEE_CONTENT_KEY = "super_bee_content";
    public static final String SUPER_NOVA_CONTENT_KEY = "super_nova_content";
    public static final String SUPER_FILM_PLUS_CONTENT_KEY = "super_film_plus_cotennt";
    /**
     * An absolute path written as a literal rather than looked up at runtime, so it is the same
     * string on every device.
     */
    public static final String DOWNLOAD_FOLDER_PATH = "/storage/emulated/0/Download";


    public static final String ROTATION_KEY = "rotation";

    public static final String COUNTRY_CODE_KEY = "country_code";
    public static final String COUNTRY_CODE_ALPHA2_KEY = "country_code_alpha2";
    public static final String COUNTRY_CODE_ALPHA3_KEY = "country_code_alpha3";


    public static final String SUBTITLE_BACKGROUND_KEY = "save_subtitle_background";

}
