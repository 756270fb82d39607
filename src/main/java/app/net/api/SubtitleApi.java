/*
 * Declares the calls that SubtitleService makes through the RetrofitClients instances. The same
 * interface is built against several hosts, so each method only makes sense on the instance whose
 * host serves its path: search and upload paths on their own hosts, and url-taking fetches on the
 * clip instances.
 */
package app.net.api;

import f.e.c.l_2;

import g.a.b0;

import java.util.Map;

import k.d0;
import k.i0;
import k.k0;

import n.b0.e_2;
import n.b0.f_2;
import n.b0.i_2;
import n.b0.q;
import n.b0.s;
import n.b0.y;
import n.t;

public interface SubtitleApi {

    @f_2
    b0<String> fetchText(@y String url);

    /**
     * The path segments must already carry their prefixes, for example "query-matrix" and
     * "sublanguageid-eng"; SubtitleService adds these before calling.
     */
    @f_2("/search/{query}/{language}")
    b0<l_2> searchByQuery(@s("query") String query,@s("language") String language,
                                           @i_2("user-agent") String userAgent);

    @f_2
    b0<l_2> fetchUrl(@y String url);

    @f_2
    b0<t<k0>> fetchResponse(@y String url);

    @f_2("/search/{imdbid}/{language}")
    b0<l_2> searchByImdb(@s("imdbid") String imdbId,
                                          @s("language") String language, @i_2("user-agent") String userAgent);

    @f_2("/search/{episode}/{query}/{season}/{language}")
    b0<l_2> searchEpisode(@s("episode") String episode,  @s("query") String query,
                                                        @s("season") String season, @s("language") String language   ,
                                                        @i_2("user-agent") String userAgent);


    /**
     * The parameter order (episode, season, imdbid) differs from the template order (episode,
     * imdbid, season); each parameter is tagged with the placeholder name it belongs to.
     */
    @f_2("/search/{episode}/{imdbid}/{season}/{language}")
    b0<l_2> searchEpisodeByImdb(@s("episode") String episode,
                                                              @s("season") String season, @s("imdbid") String imdbId,
                                                              @s("language") String language,
                                                              @i_2("user-agent") String userAgent);

    /**
     * The target arrives whole as url, and the map entries go out as form fields;
     * SubtitleService.postToUrl supplies a "query" entry.
     */
    @e_2
    @n.b0.o("{fullUrl}")
    b0<String> postToUrl( @s(value = "fullUrl", encoded = true) String url, @n.b0.d_2 Map<String, String> body);



    @n.b0.l_2
    @n.b0.o("/file/upload")
    b0<l_2> uploadFile(@q("partner_code") i0 partnercode,
                                        @q("request_time") i0 requestTime ,
                                        @q("filename") i0 filename,
                                        @q("hash") i0 hashTime,
                                        @q d0.c filePart);

}
