/*
 * Exercises the folder detail screen against a fake media store from TestMedia, holding four
 * videos: two in Movies, one in its nested Old folder and one in the sibling Movies2. setUp also
 * saves a resume point for video 1 and opens the screen on Movies. Each test then works through
 * the listed rows: rendering, tapping to play, selecting and deleting, the info popup, reloading
 * after a bus event, and closing the queries. open replaces the activity and list fields, so
 * helpers such as row always act on the screen opened last.
 */
package com.torvitix.videoplayerz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.TestMedia;
import com.torvitix.videoplayerz.model.BusProvider;
import com.torvitix.videoplayerz.model.Recent;
import com.torvitix.videoplayerz.model.Video;
import com.torvitix.videoplayerz.player.PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.db.RecentDatabaseHelper;
import app.listener.VideoListListener;
import app.media.VideoUtils;
import app.video.folder.GetVideoTask;

@RunWith(RobolectricTestRunner.class)
public class DetailFolderActivityTest {
    private TestMedia media;
    private File folder;
    private DetailFolderActivity activity;
    private ListView list;

    @Before
    public void setUp() throws IOException {
        // Movies2 shares the "Movies" prefix, so its d.mp4 checks that the folder match is not a
        // plain string prefix test.
        folder = new File(Environment.getExternalStorageDirectory(), "Movies");
        File nested = new File(folder, "Old");
        File sibling = new File(Environment.getExternalStorageDirectory(), "Movies2");
        // mkdirs on nested also creates Movies. Because of the short-circuit &&, sibling is only
        // created if nested succeeded, and the assert fails in either case.
        assertTrue(nested.mkdirs() && sibling.mkdirs());
        media = TestMedia.install();
        media.addVideo(1, video(folder, "a.mp4"), 65000);
        media.addVideo(2, video(folder, "b.mp4"), 3725000);
        media.addVideo(3, video(nested, "c.mp4"), 1000);
        media.addVideo(4, video(sibling, "d.mp4"), 1000);
        Recent recent = new Recent();
        recent.setId("1");
        // A resume point of 16250 ms in a 65000 ms video is 16250 / 65000 = 25 %, the progress
        // that the first test expects on a.mp4.
        recent.setCurrentPos("16250");
        recent.setDuration("65000");
        new RecentDatabaseHelper(RuntimeEnvironment.getApplication()).saveRecent(recent);

        open(folder, "Movies", 2);
    }

