/*
 * Runs the home fragment against a local MockWebServer that the API is pointed at through a system
 * property. Every request gets the current status and body fields, so a test can change the reply
 * before the next request. The tests check the playlist request and the rows it produces, the
 * click through to the YouTube screen, error handling for a failing reply and for a reply with an
 * entry that has no thumbnail, and how the YouTube screen reacts when the player fails to start.
 */
package com.torvitix.videoplayerz.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayerView;
import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.TestMedia;
import com.torvitix.videoplayerz.YoutubeVideoActivity;
import com.torvitix.videoplayerz.network.TeaMoviesApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    private final MockWebServer server = new MockWebServer();
    private int status = 200;
    /**
     * The default reply holds two playlist entries, titled "First clip" and "Second clip", with
     * the video ids abc and def.
     */
    private String body = "{\"items\":[" + item("First clip", "abc") + "," + item("Second clip", "def") + "]}";

    /**
     * Builds one playlist entry holding the snippet title, a high thumbnail URL and the resource
     * video id. Entries without thumbnails are written out by hand.
     */
    private static String item(String title, String id) {
        return "{\"snippet\":{\"title\":\"" + title + "\",\"thumbnails\":{\"high\":{\"url\":\"http://localhost:9/" + id + ".jpg\"}},"
                + "\"resourceId\":{\"videoId\":\"" + id + "\"}}}";
    }

    @Before
    public void setUp() throws Exception {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // status and body are read at request time, not when the dispatcher is built, so
                // later changes to them apply to the next request.
                return new MockResponse().setResponseCode(status).setBody(body);
            }
        });
        server.start();
        // Must be set before host() creates the fragment, so that the fragment's API calls reach
        // this server. tearDown clears it again so it does not leak into later tests.
        System.setProperty(TeaMoviesApi.BASE_URL_KEY, server.url("/").toString());
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty(TeaMoviesApi.BASE_URL_KEY);
        server.shutdown();
    }

    private FragmentActivity host() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment right away, so its views can be looked up as soon as
        // host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow();
        return activity;
    }

    @Test
    public void listsThePlaylistAndOpensTheYoutubeScreen() throws Exception {
        FragmentActivity activity = host();
        RecyclerView list = activity.findViewById(R.id.rcListHome);
        TestMedia.waitUntil(() -> list.getChildCount() == 2);
        // Only one request has been made by this point, so takeRequest returns the playlist fetch.
        RecordedRequest request = server.takeRequest();
        assertEquals("/playlistItems", request.getRequestUrl().encodedPath());
        assertEquals("snippet", request.getRequestUrl().queryParameter("part"));
        assertEquals("RD-YVRg3iRfBg", request.getRequestUrl().queryParameter("playlistId"));
        assertEquals("First clip", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("Second clip", ((TextView) list.getChildAt(1).findViewById(R.id.tvName)).getText().toString());
        assertTrue(!((SwipeRefreshLayout) activity.findViewById(R.id.refresh_layout)).isRefreshing());

        list.getChildAt(1).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubeVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Second clip", started.getStringExtra("name"));
        // Building the YouTube screen with the very intent the click started shows that the video
        // id def travels through it.
        YoutubeVideoActivity youtube = Robolectric.buildActivity(YoutubeVideoActivity.class, started).setup().get();
        assertEquals("def", ((YouTubePlayerView) youtube.findViewById(R.id.youtube_view)).getLoadedVideoId());
    }

    @Test
    public void failedRequestStopsTheSpinnerAndSaysSo() {
        // Set before host(), because the fragment fetches as soon as it is created.
        status = 500;
        FragmentActivity activity = host();
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        TestMedia.waitUntil(() -> "Get data error, please try again!".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!refresh.isRefreshing());
        assertEquals(0, ((RecyclerView) activity.findViewById(R.id.rcListHome)).getAdapter().getItemCount());
    }

    @Test
    public void aRefreshWithAnEntryWithoutThumbnailKeepsTheShownList() throws Exception {
        FragmentActivity activity = host();
        RecyclerView list = activity.findViewById(R.id.rcListHome);
        TestMedia.waitUntil(() -> list.getChildCount() == 2);
        // The second entry has no thumbnails object. The whole refresh is expected to fail with
        // the error toast, not to show a partial list.
        body = "{\"items\":[" + item("Third clip", "ghi") + ",{\"snippet\":{\"title\":\"Deleted video\",\"resourceId\":{\"videoId\":\"jkl\"}}}]}";
        SwipeRefreshLayout refresh = activity.findViewById(R.id.refresh_layout);
        // SwipeRefreshLayout keeps its listener in a private field, so reflection calls onRefresh
        // directly, as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        TestMedia.waitUntil(() -> "Get data error, please try again!".equals(ShadowToast.getTextOfLatestToast()));
        // The two rows from the first load must still be shown after the failed refresh.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("First clip", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void youtubeScreenAnswersAFailedPlayerStart() {
        YoutubeVideoActivity youtube = Robolectric.buildActivity(YoutubeVideoActivity.class).setup().get();
        // SERVICE_MISSING is expected to open a dialog, while NETWORK_ERROR below is expected to
        // show a toast with the result's name. The player argument may be null for both.
        youtube.onInitializationFailure(null, YouTubeInitializationResult.SERVICE_MISSING);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        youtube.onInitializationFailure(null, YouTubeInitializationResult.NETWORK_ERROR);
        assertEquals("NETWORK_ERROR", ShadowToast.getTextOfLatestToast());
    }
}
