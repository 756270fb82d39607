package com.torvitix.videoplayerz.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.torvitix.videoplayerz.model.BusProvider;
import com.torvitix.videoplayerz.model.Recent;

import app.db.RecentDatabaseHelper;

public class SynRecentService extends Service {
    Recent recent = null;
    RecentDatabaseHelper db = null;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        db = new RecentDatabaseHelper(getApplicationContext());
        if (intent != null) {
            recent = intent.getParcelableExtra("recent");
            if (recent != null) {
                db.saveRecent(recent);
                BusProvider.getInstance().post("save_recent_success");
            }
        }
        db.close();
        stopSelf();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
