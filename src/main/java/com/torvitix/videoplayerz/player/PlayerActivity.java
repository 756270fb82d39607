/*
 * Sets up an ExoPlayer for one video in onCreate, adds a matching srt or vtt subtitle when the
 * video is a local file, and styles subtitles from saved settings. A repeating Runnable on the
 * main looper mirrors the playback position into a bottom progress bar when that setting is on.
 * onPause pauses playback and, for a video with an id, sends a Recent with its position and
 * duration to SynRecentService. onDestroy stops the progress loop and releases the player.
 */
package com.torvitix.videoplayerz.player;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.util.MimeTypes;
import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.model.Recent;
import com.torvitix.videoplayerz.service.SynRecentService;

import org.apache.commons.io.FilenameUtils;

import java.io.File;
import java.util.Collections;

import app.config2.AppConstants;
import app.media.SettingsStore;
import app.media.VideoUtils;

/**
 * Plays the "path" extra (a file or a URL) from "currentpos" ms, with the subtitle file that sits
 * beside a local video. On pause the position of an "id" is handed to SynRecentService.
 */
public class PlayerActivity extends AppCompatActivity {
    /**
     * Created in onCreate and released in onDestroy; onPause and the progress loop read it in
     * between.
     */
    private ExoPlayer player;
    private StyledPlayerView playerView;
    private ProgressBar bottomProgress;
    private String id;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reposts itself every 500 ms until onDestroy removes it.
     */
    private final Runnable updateProgress = new Runnable() {
        @Override
        public void run() {
            long duration = player.getDuration();
            // getDuration is C.TIME_UNSET, a negative value, until the duration is known, and the
            // check keeps the division from running on that value or on zero. Example: 30000 ms
            // played of 120000 gives 25.
            if (duration > 0) {
                bottomProgress.setProgress((int) (100 * player.getCurrentPosition() / duration));
            }
            handler.postDelayed(this, 500);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        playerView = findViewById(R.id.player_view);
        bottomProgress = findViewById(R.id.prBottom);
        TextView tvName = findViewById(R.id.tvName);
        Intent intent = getIntent();
        String path = intent.getStringExtra("path");
        id = intent.getStringExtra("id");
        tvName.setText(intent.getStringExtra("name"));

        SettingsStore settings = new SettingsStore(this);
        MediaItem.Builder item = new MediaItem.Builder();
        // A URL is played as given; anything else is treated as a file path.
        if (VideoUtils.isHttpUrl(path)) {
            item.setUri(Uri.parse(path));
        } else {
            File file = new File(path);
            item.setUri(Uri.fromFile(file));
            // Looks for a subtitle beside the video with the same base name: for
            // /sdcard/Movies/a.mp4 the folder is /sdcard/Movies and the base name is a.
            String subPath = VideoUtils.findSubtitlePath(file.getParent(), FilenameUtils.getBaseName(file.getName()));
            if (!TextUtils.isEmpty(subPath)) {
                item.setSubtitleConfigurations(Collections.singletonList(
                        new MediaItem.SubtitleConfiguration.Builder(Uri.fromFile(new File(subPath)))
                                .setMimeType(subPath.endsWith("srt") ? MimeTypes.APPLICATION_SUBRIP : MimeTypes.TEXT_VTT)
                                .setSelectionFlags(C.SELECTION_FLAG_DEFAULT)
                                .build()));
            }
        }
        applySubtitleStyle(settings);

        player = new ExoPlayer.Builder(this).build();
        playerView.setPlayer(player);
        player.setMediaItem(item.build());
        // The start position is set before prepare, so playback begins there; without the extra it
        // begins at 0.
        player.seekTo(intent.getLongExtra("currentpos", 0));
        player.prepare();
        player.setPlayWhenReady(true);

        if (settings.getBoolean(AppConstants.SHOW_BOTTOM_PROGRESS_KEY)) {
            bottomProgress.setVisibility(View.VISIBLE);
            handler.post(updateProgress);
        }
    }

    /**
     * Colour and size as SettingActivity saves them: indexes into R.array.color_code and
     * R.array.subtitle_size.
     */
    private void applySubtitleStyle(SettingsStore settings) {
        // The saved colour index picks a colour string from the list, defaulting to the first
        // entry; Color.parseColor throws on a malformed string.
        int color = Color.parseColor(VideoUtils.getColorCodes(this).get(settings.getInt(AppConstants.COLOR_SUB_KEY, 0)));
        // Without a saved index, televisions use entry 15 of the size list and other devices use
        // entry 3.
        int sizeIndex = settings.getInt(AppConstants.INDEX_SUB_SIZE_KEY, VideoUtils.isTelevision(this) ? 15 : 3);
        // Only the text colour varies; the background and window are transparent and the text gets
        // a black outline.
        playerView.getSubtitleView().setStyle(new CaptionStyleCompat(color, Color.TRANSPARENT, Color.TRANSPARENT,
                CaptionStyleCompat.EDGE_TYPE_OUTLINE, Color.BLACK, null));
        // The size string is parsed to a float and applied in sp, so it follows the user's font
        // scale.
        playerView.getSubtitleView().setFixedTextSize(TypedValue.COMPLEX_UNIT_SP,
                Float.parseFloat(VideoUtils.getSubtitleSizes(this).get(sizeIndex)));
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.pause();
        // Only a video started with an id is saved; the position and duration are stored as
        // strings of milliseconds.
        if (!TextUtils.isEmpty(id)) {
            Recent recent = new Recent();
            recent.setId(id);
            recent.setCurrentPos(String.valueOf(player.getCurrentPosition()));
            recent.setDuration(String.valueOf(player.getDuration()));
            startService(new Intent(this, SynRecentService.class).putExtra("recent", recent));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The callback is removed before release, so the loop does not query a released player.
        handler.removeCallbacks(updateProgress);
        player.release();
    }
}
