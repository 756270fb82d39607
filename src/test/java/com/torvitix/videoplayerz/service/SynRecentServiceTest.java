/*
 * Starts the recent-saving service with a Recent in its intent, then checks what it posts on the
 * shared Otto bus and what ends up in the recent database. The test instance subscribes to String
 * events only while the saves run, and each start must end with the service stopping itself.
 */
package com.torvitix.videoplayerz.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.squareup.otto.Subscribe;
import com.torvitix.videoplayerz.model.BusProvider;
import com.torvitix.videoplayerz.model.Recent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import app.db.RecentDatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class SynRecentServiceTest {
    private final List<String> events = new ArrayList<>();

    /**
     * Otto finds this method by the annotation and its single String parameter, so every String
     * posted while registered lands in events.
     */
    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /**
     * Builds a Recent with a fixed duration of 90000, runs onCreate and onStartCommand with start
     * id 1, and requires that the service has stopped itself by then.
     */
    private SynRecentService save(String id, String position) {
        Recent recent = new Recent();
        recent.setId(id);
        recent.setCurrentPos(position);
        recent.setDuration("90000");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SynRecentService.class).putExtra("recent", recent);
        SynRecentService service = Robolectric.buildService(SynRecentService.class, intent).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
        return service;
    }

    @Test
    public void savesTheRecentPostsOnTheBusAndUpdatesTheSameId() {
        BusProvider.getInstance().register(this);
        try {
            save("12", "1000");
            save("12", "5000");
        } finally {
            BusProvider.getInstance().unregister(this);
        }
        // One event per save; only the first is checked by value.
        assertEquals(2, events.size());
        assertEquals("save_recent_success", events.get(0));
        RecentDatabaseHelper db = new RecentDatabaseHelper(RuntimeEnvironment.getApplication());
        // Saving id 12 twice leaves one row holding the second position, 5000, so a repeated id
        // updates its row instead of adding one.
        assertEquals(1, db.getAllRecents().size());
        assertEquals("5000", db.getRecent("12").getCurrentPos());
        assertEquals("90000", db.getRecent("12").getDuration());
    }

    @Test
    public void aStartWithoutRecentStopsTheService() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SynRecentService.class);
        // An intent with no recent extra still makes the service stop itself.
        SynRecentService service = Robolectric.buildService(SynRecentService.class, intent).create().startCommand(0, 1).get();
        assertTrue(shadowOf(service).isStoppedBySelf());
    }
}
