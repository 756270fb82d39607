package com.torvitix.videoplayerz.task;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.torvitix.videoplayerz.callback.GetLinkCallback;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class GetLinkStreamtapeTask extends AsyncTask<String, Void, String> {

    private String urlVideo = "";
    private GetLinkCallback getLinkCallback;
    private String source = "streamtape";
    private String cookie = "";

    public GetLinkStreamtapeTask(String source) {
        this.source = source;
    }

    public void setGetLinkCallback(GetLinkCallback getLinkCallback) {
        this.getLinkCallback = getLinkCallback;
    }

    @Override
    protected String doInBackground(String... urls) {
        String url = urls[0];
        try {
            Connection.Response response = Jsoup.connect(url).method(Connection.Method.GET).execute();
            cookie = response.header("Set-Cookie");
            Document doc = response.parse();
            if (source.equals("streamtape")) {
                Element element = doc.getElementById("videolink");
                if (element != null && !TextUtils.isEmpty(element.text())) {
                    urlVideo = element.text();
                    if (!urlVideo.startsWith("http")) {
                        urlVideo = "https:".concat(urlVideo);
                        if (!urlVideo.endsWith("stream=1")) {
                            urlVideo = urlVideo.concat("&stream=1");
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return urlVideo;
    }

    @Override
    protected void onPostExecute(String linkPlay) {
        super.onPostExecute(linkPlay);
        getLinkCallback.getLinkSuccess(linkPlay, cookie);
    }
}
