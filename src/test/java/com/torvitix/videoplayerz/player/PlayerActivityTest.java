/*
 * Starts the player activity with intent extras and checks three things: playback resumes from the
 * given position, the position is saved through SynRecentService on pause, and a subtitle file
 * next to the video is loaded in the colour and size stored in settings. Started services are not
 * run by themselves, so the test builds SynRecentService by hand from the recorded intent before
 * reading the database.
 */
package com.torvitix.videoplayerz.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.util.TypedValue;
import android.view.View;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.ui.CaptionStyleCompat;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.service.SynRecentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.lang.reflect.Field;

import app.db.RecentDatabaseHelper;
import app.media.SettingsStore;
import app.media.VideoUtils;

@RunWith(RobolectricTestRunner.class)
public class PlayerActivityTest {

    /**
     * Sets PlayerActivity as the target on the given intent and returns a controller that has
     * already run through setup.
     */
    private static ActivityController<PlayerActivity> start(Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), PlayerActivity.class);
        return Robolectric.buildActivity(PlayerActivity.class, intent).setup();
    }

    /**
     * Reads a private field declared on the owner's own class. getDeclaredField does not look in
     * superclasses, so the name must belong to that exact class.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    @Test
    public void playsFromTheSavedPositionAndSavesItOnPause() {
        File video = new File(Environment.getExternalStorageDirectory(), "clip.mp4");
        ActivityController<PlayerActivity> controller = start(new Intent()
                .putExtra("path", video.getAbsolutePath()).putExtra("name", "clip.mp4")
                .putExtra("id", "7").putExtra("currentpos", 42000L));
        PlayerActivity activity = controller.get();
        StyledPlayerView playerView = activity.findViewById(R.id.player_view);
        assertEquals(42000L, playerView.getPlayer().getCurrentPosition());
        assertEquals("clip.mp4", ((android.widget.TextView) activity.findViewById(R.id.tvName)).getText().toString());

        controller.pause();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(SynRecentService.class.getName(), service.getComponent().getClassName());
        // The service is only recorded as started, so it is created and given the start command
        // here, and only then is the position written to the database.
        Robolectric.buildService(SynRecentService.class, service).create().startCommand(0, 1);
        assertEquals("42000", new RecentDatabaseHelper(activity).getRecent("7").getCurrentPos());
        controller.stop().destroy();
    }

    @Test
    public void aStreamWithoutIdSavesNothing() {
        // Without an "id" extra, pausing must start no service, so nothing is saved.
        ActivityController<PlayerActivity> controller = start(new Intent()
                .putExtra("path", "http://localhost:9/live.m3u8").putExtra("name", ""));
        controller.pause();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        controller.stop().destroy();
    }

    @Test
    public void subtitleBesideTheVideoIsShownInTheChosenColourAndSize() throws Exception {
        File folder = Environment.getExternalStorageDirectory();
        File subtitle = new File(folder, "movie.srt");
        // Only movie.srt is created, never movie.mp4. The subtitle is found by the video's base
        // name alongside it.
        assertTrue(subtitle.createNewFile());
        SettingsStore settings = new SettingsStore(RuntimeEnvironment.getApplication());
        // Colour index 2 and size index 5 refer to the same lists returned by
        // VideoUtils.getColorCodes and getSubtitleSizes below.
        settings.putInt("color_sub", 2);
        settings.putInt("index_sub_size", 5);
        settings.putBoolean("is_show_bottom_progress", true);

        ActivityController<PlayerActivity> controller = start(new Intent()
                .putExtra("path", new File(folder, "movie.mp4").getAbsolutePath()).putExtra("name", "movie"));
        PlayerActivity activity = controller.get();
        StyledPlayerView playerView = activity.findViewById(R.id.player_view);
        MediaItem.SubtitleConfiguration config = playerView.getPlayer().getCurrentMediaItem().localConfiguration.subtitleConfigurations.get(0);
        assertEquals(Uri.fromFile(subtitle), config.uri);
        assertEquals("application/x-subrip", config.mimeType);

        SubtitleView subtitleView = playerView.getSubtitleView();
        CaptionStyleCompat style = (CaptionStyleCompat) field(subtitleView, "style");
        assertEquals(Color.parseColor(VideoUtils.getColorCodes(activity).get(2)), style.foregroundColor);
        // The size is stored in sp, so the expected pixel size goes through applyDimension with
        // the test's display metrics, within a tolerance of 0.01.
        assertEquals(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                        Float.parseFloat(VideoUtils.getSubtitleSizes(activity).get(5)), activity.getResources().getDisplayMetrics()),
                (float) field(subtitleView, "defaultTextSize"), 0.01f);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.prBottom).getVisibility());
        controller.pause().stop().destroy();
    }
}
