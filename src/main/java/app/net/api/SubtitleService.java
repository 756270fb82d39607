/*
 * Static entry points that send each call to one RetrofitClients instance. For subtitle searches
 * they first turn plain values into prefixed path segments such as "season-2". Text fetches, full
 * responses and form posts go through the User-Agent clip client, JSON fetches by url through the
 * plain clip client, searches through the rest client and uploads through the files client.
 */
package app.net.api;

import f.e.c.l_2;

import g.a.b0;

import java.util.HashMap;
import java.util.Map;

import k.d0;
import k.i0;
import k.k0;

import n.t;

public class SubtitleService {
    public static b0<String> fetchText(String url) {
        return RetrofitClients.getClipUserAgentApi().fetchText(url);
    }

    public static b0<l_2> fetchSearchResults(String url) {
        return RetrofitClients.getClipApi().fetchUrl(url);
    }

    public static b0<t<k0>> fetchResponse(String url) {
        return RetrofitClients.getClipUserAgentApi().fetchResponse(url);
    }

    /**
     * searchByQuery("matrix", "eng") sends the segments "query-matrix" and "sublanguageid-eng";
     * all four searches send the same literal user-agent header value.
     */
    public static b0<l_2> searchByQuery(String query,String language) {
        query = "query-"+ query;
        language = "sublanguageid-" + language;
        return RetrofitClients.getRestApi().searchByQuery(query, language, "YOUR_USER_AGENT");
    }

    public static b0<l_2> searchByImdb(String imdbId, String language) {
        imdbId = "imdbid-" + imdbId;
        language = "sublanguageid-" + language;
        return RetrofitClients.getRestApi().searchByImdb(imdbId, language,"YOUR_USER_AGENT");
    }


    public static b0<l_2> searchEpisode(String episodeName,String season, String episodeNum,
                                                         String language) {

        episodeName = "query-"+ episodeName;
        language = "sublanguageid-" + language;
        season = "season-" + season;
        episodeNum = "episode-" + episodeNum;
        // episodeNum goes first and episodeName second, matching the parameter order of
        // searchEpisode. So searchEpisode("Show", "2", "5", "eng") passes "episode-5",
        // "query-Show", "season-2" and "sublanguageid-eng".
        return RetrofitClients.getRestApi().searchEpisode(episodeNum, episodeName,season, language,"YOUR_USER_AGENT");
    }

    public static b0<l_2> searchEpisodeByImdb(String season, String episodeNum, String imdbId,
                                                         String language) {

        episodeNum = "episode-" + episodeNum;
        season = "season-" + season;
        imdbId = "imdbid-" + imdbId;
        language = "sublanguageid-" + language;
        return RetrofitClients.getRestApi().searchEpisodeByImdb(episodeNum, season,imdbId,language,"YOUR_USER_AGENT");
    }




    public static b0<l_2> uploadFile(i0 partnercode ,
                                                      i0 requestTime,
                                                      i0 fileName,
                                                      i0 hashTime,
                                                      d0.c file) {

        return RetrofitClients.getFilesApi().uploadFile(partnercode, requestTime, fileName, hashTime, file);
    }



    /**
     * Posts two fields to url through the User-Agent client: "query", which holds the name to
     * search, and "l".
     */
    public static b0<String> postToUrl(String url, String nameToSearch) {
        Map<String, String> field = new HashMap<>();
        field.put("query", nameToSearch);
        field.put("l", "");
        return RetrofitClients.getClipUserAgentApi().postToUrl(url, field);
    }
}
