/*
 * Robolectric tests of the drawer's network-stream dialog and its settings row, run inside a full
 * MainActivity. setUp grants both storage permissions before the activity is built, so the
 * allGranted check in MainActivity finds them held. setup() then runs the activity up to the
 * resumed state. The stream tests put a value on the clipboard and click the link row, and the
 * dialog's input starts with that value.
 */
package app.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.activity.MainActivity;
import com.torvitix.videoplayerz.activity.SettingActivity;
import com.torvitix.videoplayerz.player.PlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerFragmentTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The clipboard is set before the click because the dialog fills its field when it opens; the
     * latest dialog shown is returned.
     */
    private MaterialDialog openNetworkStream(String clipboard) {
        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("url", clipboard));
        activity.findViewById(R.id.vLink).performClick();
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void networkStreamPlaysTheUrlFromTheClipboard() {
        MaterialDialog dialog = openNetworkStream("http://localhost/video.mp4");
        assertEquals("http://localhost/video.mp4", dialog.getInputEditText().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // Robolectric records a started activity instead of launching it, and
        // getNextStartedActivity returns that Intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("", started.getStringExtra("name"));
        assertEquals("http://localhost/video.mp4", started.getStringExtra("path"));
    }

    @Test
    public void networkStreamWithAnEmptyFieldOnlyAsksForAUrl() {
        // An empty clipboard leaves the field empty, and the positive button must refuse it.
        MaterialDialog dialog = openNetworkStream("");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // null means that no activity start was recorded; the dialog stays open after the toast.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Please enter a URL to editText", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void settingsRowOpensSettingsAndTheLabelShowsTheVersion() {
        // Checks the exact label text, so this test must change whenever the version name does.
        assertEquals("Video Player-v.1.4.5x", ((TextView) activity.findViewById(R.id.tvVerApp)).getText().toString());
        activity.findViewById(R.id.vSetting).performClick();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
