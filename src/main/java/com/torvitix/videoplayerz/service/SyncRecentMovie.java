package com.torvitix.videoplayerz.service;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.torvitix.videoplayerz.model.MediaData;
import com.torvitix.videoplayerz.model.RecentOnePlayer;

import app.media.VideoUtils;

public class SyncRecentMovie extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            MediaData mediaData = intent.getParcelableExtra("media");
            String source = intent.getStringExtra("source");
            if (!TextUtils.isEmpty(source)) {
                if (mediaData != null && (source.equals("super_bee") || source.equals("super_nova") || source.equals("super_film_plus"))) {
                    if (mediaData.getCountDuration() != 0) {
                        RecentOnePlayer recentOnePlayer = new RecentOnePlayer();
                        recentOnePlayer.setMovieId(String.valueOf(mediaData.getMovieId()));
                        recentOnePlayer.setName(mediaData.getName());
                        recentOnePlayer.setYear(mediaData.getYear());
                        recentOnePlayer.setEpisode_id(String.valueOf(mediaData.getEpisode_id()));
                        recentOnePlayer.setCurrentEpisode(mediaData.getCurrentEpisode());
                        recentOnePlayer.setCount_episode(mediaData.getCount_episode());
                        recentOnePlayer.setCurrentSeason(mediaData.getCurrentSeason());
                        recentOnePlayer.setCount_season(mediaData.getCount_season());
                        recentOnePlayer.setType(mediaData.getType());
                        recentOnePlayer.setCurrentDuration(mediaData.getCurrentDuration());
                        recentOnePlayer.setCover(mediaData.getCover());
                        recentOnePlayer.setThumbnail(mediaData.getThumbnail());
                        recentOnePlayer.setCountDuration(mediaData.getCountDuration());

                        VideoUtils.saveTextToFolder("play_recent.txt", new Gson().toJson(recentOnePlayer), source);

                        if (source.equals("super_bee")) {
                            Intent intentCopy = new Intent();
                            intentCopy.setComponent(new ComponentName("com.battlebot.dday", "com.battlebot.dday.receiver.ReceiverUpdateRecent"));
                            intentCopy.setAction("BeeTV.refresh.recent");
                            sendBroadcast(intentCopy);
                        }
                        if (source.equals("super_film_plus")) {
                            Intent intentCopy = new Intent();
                            intentCopy.setComponent(new ComponentName("com.guideplus.co", "com.guideplus.co.receiver.ReceiverUpdateRecent"));
                            intentCopy.setAction("filmplus.refresh.recent");
                            sendBroadcast(intentCopy);
                        }
                        if (source.equals("super_nova")) {
                            Intent intentCopy = new Intent();
                            intentCopy.setComponent(new ComponentName("com.bionic.gemini", "com.bionic.gemini.receiver.ReceiverUpdateRecent"));
                            intentCopy.setAction("novatv.refresh.recent");
                            sendBroadcast(intentCopy);
                        }
                    }
                }
            }
            stopSelf();
        }
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
