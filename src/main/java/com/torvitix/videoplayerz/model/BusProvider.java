package com.torvitix.videoplayerz.model;

import com.squareup.otto.Bus;

/**
 * The one event bus of the app: SynRecentService posts "save_recent_success" on it and
 * DetailFolderActivity subscribes to reload its list.
 */
public class BusProvider {
    private static final Bus BUS = new Bus();

    public static Bus getInstance() {
        return BUS;
    }

    private BusProvider() {
    }
}
