/*
 * Lists the videos whose parent path equals a folder path passed in the launching intent, plays a
 * tapped video in PlayerActivity, deletes the videos the user has marked and shows one video's
 * details. onCreate wires the views, reads the intent extras, builds the VideoAdapter around the
 * shared videos list and registers with the event bus, then starts the video query and the banner
 * load. The videos list is the state shared by the adapter, the click handlers, the selection
 * logic and the delete logic, and each change to it is followed by notifyDataSetChanged. The
 * delete icon's visibility doubles as the selection-mode flag. A "save_recent_success" bus message
 * reloads the list, and onDestroy releases the banners, cancels the loader and unregisters from
 * the bus.
 */
package com.torvitix.videoplayerz.activity;

import android.app.UiModeManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.PopupMenu;
import androidx.core.content.FileProvider;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.mediarouter.app.MediaRouteButton;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.internal.MDButton;
import com.bumptech.glide.Glide;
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
import com.squareup.otto.Subscribe;
import com.torvitix.videoplayerz.R;
import com.torvitix.videoplayerz.model.BusProvider;
import com.torvitix.videoplayerz.model.Video;
import com.torvitix.videoplayerz.player.PlayerActivity;

import app.adapter.VideoAdapter;
import app.config2.AppConstants;
import app.listener.VideoListListener;
import app.media.SettingsStore;
import app.media.VideoUtils;
import app.video.folder.GetVideoTask;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import pl.droidsonroids.casty.Casty;

public class DetailFolderActivity extends AppCompatActivity {
    /**
     * path filters the loaded videos by exact match with each video's parent path, and name is
     * only shown as the title. Both are replaced from intent extras, and getStringExtra returns
     * null for an absent key.
     */
    private String path = "", name = "";
    private TextView tvName;
    private ImageView imgBack;
    private GetVideoTask getVideosTask;
    private SettingsStore settingsStore;
    private ListView listView;
    /**
     * This list is never reassigned, only cleared, filled or trimmed in place. Each of those
     * changes is followed by notifyDataSetChanged on the adapter that was built with this
     * instance.
     */
    private ArrayList<Video> videos = new ArrayList<>();
    private VideoAdapter fileAdapter;
    private ImageView imgDelete;
    private MaterialDialog dialogConfirmDelete;
    private LinearLayout bannerContainer;
    private AdView adView;
    private IronSourceBannerLayout mIronSourceBannerLayout;
    private Casty casty;
    private ImageView imgViewType;
    /**
     * Only decides which icon imgViewType shows. It is read from the "view_type_my_video_details"
     * setting.
     */
    private boolean isViewAsList = false;
    private MaterialDialog dialogInformation;

