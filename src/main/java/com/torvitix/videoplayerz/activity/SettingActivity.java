/*
 * Settings screen for subtitle size, color and language, the bottom progress bar toggle, a
 * subtitle-service login entry and a banner ad. Each choice is written straight to a SettingsStore
 * under string keys, and the summary views on screen are refreshed from those same values. Size
 * and color are stored as positions into lists from VideoUtils, so the stored indices and those
 * lists must agree. onCreate wires the views and listeners and then starts the banner. Dialogs are
 * rebuilt on each open and dismissed in onStop or onDestroy so they do not outlive the window.
 */
package com.torvitix.videoplayerz.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.widget.SpacesItemDecoration;

import app.adapter.ColorAdapter;
import app.adapter.LanguageAdapter;
import app.adapter.LinkListAdapter;
import app.config2.AppConstants;
import app.listener.ProgressListener;
import app.media.SettingsStore;
import app.media.VideoUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class SettingActivity extends AppCompatActivity {
    private LanguageAdapter languageAdapter;
    private LinkListAdapter subtitleSizeAdapter;
    private ColorAdapter chooseColorAdapter;
    /**
     * Color strings passed to Color.parseColor, indexed by the stored "color_sub" position; shared
     * by the summary swatch and the color dialog.
     */
    private ArrayList<String> colors;
    private SettingsStore settingsStore;
    /**
     * Size labels shown with an "sp" suffix; the stored "index_sub_size" value is a position in
     * this list, not a size.
     */
    private ArrayList<String> subSizes;
    private ImageView imgColorSub;
    private ImageView imgSubColor, imgSubSize, imgBack, imgShowBottomProgress, imgLoginOpensubtitles;
    private TextView tvSubtitleSize, tvSubtitleLanguage, tvVersion, tvLoginOpensubtitles;
    /**
     * Each dialog is created anew on every open, so these fields hold only the latest instance,
     * which the item listeners and lifecycle methods dismiss.
     */
    private AlertDialog dialogChangeSubtitleSize, dialogLanguage;
    private LinearLayout bannerContainer;
    private AdView adView;
    private MaterialDialog dialogChooseColor;
    private View imgSubtitleLanguage;
    private CheckBox cbCheckShowProgress;
    /**
     * Assigned only when the AdMob banner fails and the ironSource fallback runs; onDestroy
     * destroys it when non-null.
     */
    private IronSourceBannerLayout mIronSourceBannerLayout;
    /**
     * Latest login dialog, kept so onDestroy can dismiss it if it is still open.
     */
    private MaterialDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        imgColorSub = findViewById(R.id.imgColor);
        tvSubtitleSize = findViewById(R.id.tvSubtitleSize);
        imgSubColor = findViewById(R.id.imgSubtitleColor);
        imgSubSize = findViewById(R.id.imgSubtitleSize);
        imgBack = findViewById(R.id.imgBack);
        bannerContainer = findViewById(R.id.bannerContainer);
        tvVersion = findViewById(R.id.tvVersion);
        imgSubtitleLanguage = findViewById(R.id.imgSubtitleLanguage);
        tvSubtitleLanguage = findViewById(R.id.tvSubtitleLanguage);
        imgShowBottomProgress = findViewById(R.id.imgShowProgressbar);
        cbCheckShowProgress = findViewById(R.id.cbChooseShowProgressbar);
        imgLoginOpensubtitles = findViewById(R.id.imgLoginOpensubtitles);
        tvLoginOpensubtitles = findViewById(R.id.tvLoginOpensubtitles);
        tvVersion.setText("Version: 1.0.6x");
        colors = VideoUtils.getColorCodes(getApplicationContext());
        subSizes = VideoUtils.getSubtitleSizes(getApplicationContext());
        settingsStore = new SettingsStore(getApplicationContext());
        // "country_code" holds the language display name, not a code; with nothing saved the label
        // shows "English". The matching alpha2 and alpha3 codes are written only from the language
        // dialog.
        final String defaultLanguage = settingsStore.getStringOrDefault("country_code", "English");
        tvSubtitleLanguage.setText(defaultLanguage);
        imgSubtitleLanguage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialogLanguage();
            }
        });
        // Gives the back button initial focus, so key navigation starts from there.
        imgBack.requestFocus();
        // The default index differs by device: 15 when VideoUtils.isTelevision is true, 3 otherwise.
        // The same pair appears again in showDialogSubtitleSize (two places), so all three must
        // stay in sync. The stored value is a position in subSizes, so an index beyond that list's
        // size throws here.
        int posSubSize = VideoUtils.isTelevision(getApplicationContext()) ?
                settingsStore.getInt("index_sub_size", 15)
                :
                settingsStore.getInt("index_sub_size", 3);
        // The label shows the list entry plus "sp", for example an entry "20" becomes "20sp".
        tvSubtitleSize.setText(subSizes.get(posSubSize) + "sp");

        // Default 0 picks the first color; a stored position past the end of colors throws, as
        // does an entry parseColor cannot read.
        int posColorSub = settingsStore.getInt("color_sub", 0);
        imgColorSub.setBackgroundColor(Color.parseColor(colors.get(posColorSub)));

        imgSubSize.setOnClickListener(onClickListener);
        imgSubColor.setOnClickListener(onClickListener);
        imgBack.setOnClickListener(onClickListener);
        final boolean isShowProgress = settingsStore.getBoolean("is_show_bottom_progress");
        cbCheckShowProgress.setChecked(isShowProgress);
        // A CheckBox toggles itself before its click listener runs, so isChecked already returns
        // the new state being saved.
        cbCheckShowProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                settingsStore.putBoolean("is_show_bottom_progress", cbCheckShowProgress.isChecked());
            }
        });
        // setChecked does not fire the checkbox's click listener, so this row handler flips the
        // box and writes the store itself.
        imgShowBottomProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbCheckShowProgress.setChecked(!cbCheckShowProgress.isChecked());
                settingsStore.putBoolean("is_show_bottom_progress", cbCheckShowProgress.isChecked());
            }
        });
        imgLoginOpensubtitles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogLoginSubtitles();
            }
        });
        // An empty or missing token counts as logged out, matching the logout path, which stores
        // "".
        if (TextUtils.isEmpty(settingsStore.getString("token_opensubtitles"))) {
            tvLoginOpensubtitles.setText(getString(R.string.login_open_subtitle));
        } else {
            tvLoginOpensubtitles.setText("Logout Opensubtitles");
        }
        loadBanner();
    }

    /**
     * Reads three string arrays that are treated as parallel: a tapped position indexes all three,
     * so they must keep the same length and order. Picking position 2 stores entry 2 of the names,
     * the alpha2 codes and the alpha3 codes.
     */
    private void showDialogLanguage() {
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final ArrayList<String> languages = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.language)));
        final ArrayList<String> languagesCode = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.language_code_alpha2)));
        final ArrayList<String> languagesCodeAlpha = new ArrayList<String>(Arrays.asList(getResources().getStringArray(R.array.language_code_alpha3)));
        View view = inflater.inflate(R.layout.dialog_sub_options, null);
        ListView listView = view.findViewById(R.id.lvOptions);
        // The adapter lists only the display names; the two code arrays are used only when an item
        // is tapped.
        languageAdapter = new LanguageAdapter(languages, getApplicationContext());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses first, then saves the name and both codes and updates the summary
                // label with the same name.
                dialogLanguage.dismiss();
                settingsStore.putString("country_code", languages.get(position));
                settingsStore.putString("country_code_alpha2", languagesCode.get(position));
                settingsStore.putString("country_code_alpha3", languagesCodeAlpha.get(position));
                tvSubtitleLanguage.setText(languages.get(position));
            }
        });
        listView.setAdapter(languageAdapter);
        // The theme depends on the device's API level: ExitPlayer_theme from Lollipop on,
        // Dialog_Dark below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            dialogLanguage = new AlertDialog.Builder(this, R.style.ExitPlayer_theme).create();
        else
            dialogLanguage = new AlertDialog.Builder(this, R.style.Dialog_Dark).create();

        // The field is replaced on each open, so onDestroy dismisses only the most recent language
        // dialog.
        dialogLanguage.setView(view);
        dialogLanguage.setTitle("Subtitle languages");
        if (!dialogLanguage.isShowing()) {
            dialogLanguage.show();
        }
    }

    /**
     * Acts as a toggle: with a token stored it logs out by clearing the token and restoring the
     * login label; otherwise it opens a dialog with username and password fields.
     */
    private void showDialogLoginSubtitles() {
        if (!TextUtils.isEmpty(settingsStore.getString("token_opensubtitles"))) {
            Toast.makeText(getApplicationContext(), "Logout success", Toast.LENGTH_SHORT).show();
            settingsStore.putString("token_opensubtitles", "");
            tvLoginOpensubtitles.setText(getString(R.string.login_open_subtitle));
        } else {
            View layout = LayoutInflater.from(this).inflate(R.layout.dialog_login_opensubtitle, null);
            final EditText edtUsername = layout.findViewById(R.id.edtUserName);
            final EditText edtPass = layout.findViewById(R.id.edtPassWord);
            dialog = new MaterialDialog.Builder(this)
                    .title(R.string.login_open_subtitle)
                    .theme(Theme.LIGHT)
                    .customView(layout, false)
                    .canceledOnTouchOutside(true)
                    .autoDismiss(false)
                    .positiveColor(Color.BLACK)
                    .callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            String username = edtUsername.getText().toString();
                            String pass = edtPass.getText().toString();
                            // Username is checked before password, so with both blank only the
                            // username toast appears.
                            if (TextUtils.isEmpty(username)) {
                                Toast.makeText(getApplicationContext(), "Please input username", Toast.LENGTH_SHORT).show();
                            } else if (TextUtils.isEmpty(pass)) {
                                Toast.makeText(getApplicationContext(), "Please input password", Toast.LENGTH_SHORT).show();
                            } else {
                                dialog.dismiss();
                            }
                        }

                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            super.onNegative(dialog);
                            dialog.dismiss();
                        }
                    }).positiveText(R.string.login)
                    .negativeColor(Color.WHITE)
                    .negativeText("Cancel")
                    .show();

        }
    }

    @Override
    protected void onDestroy() {
        // Each release is null-guarded because these objects exist only on some paths, such as the
        // ironSource banner after an AdMob failure.
        super.onDestroy();
        if (dialogLanguage != null) {
            dialogLanguage.dismiss();
        }
        if (mIronSourceBannerLayout != null) {
            IronSource.destroyBanner(mIronSourceBannerLayout);
        }
        if (getSubTask != null) {
            getSubTask.cancel(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    /**
     * One listener shared by the size, color and back views; it dispatches on the clicked view's
     * id, and other ids do nothing.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.imgSubtitleColor) {
                showDialogSubtitleColor();
            } else if (view.getId() == R.id.imgSubtitleSize) {
                showDialogSubtitleSize();
            } else if (view.getId() == R.id.imgBack) {
                finish();
            }
        }
    };

    /**
     * Converts the screen width from pixels to dp for the adaptive banner size. For example, 1080
     * px at density 2.75 gives 392.7, truncated to 392 dp.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        int adWidth = (int) (widthPixels / density);

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * The unit id stored under AppConstants.CF_BAFG is used first, with AppConstants.A4G_BANNER as the
     * fallback when it is empty. If loading fails, an ironSource banner is tried, except on
     * devices where VideoUtils.isTelevision is true.
     */
    private void loadBanner() {
        // A non-empty value under this key overrides the built-in unit id.
        String bannerID = settingsStore.getString(AppConstants.CF_BAFG);
        if (TextUtils.isEmpty(bannerID)) {
            bannerID = AppConstants.A4G_BANNER;
        }
        adView = new AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(bannerID);
        // The listener is attached before loadAd so that a failed asynchronous load is reported to
        // it.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On television devices a failure gets no fallback, and the failed AdMob view
                // stays in the container.
                if (!VideoUtils.isTelevision(getApplicationContext()))
                    loadBannerIronSrc();
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // Clearing the container first leaves exactly one AdMob view in it when the banner is
        // added.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
    }

    private void loadBannerIronSrc() {
        // The fallback banner goes in at index 0, ahead of the AdMob view that is still in the
        // container, and fills the container's width and height.
        mIronSourceBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        final FrameLayout.LayoutParams bannerLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        bannerContainer.addView(mIronSourceBannerLayout, 0, bannerLayoutParams);

        if (mIronSourceBannerLayout != null) {
            // set the banner listener
            mIronSourceBannerLayout.setBannerListener(new BannerListener() {
                @Override
                public void onBannerAdLoaded() {
                    // Called after a banner ad has been successfully loaded
                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {
                    // Called after a banner has attempted to load an ad but failed.
                }

                @Override
                public void onBannerAdClicked() {
                    // Called after a banner has been clicked.
                }

                @Override
                public void onBannerAdScreenPresented() {
                    // Called when a banner is about to present a full screen content.
                }

                @Override
                public void onBannerAdScreenDismissed() {
                    // Called after a full screen content has been dismissed
                }

                @Override
                public void onBannerAdLeftApplication() {
                    // Called when a user would be taken out of the application context.
                }
            });

            // Starts the load under the placement name "banner" after the listener is set; every
            // listener callback is empty, so a failure here is not acted on further.
            IronSource.loadBanner(mIronSourceBannerLayout, "banner");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only the size and color dialogs are closed when the screen stops; the language and login
        // dialogs are closed in onDestroy.
        if (dialogChangeSubtitleSize != null) {
            dialogChangeSubtitleSize.dismiss();
        }
        if (dialogChooseColor != null) {
            dialogChooseColor.dismiss();
        }
    }

    private AsyncTask<Void, Void, String> getSubTask;


    /**
     * Shows one swatch per entry of colors in a five-column grid, with the stored "color_sub"
     * position selected, and saves the position the user taps.
     */
    private void showDialogSubtitleColor() {
        View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.dialog_option, null);
        RecyclerView rcOption = view.findViewById(R.id.rcOption);
        TextView tvTitle = view.findViewById(R.id.title);
        tvTitle.setVisibility(View.GONE);
        rcOption.setLayoutManager(new GridLayoutManager(getApplicationContext(), 5));
        rcOption.addItemDecoration(new SpacesItemDecoration(10, 5));
        rcOption.setHasFixedSize(true);
        // The callback refers to dialogChooseColor, which is assigned further down. That is
        // fine because items can only be clicked after the dialog has been built and shown.
        chooseColorAdapter = new ColorAdapter(colors, new ProgressListener() {
            @Override
            public void onProgressChanged(int pos) {
                // A tap saves the position, marks it selected in the adapter, repaints the summary
                // swatch and closes the dialog, all from the same pos.
                settingsStore.putInt("color_sub", pos);
                chooseColorAdapter.setSelectedPosition(pos);
                chooseColorAdapter.notifyItemChanged(pos);
                imgColorSub.setBackgroundColor(Color.parseColor(colors.get(pos)));
                dialogChooseColor.dismiss();
            }
        });
        // Same default of 0 as onCreate, so the grid highlights the color the summary swatch
        // shows.
        int posColorSub = settingsStore.getInt("color_sub", 0);
        chooseColorAdapter.setSelectedPosition(posColorSub);
        rcOption.setAdapter(chooseColorAdapter);
        dialogChooseColor = new MaterialDialog.Builder(this)
                .title("Change subtitle color")
                .titleColorRes(R.color.white)
                .negativeText("Cancel")
                .customView(view, false)
                .positiveColorRes(R.color.white)
                .negativeColorRes(R.color.white)
                .backgroundColorRes(R.color.colorPrimary)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialoginterface) {
                        dialoginterface.dismiss();
                    }
                }).callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);
                        dialog.dismiss();
                    }
                }).canceledOnTouchOutside(true)
                .build();
        if (!dialogChooseColor.isShowing())
            dialogChooseColor.show();
    }

    /**
     * Lists subSizes with the stored position highlighted; a tap saves the new position only if it
     * differs from the stored one.
     */
    private void showDialogSubtitleSize() {
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View view = inflater.inflate(R.layout.dialog_sub_options_setting, null);
        ListView listView = view.findViewById(R.id.lvOptions);
        subtitleSizeAdapter = new LinkListAdapter(subSizes, getApplicationContext());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (dialogChangeSubtitleSize != null) {
                    dialogChangeSubtitleSize.dismiss();
                }
                // Re-reads the stored index with the same device-based default. On a phone with
                // nothing stored, tapping position 3 matches the default 3, so nothing is written
                // and the key stays unset while the label already shows that entry.
                int posIndex = VideoUtils.isTelevision(getApplicationContext()) ?
                        settingsStore.getInt("index_sub_size", 15)
                        :
                        settingsStore.getInt("index_sub_size", 3);
                if (position != posIndex) {
                    tvSubtitleSize.setText(subSizes.get(position) + "sp");
                    settingsStore.putInt("index_sub_size", position);
                    subtitleSizeAdapter.setPosSelect(position);
                    subtitleSizeAdapter.notifyDataSetChanged();
                }
            }
        });
        int posSizeSubtitle = VideoUtils.isTelevision(getApplicationContext()) ?
                settingsStore.getInt("index_sub_size", 15)
                :
                settingsStore.getInt("index_sub_size", 3);
        subtitleSizeAdapter.setPosSelect(posSizeSubtitle);
        listView.setAdapter(subtitleSizeAdapter);
        // Unlike the language dialog, this one always uses Dialog_Dark, whatever the API level.
        dialogChangeSubtitleSize = new AlertDialog.Builder(this, R.style.Dialog_Dark).setTitle("Change subtitle size").create();
        dialogChangeSubtitleSize.setView(view);
        dialogChangeSubtitleSize.show();
    }

    public interface ColorPickListener {
        void onColorPicked(int pos);
    }
}
