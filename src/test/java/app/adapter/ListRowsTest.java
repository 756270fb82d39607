/*
 * Robolectric tests of two list adapters and of parceling a VideoFolder. The first test binds one
 * view holder to two videos in turn, so a reused row for a video with an empty resolution must
 * show empty text and not the previous value. The second inflates a LinkAdapter row, and the third
 * writes a folder to a Parcel and reads it back.
 */
package app.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Parcel;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.model.Link;
import com.torvitix.videoplayerz.model.Video;
import com.torvitix.videoplayerz.model.VideoFolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ListRowsTest {
    /**
     * The Robolectric application serves as the context for inflating rows.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Only the name and the resolution vary; the path is the folder plus the name, so a.mp4 gives
     * /sdcard/Movies/a.mp4.
     */
    private static Video video(String name, String resolution) {
        return new Video("1", "/sdcard/Movies", "Movies", name, "/sdcard/Movies/" + name, "01:05", "1536",
                "1700000000", "video/mp4", resolution, "65000", "");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aRecycledVideoRowShowsOnlyItsOwnResolution() {
        VideoListAdapter adapter = new VideoListAdapter(new ArrayList<>(Arrays.asList(video("a.mp4", "1920x1080"), video("b.mp4", ""))), null);
        VideoListAdapter.VideoViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("1920x1080", text(holder.itemView, R.id.tvResolution));
        // Rebinding the same holder to position 1 is what happens to a recycled row when a list
        // scrolls.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("b.mp4", text(holder.itemView, R.id.tvNameFile));
        assertEquals("", text(holder.itemView, R.id.tvResolution));
    }

    @Test
    public void aLinkRowShowsItsUrl() {
        Link link = new Link();
        link.setUrl("https://host/v.mp4");
        com.torvitix.videoplayerz.adapter.LinkAdapter adapter =
                new com.torvitix.videoplayerz.adapter.LinkAdapter(new ArrayList<>(Collections.singletonList(link)), context);
        // A null convertView makes the adapter inflate a new row.
        assertEquals("https://host/v.mp4", text(adapter.getView(0, null, new FrameLayout(context)), R.id.tvUrl));
    }

    @Test
    public void aFolderKeepsItsVideosThroughAParcel() {
        VideoFolder folder = new VideoFolder("/sdcard/Movies", "Movies");
        folder.getVideos().add(video("a.mp4", "1920x1080"));
        Parcel parcel = Parcel.obtain();
        folder.writeToParcel(parcel, 0);
        // The read position is reset to 0 so createFromParcel reads from the start of what was
        // written.
        parcel.setDataPosition(0);
        VideoFolder copy = VideoFolder.CREATOR.createFromParcel(parcel);
        assertEquals("Movies", copy.getNameFolder());
        assertEquals(1, copy.getVideos().size());
        assertEquals("/sdcard/Movies/a.mp4", copy.getVideos().get(0).getPath());
    }
}