    /**
     * Clicking Delete first copies every selected video into a separate list and then deletes from
     * that copy, so videos is not changed while the loop walks it. Hiding the delete icon
     * afterwards ends selection mode. Clicking Cancel only dismisses the dialog.
     */
    private void showDialogConfirmDelete() {
        dialogConfirmDelete = new MaterialDialog.Builder(this).title("Confirm").content("Do you really want to delete this file?").titleColor(getResources().getColor(R.color.white)).contentColor(getResources().getColor(R.color.white)).theme(Theme.DARK).positiveText("Delete").negativeText("Cancel").negativeColor(getResources().getColor(R.color.white)).positiveColor(getResources().getColor(R.color.white)).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.dismiss();
                // With an empty list nothing is deleted, but the dialog has already been
                // dismissed.
                if (videos != null && videos.size() > 0) {
                    ArrayList<Video> videoSelected = new ArrayList<>();
                    for (int i = 0; i < videos.size(); i++) {
                        if (videos.get(i).isSelected()) {
                            videoSelected.add(videos.get(i));
                        }
                    }
                    deleteFileSelected(videoSelected);
                    imgDelete.setVisibility(View.GONE);

                }

            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                dialog.dismiss();

            }
        }).build();
        dialogConfirmDelete.show();

        // The buttons are fetched after show(), get a focus background, and the positive button
        // takes focus, so a D-pad user starts on Delete.
        MDButton positiveAction = dialogConfirmDelete.getActionButton(DialogAction.POSITIVE);
        MDButton negativeAction = dialogConfirmDelete.getActionButton(DialogAction.NEGATIVE);
        positiveAction.setBackgroundResource(R.drawable.search_focus);
        negativeAction.setBackgroundResource(R.drawable.search_focus);
        positiveAction.requestFocus();


    }



    /**
     * Callbacks the adapter invokes for a row's info icon, the row itself and its check control.
     * Each pos is an index into videos.
     */
    public interface VideoItemListener {
        void onInfoClick(int pos, View anchor);

        void onItemClick(int pos);

        void onCheckClick(int pos);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_folder);
        listView = findViewById(R.id.lvVideo);
        bannerContainer = findViewById(R.id.bannerContainer);
        imgBack = findViewById(R.id.imgBack);
        imgDelete = findViewById(R.id.imgDelete);
        imgViewType = findViewById(R.id.imgViewType);
        tvName = findViewById(R.id.tvName);
        // This registration must be matched by the unregister call in onDestroy. onReceiverAction
        // is the subscriber method it enables.
        BusProvider.getInstance().register(this);
        settingsStore = new SettingsStore(getApplicationContext());
        // The view-type toggle is hidden, so its click handler below is not reachable while it
        // stays GONE.
        imgViewType.setVisibility(View.GONE);
        isViewAsList = settingsStore.getBoolean("view_type_my_video_details");
        if (isViewAsList) {
            imgViewType.setImageResource(R.drawable.ic_view_list_white_24dp);
        } else {
            imgViewType.setImageResource(R.drawable.ic_view_module_white_24dp);
        }
        imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogConfirmDelete();
            }
        });
        // Reads the extras "item" (the folder path) and "name" (the title). An empty or null name
        // leaves the layout's default title.
        if (getIntent() != null) {
            path = getIntent().getStringExtra("item");
            name = getIntent().getStringExtra("name");
        }
        if (!TextUtils.isEmpty(name)) {
            tvName.setText(name);
        }
        // onItemClick here and the ListView click handler below send the same nine extras to
        // PlayerActivity. The keys must be kept identical in both places.
        fileAdapter = new VideoAdapter(this, videos, Glide.with(getApplicationContext()), new VideoItemListener() {
            @Override
            public void onInfoClick(int pos, View anchor) {
                showPopupChooseAction(anchor, pos);
            }

            @Override
            public void onCheckClick(int pos) {
                checkItemLongClick(pos);
            }

            @Override
            public void onItemClick(int pos) {
                Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                intent.putExtra("id", videos.get(pos).getId());
                intent.putExtra("path", videos.get(pos).getPath());
                intent.putExtra("name", videos.get(pos).getName());
                intent.putExtra("size", videos.get(pos).getSize());
                intent.putExtra("date", videos.get(pos).getDate());
                intent.putExtra("format", videos.get(pos).getFormat());
                intent.putExtra("resolution", videos.get(pos).getResolution());
                intent.putExtra("length", videos.get(pos).getTime());
                intent.putExtra("currentpos", videos.get(pos).getCurrentPosition());
                startActivity(intent);
            }
        });
        listView.setAdapter(fileAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The delete icon is visible exactly when checkShowDelete last found a selected
                // video. While any video is selected, a tap toggles that row instead of playing
                // it. For example, with one row selected, tapping a second row selects it too;
                // deselecting both hides the icon, and the next tap plays the video.
                if (imgDelete.getVisibility() == View.VISIBLE) {
                    checkItemLongClick(position);
                } else {
                    Intent intent = new Intent(getApplicationContext(), PlayerActivity.class);
                    intent.putExtra("id", videos.get(position).getId());
                    intent.putExtra("path", videos.get(position).getPath());
                    intent.putExtra("name", videos.get(position).getName());
                    intent.putExtra("size", videos.get(position).getSize());
                    intent.putExtra("date", videos.get(position).getDate());
                    intent.putExtra("format", videos.get(position).getFormat());
                    intent.putExtra("resolution", videos.get(position).getResolution());
                    intent.putExtra("length", videos.get(position).getTime());
                    intent.putExtra("currentpos", videos.get(position).getCurrentPosition());
                    startActivity(intent);
                }
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                checkItemLongClick(position);
                // Returning true consumes the long press, so the item click listener does not also
                // fire for it.
                return true;
            }
        });
        imgViewType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current value is read from settings, then the local flag and the icon are
                // flipped. For example, a stored true becomes false and shows the module icon.
                isViewAsList = settingsStore.getBoolean("view_type_my_video_details");
                if (isViewAsList) {
                    imgViewType.setImageResource(R.drawable.ic_view_module_white_24dp);
                    isViewAsList = false;
                } else {
                    isViewAsList = true;
                    imgViewType.setImageResource(R.drawable.ic_view_list_white_24dp);
                }
                settingsStore.getBoolean("view_type_my_video_details");
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Casting is set up only when the UI mode is not television. A RuntimeException thrown
        // during setup is swallowed, so the screen still opens without casting and casty stays
        // null.
        try {
            UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
            if (uiModeManager != null && uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
                casty = Casty.create(new WeakReference<>(this)).withMiniController();
                // This call must follow Casty.create, because setUpMediaRouteButton hands the
                // button to casty.
                setUpMediaRouteButton();
                casty.setOnConnectChangeListener(new Casty.OnConnectChangeListener() {
                    @Override
                    public void onConnected() {
                    }

                    @Override
                    public void onDisconnected() {

                    }
                });
            }
        } catch (RuntimeException e) {

        }
        // Loading starts after the adapter is attached, so the loader callback's
        // notifyDataSetChanged refreshes the visible list.
        getVideosData();
        loadBanner();
    }

    /**
     * Flips the selection of one row, redraws the list, then recomputes the delete icon by
     * scanning all videos. Both a tap in selection mode and a long press end up here.
     */
    private void checkItemLongClick(int pos) {
        if (videos.get(pos).isSelected()) {
            videos.get(pos).setSelected(false);
        } else {
            videos.get(pos).setSelected(true);
        }
        fileAdapter.notifyDataSetChanged();
        if (checkShowDelete()) {
            imgDelete.setVisibility(View.VISIBLE);
        } else {
            imgDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true at the first selected video found. A null or empty list gives false.
     */
    private boolean checkShowDelete() {
        if (videos != null && videos.size() > 0) {
            for (Video v : videos) {
                if (v.isSelected()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The videos are removed from the list and the UI is refreshed before any file is touched.
     * Each file is then deleted through the content resolver using this app's FileProvider URI,
     * and its path is handed to the media scanner.
     */
    private void deleteFileSelected(ArrayList<Video> videoDelete) {
        videos.removeAll(videoDelete);
        fileAdapter.notifyDataSetChanged();
        for (Video video : videoDelete) {
            String filePath = video.getPath();
            File file = new File(filePath);
            // The content URI comes from this app's FileProvider authority, which is the package
            // name plus ".fileprovider", e.g. "com.torvitix.videoplayerz.fileprovider". FileProvider
            // throws IllegalArgumentException for a file outside its configured roots.
            Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".fileprovider", file);
            getContentResolver().delete(fileUri, null, null);
            // Rescanning the deleted path lets the media store register that the file is gone. The
            // completion callback does nothing.
            MediaScannerConnection.scanFile(getApplicationContext(), new String[]{filePath}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        @Override
                        public void onScanCompleted(String path, Uri uri) {

                        }
                    });
        }

    }


    /**
     * The popup menu is inflated from menu_option under the PopupMenu style. Only the info item
     * has an action, opening the details dialog for pos. Every click returns true, so other items
     * are consumed without effect.
     */
    private void showPopupChooseAction(View view, int pos) {
        Context wrapper = new ContextThemeWrapper(this, R.style.PopupMenu);
        PopupMenu popup = new PopupMenu(wrapper, view);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.menu_option, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.info) {
                    showDialogInfomation(pos);
                }

                return true;
            }
        });
        popup.show();
    }

    /**
     * Converts the screen width from pixels to dp for the adaptive banner size. For example, 1080
     * px at density 3.0 gives 360 dp, and a fractional result is truncated by the int cast.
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

    private void loadBanner() {
        // A banner ID stored in the settings takes precedence. An empty or missing value falls back to
        // the built-in constant.
        String bannerID = settingsStore.getString(AppConstants.CF_BAFG);
        if (TextUtils.isEmpty(bannerID)) {
            bannerID = AppConstants.A4G_BANNER;
        }
        // The AdView is kept in a field so onDestroy can destroy it.
        adView = new AdView(this);
        adView.setAdSize(getAdSize());
        adView.setAdUnitId(bannerID);
        adView.setAdListener(new AdListener() {

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // On load failure the second banner network is tried, except when
                // VideoUtils.isTelevision returns true.
                if (!VideoUtils.isTelevision(getApplicationContext())) {
                    loadBannerIronSrc();
                }
            }

        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        // Clearing the container first means repeated calls leave only this AdView in it.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
    }

    /**
     * Fallback banner from the second network. It is inserted at index 0 of the container, ahead
     * of the AdView that failed, and fills its parent. Its listener reacts to no events, so a
     * failure here is silent.
     */
    private void loadBannerIronSrc() {
        mIronSourceBannerLayout = IronSource.createBanner(this, ISBannerSize.BANNER);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        bannerContainer.addView(mIronSourceBannerLayout, 0, layoutParams);
        if (mIronSourceBannerLayout != null) {
            mIronSourceBannerLayout.setBannerListener(new BannerListener() {

                @Override
                public void onBannerAdLoaded() {

                }

                @Override
                public void onBannerAdLoadFailed(IronSourceError error) {

                }

                @Override
                public void onBannerAdClicked() {

                }

                @Override
                public void onBannerAdScreenPresented() {

                }

                @Override
                public void onBannerAdScreenDismissed() {

                }

                @Override
                public void onBannerAdLeftApplication() {

                }
            });
            // load ad into the created banner
            IronSource.loadBanner(mIronSourceBannerLayout, "banner");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Routes D-pad focus between the back button and the list. Down from the back button moves
     * focus to the list, and up from the first list item returns it to the back button. Right is
     * swallowed while the back button has focus, so focus stays there. Every other key and every
     * key-up event gets the default handling.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
                if (imgBack.isFocused()) {
                    listView.requestFocus();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                // getSelectedItemPosition is 0 only when the first row holds the selection. On any
                // lower row, up moves within the list as usual.
                if (listView.getSelectedItemPosition() == 0) {
                    imgBack.requestFocus();
                    return true;
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                if (imgBack.isFocused()) {
                    return true;
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Fills the details dialog from the video at pos, showing its parent path as the path. Size
     * and date are stored as strings and parsed with Long.parseLong, which throws
     * NumberFormatException for non-numeric text. The date is multiplied by 1000 to turn seconds
     * into milliseconds, so 90 becomes 90000. Both dialog buttons simply cancel it, and a touch
     * outside also closes it.
     */
    private void showDialogInfomation(int pos) {
        LayoutInflater li = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.dialog_infomation, null);
        TextView tvName = view.findViewById(R.id.tvNameFile);
        TextView tvPath = view.findViewById(R.id.tvPathFile);
        TextView tvSize = view.findViewById(R.id.tvSize);
        TextView tvDate = view.findViewById(R.id.tvDate);
        TextView tvFormat = view.findViewById(R.id.tvFormat);
        TextView tvResolution = view.findViewById(R.id.tvResolution);
        TextView tvLength = view.findViewById(R.id.tvLength);
        tvName.setText(videos.get(pos).getName());
        tvPath.setText(videos.get(pos).getParentPath());
        tvSize.setText(VideoUtils.formatFileSize(Long.parseLong(videos.get(pos).getSize())));
        tvDate.setText(VideoUtils.formatDate(Long.parseLong(videos.get(pos).getDate()) * 1000));
        tvFormat.setText(videos.get(pos).getFormat());
        tvResolution.setText(videos.get(pos).getResolution());
        tvLength.setText(videos.get(pos).getTime());
        dialogInformation = new MaterialDialog.Builder(this).title("Infomation").customView(view, true).positiveText("Ok").backgroundColorRes(R.color.colorPrimary).positiveColorRes(R.color.white).callback(new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                dialog.cancel();
            }

            @Override
            public void onNegative(MaterialDialog dialog) {
                super.onNegative(dialog);
                dialog.cancel();
            }
        }).theme(Theme.DARK).canceledOnTouchOutside(true).build();
        if (!dialogInformation.isShowing()) {
            dialogInformation.show();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Releases both banners, cancels any running video query so its callback does not reach this
     * finished screen, and unregisters from the bus. fileAdapter is set to null here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        fileAdapter = null;
        if (mIronSourceBannerLayout != null) {
            IronSource.destroyBanner(mIronSourceBannerLayout);

        }
        if (adView != null) {

            adView.destroy();
        }
        if (getVideosTask != null) {
            getVideosTask.cancelJobs();
        }
        BusProvider.getInstance().unregister(this);
    }

    /**
     * The confirm dialog is dismissed when the screen stops. Row selections and the delete icon
     * stay as they were, so the user can reopen the dialog.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (dialogConfirmDelete != null) {
            dialogConfirmDelete.dismiss();
        }
    }

    /**
     * Otto delivers String events posted on the bus here. Only "save_recent_success" reloads this
     * folder's videos; any other string is ignored.
     */
    @Subscribe
    public void onReceiverAction(String data) {
        if (data.equals("save_recent_success")) {
            getVideosData();
        }
    }

    /**
     * Reads the external-route drawable from the MediaRouter theme's MediaRouteButton style, tints
     * it white, and installs it as the button's remote indicator. The TypedArray is recycled once
     * the drawable has been read. casty must already exist, which onCreate ensures by creating it
     * first.
     */
    private void setUpMediaRouteButton() {
        MediaRouteButton mediaRouteButton = findViewById(R.id.media_router_button);
        ContextThemeWrapper wrapper = new ContextThemeWrapper(getApplicationContext(), R.style.Theme_MediaRouter);
        TypedArray a = wrapper.obtainStyledAttributes(null, androidx.mediarouter.R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
        // remote indicator drawable attribute of the MediaRouteButton style
        Drawable d = a.getDrawable(androidx.mediarouter.R.styleable.MediaRouteButton_externalRouteEnabledDrawable);
        a.recycle();
        DrawableCompat.setTint(d, getResources().getColor(android.R.color.white));
        mediaRouteButton.setRemoteIndicatorDrawable(d);
        casty.setUpMediaRouteButton(mediaRouteButton);
    }


    /**
     * Any earlier task is cancelled before a new one starts, so only the latest query refills the
     * list. onEmpty does nothing, so when no videos are found the list keeps whatever it showed
     * before.
     */
    private void getVideosData() {
        if (getVideosTask != null) {
            getVideosTask.cancelJobs();
        }
        getVideosTask = new GetVideoTask(new WeakReference<>(this), new VideoListListener() {
            @Override
            public void onVideosLoaded(ArrayList<Video> loadedVideos) {
                // The list is rebuilt in place by exact comparison with path. For example, with
                // path "/sdcard/Movies", a video whose parent is "/sdcard/Movies/Kids" is left
                // out.
                videos.clear();
                for (int i = 0; i < loadedVideos.size(); i++) {
                    if (loadedVideos.get(i).getParentPath().equals(path)) {

                        videos.add(loadedVideos.get(i));
                    }

                }
                fileAdapter.notifyDataSetChanged();
            }

            @Override
            public void onEmpty() {

            }
        });
        // The query runs on a background dispatcher; the folder path and the selection clause are
        // passed as the task's arguments.
        getVideosTask.getListVideoRefresh(path, "_data like?");
    }


}
