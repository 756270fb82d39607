/*
 * Lazily builds and caches four SubtitleApi instances, each configured with one base URL and its
 * own client, and SubtitleService picks a getter for each kind of request. Each getter builds its
 * instance on the first call, stores it in a static field and returns that same object on later
 * calls. The clients behind the clip and rest instances sit in separate static fields, so each one
 * is built once. Both clip getters point at the same host but differ in converter and client, and
 * only one of them adds a User-Agent header.
 */
package app.net.api;

import java.io.IOException;

import k.e0;
import k.h0;
import k.j0;
import k.z;

import n.u;
import n.z.a.h_2;

public class RetrofitClients {

    /**
     * Public, so it can be read directly, but it stays null until getRestApi has run once; callers
     * should go through the getter.
     */
    public static SubtitleApi restApi;
    private static SubtitleApi clipApi;
    private static SubtitleApi clipUserAgentApi;

    private static SubtitleApi filesApi;
    private static e0 loggingClient;
    private static e0 plainClient;
    private static e0 userAgentClient;

    /**
     * A desktop browser identification string that the interceptor in getClipUserAgentApi attaches
     * to every request sent through that client.
     */
    public static final String USER_AGENT = "Mozilla/5.0 (Macintosh; Intel Mac OS X 11_1) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Safari/537.36";

    public static SubtitleApi getClipApi() {
        if(clipApi == null) {
            if (plainClient == null) {
                plainClient = new e0.a()
                        .f();
            }
            clipApi = new u.b()
                    .c("https://clipwatching.com")
                    .b(n.a0.a.a.f())
                    .a(h_2.e())
                    .j(plainClient)
                  // map JSON to object
                    .f()
                    .g(SubtitleApi.class);
        }
        return clipApi;
    }

    public static SubtitleApi getClipUserAgentApi() {
        if(clipUserAgentApi == null) {
            if (userAgentClient == null) {
                // Copies each outgoing request, puts the USER_AGENT value under the User-Agent
                // header name, and passes the copy down the chain instead of the original.
                z interceptor = new z() {
                    @Override
                    public j0 intercept(final z.a chain) throws IOException {
                        h0 newRequest = chain.c().n()
                                .a("User-Agent", USER_AGENT)
                                .b();
                        return chain.e(newRequest);
                    }
                };
                userAgentClient = new e0.a()
                        .c(interceptor)
                        .f();
            }
            clipUserAgentApi = new u.b()
                    .c("https://clipwatching.com")
                    .b(n.a0.b.c.f()) // responses as raw text
                    .a(h_2.e())
                    .j(userAgentClient)
                    .f()
                    .g(SubtitleApi.class);
        }
        return clipUserAgentApi;
    }

    public static SubtitleApi getRestApi() {
        if(restApi == null) {
            if (loggingClient == null) {
                k.q0.a httpLoggingInterceptor = new k.q0.a();
                httpLoggingInterceptor.g(k.q0.a.a_2.BODY);
                loggingClient = new e0.a()
                        .c(httpLoggingInterceptor)
                        .f();
            }
            restApi = new u.b()
                    .c("https://rest.opensubtitles.org")
                    .b(n.a0.a.a.f())
                    .a(h_2.e())
                    .j(loggingClient)
                    // map JSON to object
                    .f()
                    .g(SubtitleApi.class);
        }
        return restApi;

    }

    /**
     * Unlike the other getters, this one keeps its client in no field of its own; it stays
     * reachable only through the cached filesApi.
     */
    public static SubtitleApi getFilesApi() {
        if(filesApi == null) {
          // rebuilds each request with its own method and body
          z interceptor = new z() {
              @Override
              public j0 intercept(final z.a chain) throws IOException {
                  h0 original = chain.c();
                  h0 newRequest = original.n()
                          .p(original.m(), original.f())
                          .b();
                  return chain.e(newRequest);
              }
          };
          e0 client = new e0.a()
                          .c(interceptor)
                   .f();
          filesApi = new u.b()
                    .c("https://files.example")
                    .b(n.a0.a.a.f())
                    .a(h_2.e())
                    .j(client)
                    .f()
                    .g(SubtitleApi.class);

        }
        return filesApi;
    }

}