    /**
     * Loading is asynchronous, so open blocks until the adapter holds exactly count rows. A wrong
     * count makes the wait fail instead of returning early.
     */
    private void open(File dir, String name, int count) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DetailFolderActivity.class)
                .putExtra("item", dir.getAbsolutePath())
                .putExtra("name", name);
        activity = Robolectric.buildActivity(DetailFolderActivity.class, intent).setup().get();
        list = activity.findViewById(R.id.lvVideo);
        TestMedia.waitUntil(() -> list.getAdapter().getCount() == count);
    }

    /**
     * Creates an empty file and returns its absolute path. It fails if the file already exists, so
     * each name may be used once per test.
     */
    private static String video(File dir, String name) throws IOException {
        File file = new File(dir, name);
        assertTrue(file.createNewFile());
        return file.getAbsolutePath();
    }

    /**
     * With a null convertView the adapter builds a fresh row every time, so rows can be checked
     * without laying out the ListView.
     */
    private View row(int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsOnlyTheFoldersOwnVideosWithDurationAndResume() {
        assertEquals("Movies", text(activity.findViewById(android.R.id.content), R.id.tvName));
        View first = row(0);
        View second = row(1);
        assertEquals("b.mp4", text(first, R.id.tvNameFile));
        // 3725000 ms is 3725 s, or 1 h 2 min 5 s, which shows as "1:02:05". Under an hour, as with
        // a.mp4's 65000 ms, the format drops the hour and gives "01:05".
        assertEquals("1:02:05", text(first, R.id.tvDuration));
        // b.mp4 has no saved recent, so its resume bar is hidden instead of showing 0.
        assertEquals(View.GONE, first.findViewById(R.id.prPercent).getVisibility());
        assertEquals("a.mp4", text(second, R.id.tvNameFile));
        assertEquals("01:05", text(second, R.id.tvDuration));
        assertEquals("1920x1080", text(second, R.id.tvResolution));
        ProgressBar resume = second.findViewById(R.id.prPercent);
        assertEquals(View.VISIBLE, resume.getVisibility());
        assertEquals(25, resume.getProgress());
    }

    @Test
    public void tapPlaysTheVideoFromItsSavedPosition() {
        // Row 1 is a.mp4, the video with the saved position of 16250 ms.
        list.performItemClick(row(1), 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("1", started.getStringExtra("id"));
        assertEquals(new File(folder, "a.mp4").getAbsolutePath(), started.getStringExtra("path"));
        assertEquals("a.mp4", started.getStringExtra("name"));
        // Size, date, format and resolution are never passed to addVideo, yet the test expects
        // these fixed values for a video added with only an id, path and duration.
        assertEquals("1536", started.getStringExtra("size"));
        assertEquals("1700000000", started.getStringExtra("date"));
        assertEquals("video/mp4", started.getStringExtra("format"));
        assertEquals("1920x1080", started.getStringExtra("resolution"));
        assertEquals("01:05", started.getStringExtra("length"));
        assertEquals(16250L, started.getLongExtra("currentpos", 0));
    }

    /**
     * Long-pressing row 0 (b.mp4) enters selection mode and shows the delete icon. Clicking row 1
     * twice toggles a.mp4 on and back off, so only b.mp4 stays selected. No player may start while
     * selecting. The last dialog shown is returned.
     */
    private MaterialDialog selectFirstAndAskToDelete() {
        View delete = activity.findViewById(R.id.imgDelete);
        assertEquals(View.GONE, delete.getVisibility());
        list.getOnItemLongClickListener().onItemLongClick(list, row(0), 0, 0);
        assertEquals(View.VISIBLE, delete.getVisibility());
        list.performItemClick(row(1), 1, 1);
        list.performItemClick(row(1), 1, 1);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        delete.performClick();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void confirmedDeleteRemovesTheSelectedVideoAndItsFile() throws IOException {
        selectFirstAndAskToDelete().getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("a.mp4", text(row(0), R.id.tvNameFile));
        assertFalse(new File(folder, "b.mp4").exists());
        assertTrue(new File(folder, "a.mp4").exists());
        assertEquals(View.GONE, activity.findViewById(R.id.imgDelete).getVisibility());
        // The deleted path, and only that one, must be handed to the media scanner.
        assertEquals(Collections.singleton(new File(folder, "b.mp4").getAbsolutePath()), ShadowMediaScannerConnection.getSavedPaths());

        // A folder outside the external storage, as on a removable card.
        File card = new File(RuntimeEnvironment.getApplication().getFilesDir(), "card");
        assertTrue(card.mkdirs());
        media.addVideo(6, video(card, "f.mp4"), 1000);
        media.addVideo(7, video(card, "g.mp4"), 1000);
        open(card, "card", 2);
        selectFirstAndAskToDelete().getActionButton(DialogAction.POSITIVE).performClick();
        // Here row 0 was g.mp4. After the delete, f.mp4 is the only row left.
        assertEquals("f.mp4", text(row(0), R.id.tvNameFile));
        assertFalse(new File(card, "g.mp4").exists());
        assertTrue(new File(card, "f.mp4").exists());
    }

    @Test
    public void aRecentWithoutDurationStillGivesTheList() {
        Recent recent = new Recent();
        recent.setId("2");
        recent.setCurrentPos("5000");
        recent.setDuration("0");
        new RecentDatabaseHelper(activity).saveRecent(recent);
        open(folder, "Movies", 2);
        assertEquals(View.GONE, row(0).findViewById(R.id.prPercent).getVisibility());

        // A thread-safe list lets the loader's callback add results while waitUntil polls from the
        // test thread.
        List<ArrayList<Video>> loaded = new CopyOnWriteArrayList<>();
        String path = new File(folder, "b.mp4").getAbsolutePath();
        ArrayList<Video> videos = new ArrayList<>(Collections.singletonList(new Video("2", folder.getAbsolutePath(), "Movies",
                "b.mp4", path, "", "1536", "1700000000", "video/mp4", "1920x1080", "3725000", "")));
        // Calls the loader directly with one video whose recent has a zero duration. The time
        // comes from the video's own "3725000" value, and the percent must fall back to 0.
        new GetVideoTask(new WeakReference<>(activity), new VideoListListener() {
            @Override
            public void onVideosLoaded(ArrayList<Video> result) {
                loaded.add(result);
            }

            @Override
            public void onEmpty() {
            }
        }).getListVideo(videos, 0, 0);
        TestMedia.waitUntil(() -> !loaded.isEmpty());
        assertEquals("1:02:05", loaded.get(0).get(0).getTime());
        assertEquals(0, loaded.get(0).get(0).getPercent());
    }

    @Test
    public void aFolderWithoutVideosClosesItsQuery() {
        File empty = new File(Environment.getExternalStorageDirectory(), "Empty");
        assertTrue(empty.mkdirs());
        open(empty, "Empty", 0);
        TestMedia.waitUntil(() -> media.cursors.size() == 2 && media.cursors.stream().allMatch(Cursor::isClosed));
    }

    /**
     * The negative button must close the dialog and leave both the list and the file as they were.
     */
    @Test
    public void cancelledDeleteKeepsEverything() {
        MaterialDialog dialog = selectFirstAndAskToDelete();
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(new File(folder, "b.mp4").exists());
    }

    @Test
    public void infoMenuShowsTheVideosDetails() {
        // Row 1 is a.mp4. Its info icon opens a popup menu, and the menu's first entry opens the
        // details dialog.
        row(1).findViewById(R.id.imgInfo).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView menu = findListView(popup.getContentView());
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, 0);

        View info = ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
        assertEquals("a.mp4", text(info, R.id.tvNameFile));
        assertEquals(folder.getAbsolutePath(), text(info, R.id.tvPathFile));
        // 1536 bytes / 1024 = 1.5, shown as "1.5 KB".
        assertEquals("1.5 KB", text(info, R.id.tvSize));
        // The stored date is in seconds, so the expected text formats the same instant in
        // milliseconds, that is, times 1000.
        assertEquals(VideoUtils.formatDate(1700000000000L), text(info, R.id.tvDate));
        assertEquals("video/mp4", text(info, R.id.tvFormat));
        assertEquals("1920x1080", text(info, R.id.tvResolution));
        assertEquals("01:05", text(info, R.id.tvLength));
    }

    /**
     * Depth-first search of the view tree. It returns the first ListView found, or null if there
     * is none.
     */
    private static ListView findListView(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ListView found = findListView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void savedRecentOnTheBusReloadsTheList() throws IOException {
        // The new e.mp4 only appears once the "save_recent_success" event on the bus makes the
        // screen reload, which raises the count from 2 to 3.
        media.addVideo(5, video(folder, "e.mp4"), 1000);
        BusProvider.getInstance().post("save_recent_success");
        TestMedia.waitUntil(() -> list.getAdapter().getCount() == 3);
    }
}
