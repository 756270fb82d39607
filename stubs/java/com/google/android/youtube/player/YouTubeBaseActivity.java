// Stand-in for the YouTube Android Player API's YouTubeBaseActivity: the Activity base class that
// hosts a YouTubePlayerView. Nothing beyond android.app.Activity is needed by the app.
package com.google.android.youtube.player;

import android.app.Activity;

public class YouTubeBaseActivity extends Activity {
}
