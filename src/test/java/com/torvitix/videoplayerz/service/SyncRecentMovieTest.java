/*
 * Runs the recent-movie sync service with a fixed MediaData and a source name, then checks the
 * JSON file it writes under external storage and the broadcast it sends. Only the super_nova
 * source with a nonzero countDuration is expected to do either.
 */
package com.torvitix.videoplayerz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torvitix.videoplayerz.model.MediaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncRecentMovieTest {

    /**
     * Fixes movie id 550, name, year and a current position of 60000, so only source and
     * countDuration vary; unlike the other service test, this one does not check that the service
     * stopped.
     */
    private static void sync(String source, long countDuration) {
        MediaData media = new MediaData();
        media.setMovieId("550");
        media.setName("Fight Club");
        media.setYear("1999");
        media.setCurrentDuration(60000);
        media.setCountDuration(countDuration);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SyncRecentMovie.class)
                .putExtra("media", media).putExtra("source", source);
        Robolectric.buildService(SyncRecentMovie.class, intent).create().startCommand(0, 1);
    }

    /**
     * Robolectric's shadow application records each broadcast sent through it, in order.
     */
    private static List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    public void writesTheRecentFileAndTellsTheSource() throws Exception {
        sync("super_nova", 7200000);
        File file = new File(Environment.getExternalStorageDirectory(), "NovaTV/OnePlayer/play_recent.txt");
        // The file is read as UTF-8 and must parse as one JSON object with the keys mMovieId,
        // name, currentDuration and countDuration.
        JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()), "UTF-8")).getAsJsonObject();
        assertEquals("550", json.get("mMovieId").getAsString());
        assertEquals("Fight Club", json.get("name").getAsString());
        assertEquals(60000, json.get("currentDuration").getAsLong());
        assertEquals(7200000, json.get("countDuration").getAsLong());
        // The first recorded broadcast carries the refresh action and names an explicit component
        // in another package.
        Intent broadcast = broadcasts().get(0);
        assertEquals("novatv.refresh.recent", broadcast.getAction());
        assertEquals("com.bionic.gemini", broadcast.getComponent().getPackageName());
    }

    @Test
    public void otherSourcesAndAnEmptyDurationWriteNothing() {
        // A zero countDuration and an unrecognised source must both leave the BeeTV directory
        // absent and send no broadcast.
        sync("super_bee", 0);
        sync("another_app", 7200000);
        assertFalse(new File(Environment.getExternalStorageDirectory(), "BeeTV").exists());
        assertTrue(broadcasts().isEmpty());
    }
}
