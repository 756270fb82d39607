/*
 * Checks the subtitle and player settings screen through SettingsStore, the same store the screen
 * writes to. Each test clicks a row, picks an option in the dialog that opens, and then checks
 * both the stored key and the label or swatch on screen. Defaults come from resource arrays: size
 * index 3 and colour index 0. Logging in and out of OpenSubtitles is checked through its stored
 * token and toasts.
 */
package com.torvitix.videoplayerz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.torvitix.videoplayerz.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.media.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity activity;
    private SettingsStore settings;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The store is read after each action, so every assertion reflects what the screen saved.
        settings = new SettingsStore(activity);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private String[] array(int id) {
        return activity.getResources().getStringArray(id);
    }

    private int swatchColor() {
        return ((ColorDrawable) activity.findViewById(R.id.imgColor).getBackground()).getColor();
    }

    /**
     * Clicks a settings row and returns the option list in the dialog it opened. It depends on the
     * dialog being the latest one shown.
     */
    private ListView openOptions(int row) {
        activity.findViewById(row).performClick();
        return ShadowDialog.getLatestDialog().findViewById(R.id.lvOptions);
    }

    @Test
    public void startShowsTheDefaults() {
        assertEquals("English", text(R.id.tvSubtitleLanguage));
        assertEquals(array(R.array.subtitle_size)[3] + "sp", text(R.id.tvSubtitleSize));
        assertEquals(Color.parseColor(array(R.array.color_code)[0]), swatchColor());
        assertEquals(activity.getString(R.string.login_open_subtitle), text(R.id.tvLoginOpensubtitles));
    }

    @Test
    public void languagePickSavesTheNameAndBothCodes() {
        ListView options = openOptions(R.id.imgSubtitleLanguage);
        // Index 2 is read from three parallel arrays: the name, the two-letter code and the
        // three-letter code must all come from the same position.
        options.performItemClick(null, 2, 2);
        assertEquals(array(R.array.language)[2], settings.getString("country_code"));
        assertEquals(array(R.array.language_code_alpha2)[2], settings.getString("country_code_alpha2"));
        assertEquals(array(R.array.language_code_alpha3)[2], settings.getString("country_code_alpha3"));
        assertEquals(array(R.array.language)[2], text(R.id.tvSubtitleLanguage));
    }

    @Test
    public void sizePickSavesANewIndexAndTheStoredOneWritesNothing() {
        // Picking index 3, the default size, must write no key at all. Only a different choice
        // such as 5 is stored.
        openOptions(R.id.imgSubtitleSize).performItemClick(null, 3, 3);
        assertFalse(settings.getAll().containsKey("index_sub_size"));

        openOptions(R.id.imgSubtitleSize).performItemClick(null, 5, 5);
        assertEquals(5, settings.getInt("index_sub_size", 0));
        assertEquals(array(R.array.subtitle_size)[5] + "sp", text(R.id.tvSubtitleSize));
    }

    @Test
    public void colourPickSavesTheIndexAndColoursTheSwatch() {
        activity.findViewById(R.id.imgSubtitleColor).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.rcOption);
        // Measuring and laying out the grid at 1000 by 1000 px makes the RecyclerView bind its
        // view holders, without which position 4 would not be found.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1000, 1000);
        grid.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.imgFocus).performClick();
        assertEquals(4, settings.getInt("color_sub", 0));
        assertEquals(Color.parseColor(array(R.array.color_code)[4]), swatchColor());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void bottomProgressCheckboxAndRowBothSave() {
        CheckBox checkBox = activity.findViewById(R.id.cbChooseShowProgressbar);
        // The checkbox and its row both toggle the same key: true after the first click, then
        // false again after the row click.
        checkBox.performClick();
        assertTrue(settings.getBoolean("is_show_bottom_progress"));
        activity.findViewById(R.id.imgShowProgressbar).performClick();
        assertFalse(checkBox.isChecked());
        assertFalse(settings.getBoolean("is_show_bottom_progress"));
    }

    @Test
    public void openSubtitlesRowLogsOutWhenATokenIsStored() {
        // With a token stored, the row logs out instead of opening the login dialog, and the token
        // is left as an empty string.
        settings.putString("token_opensubtitles", "abc");
        activity.findViewById(R.id.imgLoginOpensubtitles).performClick();
        assertEquals("", settings.getString("token_opensubtitles"));
        assertEquals("Logout success", ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.login_open_subtitle), text(R.id.tvLoginOpensubtitles));
    }

    @Test
    public void loginDialogAsksForTheMissingField() {
        // With no token, the row opens the login dialog. An empty username is reported first, then
        // the password, and the dialog stays open after each failed attempt.
        activity.findViewById(R.id.imgLoginOpensubtitles).performClick();
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Please input username", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((TextView) dialog.findViewById(R.id.edtUserName)).setText("user");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Please input password", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }
}
