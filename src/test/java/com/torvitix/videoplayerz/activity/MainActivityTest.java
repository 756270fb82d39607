/*
 * Drives the main folder list over a fake media store holding three videos in two folders, Movies
 * and Camera. The tests check that the folders are grouped and counted, that the grid/list toggle
 * changes the span count and the path text, and that this choice survives a fresh launch. They
 * also check what the screen shows when the storage permission is refused.
 */
package com.torvitix.videoplayerz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.TestMedia;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Both permissions are granted together, and a refusal is reported for both.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Before
    public void setUp() {
        TestMedia media = TestMedia.install();
        media.addVideo(1, "/sdcard/Movies/a.mp4", 65000);
        media.addVideo(2, "/sdcard/Movies/b.mp4", 1000);
        media.addVideo(3, "/sdcard/Camera/c.mp4", 1000);
    }

    /**
     * Waits until there are two folder items and two bound child views, so rows can read the text
     * on screen.
     */
    private static RecyclerView loadedList(MainActivity activity) {
        RecyclerView list = activity.findViewById(R.id.lvVideo);
        TestMedia.waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        return list;
    }

    /** Folder name -> the texts of its row (count, and path when shown). */
    private static Map<String, String> rows(RecyclerView list) {
        Map<String, String> rows = new HashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView path = row.findViewById(R.id.tvPath);
            rows.put(((TextView) row.findViewById(R.id.tvNameFile)).getText().toString(),
                    ((TextView) row.findViewById(R.id.tvCount)).getText() + (path.getVisibility() == View.VISIBLE ? " " + path.getText() : ""));
        }
        return rows;
    }

    @Test
    public void launchListsFoldersAndTheListChoiceSurvivesARelaunch() {
        // Granting up front lets the launch go straight to loading, without waiting for a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(STORAGE);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        RecyclerView list = loadedList(activity);
        assertEquals("2 video", rows(list).get("Movies"));
        assertEquals("1 video", rows(list).get("Camera"));
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // Switching to the list view shows the folder path, sets the span to 1 and changes the
        // toggle icon.
        activity.findViewById(R.id.imgViewType).performClick();
        TestMedia.waitUntil(() -> rows(list).get("Movies").equals("2 video /sdcard/Movies"));
        assertEquals(1, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(R.drawable.ic_view_list_white_24dp, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.imgViewType)).getDrawable()).getCreatedFromResId());
        // The first activity is fully destroyed before the relaunch, so the span of 1 below can
        // only come from stored state.
        controller.pause().stop().destroy();

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView listAgain = loadedList(again);
        assertEquals(1, ((GridLayoutManager) listAgain.getLayoutManager()).getSpanCount());
        assertEquals("1 video /sdcard/Camera", rows(listAgain).get("Camera"));
    }

    @Test
    public void refusedPermissionShowsTheEmptyText() {
        // No permissions are granted here, so the launch must request them with request code 102.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(102, shadowOf(activity).getLastRequestedPermission().requestCode);
        activity.onRequestPermissionsResult(102, STORAGE, new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvEmpty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lvVideo).getVisibility());
        assertTrue(((RecyclerView) activity.findViewById(R.id.lvVideo)).getAdapter().getItemCount() == 0);
    }
}
