/*
 * Exercises the link finders in two ways: the task classes fetch an embed page from a local
 * MockWebServer and parse the link out of its HTML, while the WebView finders load a page, run a
 * javascript: call and wait for the page's bridge to answer. Every answer reaches one shared
 * callback, which records it as a string in a thread-safe list; the tests then wait for that list
 * to fill and compare its entries. The WebView tests reach the finder's private WebView by
 * reflection and play the page's side by calling the bridge methods themselves.
 */
package com.torvitix.videoplayerz.task;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.util.Base64;
import android.webkit.WebView;

import com.torvitix.videoplayerz.TestMedia;
import com.torvitix.videoplayerz.callback.GetLinkCallback;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.media.SettingsStore;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

@RunWith(RobolectricTestRunner.class)
public class LinkFinderTest {
    /**
     * One server per test, shut down in tearDown; each request takes the next enqueued response.
     */
    private final MockWebServer server = new MockWebServer();
    /** What reached the callback: "link|cookie" or "timeout". */
    private final List<String> answers = new CopyOnWriteArrayList<>();
    /**
     * Only the two-argument link callback and the timeout are recorded, as "link|second argument"
     * or "timeout"; the four-argument variant is ignored.
     */
    private final GetLinkCallback callback = new GetLinkCallback() {
        @Override
        public void getLinkSuccess(String link, int pos, String id, String eId) {
        }

        @Override
        public void getLinkSuccess(String link, String title) {
            answers.add(link + "|" + title);
        }

        @Override
        public void timeout(int pos) {
            answers.add("timeout");
        }
    };

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    private String serve(MockResponse page) {
        server.enqueue(page);
        // Asking for the url starts the server if needed; any request path gets the enqueued page.
        return server.url("/embed").toString();
    }

    /**
     * Waits through TestMedia.waitUntil until a callback has arrived, then returns the earliest
     * answer.
     */
    private String answer() {
        TestMedia.waitUntil(() -> !answers.isEmpty());
        return answers.get(0);
    }

    @Test
    public void streamtapeTakesTheVideolinkWithTheCookie() {
        GetLinkStreamtapeTask task = new GetLinkStreamtapeTask("streamtape");
        task.setGetLinkCallback(callback);
        task.execute(serve(new MockResponse().addHeader("Set-Cookie", "sid=42; Path=/")
                .setBody("<html><body><div id=\"videolink\">//host/get_video?id=1</div></body></html>")));
        // The protocol-relative videolink text gets an https: prefix and &stream=1 appended, and
        // the second argument carries the Set-Cookie value as served.
        assertEquals("https://host/get_video?id=1&stream=1|sid=42; Path=/", answer());
    }

    @Test
    public void streamtapeWithoutVideolinkAnswersEmpty() {
        GetLinkStreamtapeTask task = new GetLinkStreamtapeTask("streamtape");
        task.setGetLinkCallback(callback);
        task.execute(serve(new MockResponse().setBody("<html><body>gone</body></html>")));
        // With no videolink element the link is empty, and with no Set-Cookie header the second
        // argument is null, printed as "null".
        assertEquals("|null", answer());
    }

    @Test
    public void videobinTaskTakesTheSecondLinkOfTheArray() {
        GetLinkVideobinTask task = new GetLinkVideobinTask();
        task.setGetLinkCallback(callback);
        task.execute(serve(new MockResponse().setBody("<html><script>var sources = [\"https://host/a.m3u8\",\"https://host/b.mp4\"];</script></html>")));
        // Of the two URLs in the sources array, the second is returned, with an empty title.
        assertEquals("https://host/b.mp4|", answer());
    }

    @Test
    public void videobinTaskWithoutLinksAnswersEmpty() {
        GetLinkVideobinTask task = new GetLinkVideobinTask();
        task.setGetLinkCallback(callback);
        task.execute(serve(new MockResponse().setBody("<html><script>var sources = [];</script></html>")));
        assertEquals("|", answer());
    }

    @Test
    public void addJsReadsTheAssetAsBase64() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AddJStoWebTask task = new AddJStoWebTask(new WeakReference<>(activity), new SettingsStore(activity));
        task.setSource("videobin");
        task.setOnAddJSCallback(answers::add);
        task.execute();
        try (InputStream asset = activity.getAssets().open("videobin.js")) {
            // The expected value is the raw bytes of the videobin.js asset encoded with NO_WRAP,
            // so without line breaks.
            assertEquals(Base64.encodeToString(asset.readAllBytes(), Base64.NO_WRAP), answer());
        }
    }

    private static WebView webView(Object finder) throws Exception {
        // The field is looked up on the finder's own class, so this works only for finders that
        // declare mWebView themselves.
        Field field = finder.getClass().getDeclaredField("mWebView");
        field.setAccessible(true);
        return (WebView) field.get(finder);
    }

    /** Calls the page's "Android" interface from another thread, as the WebView's bridge does. */
    private static void callFromPage(WebView webView, String method, Object... args) throws Exception {
        Object bridge = shadowOf(webView).getJavascriptInterface("Android");
        Method call = args.length == 0 ? bridge.getClass().getMethod(method) : bridge.getClass().getMethod(method, String.class);
        // Lets the call go through even when the bridge class itself is not public.
        call.setAccessible(true);
        Thread thread = new Thread(() -> {
            try {
                call.invoke(bridge, args);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        });
        // Joining makes each bridge call finish before the caller continues, keeping successive
        // calls in order.
        thread.start();
        thread.join();
    }

    @Test
    public void videobinPageGetsItsScriptAndItsArrayAnswerGivesTheSecondLink() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GetLinkVideobin finder = new GetLinkVideobin();
        finder.init(callback, new WeakReference<>(activity), "http://localhost/embed", "videobin");
        finder.setUpView();
        finder.callUrl();
        WebView webView = webView(finder);
        assertEquals("http://localhost/embed", shadowOf(webView).getLastLoadedUrl());
        // Robolectric loads no page, so the test fires onPageFinished itself; the finder then
        // loads its javascript: call, possibly later, hence the wait.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://localhost/embed");
        TestMedia.waitUntil(() -> "javascript:getvideobin()".equals(shadowOf(webView).getLastLoadedUrl()));

        // A JSON array of two URLs sent through returnLink yields the second one, paired with the
        // title the finder supplies.
        callFromPage(webView, "returnLink", "[\"https://host/a.m3u8\",\"https://host/b.mp4\"]");
        assertEquals("https://host/b.mp4|ahihi", answer());
    }

    @Test
    public void soapPageAnswersTheLinkOrATimeout() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GetLinkSoap2Day finder = new GetLinkSoap2Day();
        finder.init(callback, new WeakReference<>(activity), "http://localhost/embed", "mixdrop");
        finder.setUpView();
        WebView webView = webView(finder);
        // This finder never has callUrl called; onPageFinished alone leads it to run getSoapToDay.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://localhost/embed");
        TestMedia.waitUntil(() -> "javascript:getSoapToDay()".equals(shadowOf(webView).getLastLoadedUrl()));

        callFromPage(webView, "timeout");
        callFromPage(webView, "returnLink", "https://host/v.mp4");
        // Both answers are read without waiting, so each bridge call must reach the callback
        // before its thread ends; a plain URL passed to returnLink is used as is, with an empty
        // title.
        assertEquals("timeout", answers.get(0));
        assertEquals("https://host/v.mp4|", answers.get(1));
    }
}
