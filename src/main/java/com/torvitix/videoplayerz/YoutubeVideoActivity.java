/*
 * Plays a single video in a YouTube player view, with a title label and a back button that closes
 * the screen. onCreate reads the "name" and "id" extras from the starting Intent, sets the title
 * and starts asynchronous player initialization with this activity as the listener. On success the
 * id is loaded into the player. On a recoverable failure the library's error dialog is shown, and
 * its result returns to onActivityResult, which starts initialization again on the same view. The
 * player state callbacks are left empty.
 */
package com.torvitix.videoplayerz;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import app.config2.AppConstants;

public class YoutubeVideoActivity extends YouTubeBaseActivity implements YouTubePlayer.OnInitializedListener, YouTubePlayer.PlayerStateChangeListener {
    private YouTubePlayerView youTubeView;
    private String youtubeID;
    private TextView tvName;
    private ImageView imgBack;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trailer);
        youTubeView = findViewById(R.id.youtube_view);
        tvName = findViewById(R.id.tvNameFilm);
        imgBack = findViewById(R.id.imgBack);
        // Either extra is null when the Intent lacks it; the title then shows empty text, and the
        // isEmpty check at load time keeps a missing id from reaching the player.
        name = getIntent().getStringExtra("name");
        youtubeID = getIntent().getStringExtra("id");
        // Initialization finishes later through onInitializationSuccess or
        // onInitializationFailure, both delivered to this activity.
        youTubeView.initialize(AppConstants.YOUTUBE_KEY, this);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvName.setText(name);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer player, boolean wasRestored) {
        // A restored player already carries its earlier state, so loadVideo runs only on a fresh
        // start, and only when an id was passed in.
        if (!wasRestored) {
            if (!TextUtils.isEmpty(youtubeID)) {
                player.loadVideo(youtubeID);
                player.setPlayerStyle(YouTubePlayer.PlayerStyle.DEFAULT);
            }
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult errorReason) {
        // A recoverable reason shows the dialog whose result comes back as request code 1 below.
        if (errorReason.isUserRecoverableError()) {
            errorReason.getErrorDialog(this, 1).show();
        } else {
            Toast.makeText(this, errorReason.toString(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result code retries, including a cancelled dialog, as long as the request code
        // matches the one given to getErrorDialog.
        if (requestCode == 1) {
            getYouTubePlayerProvider().initialize(AppConstants.YOUTUBE_KEY, this);
        }
    }

    /**
     * Looks the player view up again by id, which gives the same view held in youTubeView, typed
     * as the Provider needed for re-initialization.
     */
    private YouTubePlayer.Provider getYouTubePlayerProvider() {
        return (YouTubePlayerView) findViewById(R.id.youtube_view);
    }

    @Override
    public void onAdStarted() {

    }

    @Override
    public void onError(YouTubePlayer.ErrorReason errorReason) {

    }

    @Override
    public void onLoaded(String videoId) {

    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onVideoEnded() {

    }

    @Override
    public void onVideoStarted() {

    }
}
