package com.torvitix.videoplayerz.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.torvitix.videoplayerz.callback.GetLinkCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

public class GetLinkVideobinTask extends AsyncTask<String, Void, String> {

    private String urlVideo = "";
    private GetLinkCallback getLinkCallback;
    private ArrayList<String> listLink = null;

    public void setGetLinkCallback(GetLinkCallback getLinkCallback) {
        this.getLinkCallback = getLinkCallback;
    }

    @Override
    protected String doInBackground(String... urls) {

        String url = urls[0];
        try {
            Document doc = Jsoup.connect(url).get();
            String videoSource = doc.toString();
            Pattern pattern = Pattern.compile("(\\[\\\"https\\:\\/\\/.[^]]+.)");
            Matcher matcher = pattern.matcher(videoSource);
            while (matcher.find()) {
                String linksJsonString = matcher.group();
                if(!TextUtils.isEmpty(linksJsonString) && (linksJsonString.startsWith("[") && linksJsonString.endsWith("]"))){
                    Gson gson = new Gson();
                    listLink = gson.fromJson(linksJsonString, new TypeToken<List<String>>(){}.getType());
                    break;
                }
            }
            if(listLink != null && listLink.size() > 1) {
                urlVideo = listLink.get(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlVideo;
    }

    @Override
    protected void onPostExecute(String linkPlay) {
        super.onPostExecute(linkPlay);
        if(getLinkCallback != null){
            getLinkCallback.getLinkSuccess(linkPlay, "");
        }
    }
}
