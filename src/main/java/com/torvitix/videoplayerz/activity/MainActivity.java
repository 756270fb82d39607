/*
 * Hosts the folder list and the drawer, switches the folder list between grid and list view, and
 * asks for storage permissions on behalf of that list. onCreate adds both fragments only on a
 * fresh start and otherwise looks up the restored folder fragment, so folderFragment points at the
 * one on screen. handlePermissionRequest and onRequestPermissionsResult then call loadFolders or
 * showEmptyState on it. retryMaxBanner loads an AdMob banner into bannerContainer and falls back
 * to an ironSource banner when loading fails; destroyBanners frees both, including from onDestroy.
 */
package com.torvitix.videoplayerz.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.torvitix.videoplayerz.R;

import app.config2.AppConstants;
import app.media.SettingsStore;
import app.media.VideoUtils;
import app.ui.fragment.DrawerFragment;
import app.ui.fragment.VideoFolderFragment;

/**
 * The launcher: a drawer (DrawerFragment) over the list of video folders (VideoFolderFragment).
 */
public class MainActivity extends AppCompatActivity {
    private VideoFolderFragment folderFragment;
    private ImageView imgViewType;
    private LinearLayout bannerContainer;
    private SettingsStore settingsStore;
    private AdView adView;
    private IronSourceBannerLayout ironSourceBannerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        settingsStore = new SettingsStore(this);
        imgViewType = findViewById(R.id.imgViewType);
        bannerContainer = findViewById(R.id.bannerContainer);
        // On recreation the fragment manager restores both fragments itself; adding them again
        // would stack duplicates, so only the reference is looked up.
        if (savedInstanceState == null) {
            folderFragment = VideoFolderFragment.newInstance();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, folderFragment)
                    .replace(R.id.drawer_frame, DrawerFragment.newInstance())
                    .commit();
        } else {
            folderFragment = (VideoFolderFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame);
        }
        // The icon starts from the saved flag: the list icon when it is true, the module icon when
        // it is false.
        setViewTypeIcon(settingsStore.getBoolean(AppConstants.VIEW_TYPE_MY_VIDEO_KEY));
        imgViewType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click passes the opposite of the stored flag to the fragment and then asks
                // it to redraw; the icon is not changed here but through setViewTypeIcon.
                folderFragment.setListView(!settingsStore.getBoolean(AppConstants.VIEW_TYPE_MY_VIDEO_KEY));
                folderFragment.updateViewType();
            }
        });
    }

    /**
     * If every permission is already held, the folders load at once; otherwise the system dialog
     * opens and its answer arrives in onRequestPermissionsResult with the same request code.
     */
    public void handlePermissionRequest(int requestCode, String... permissions) {
        if (allGranted(permissions)) {
            folderFragment.loadFolders();
        } else {
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    /**
     * Stops at the first permission that is not granted; an empty array counts as all granted.
     */
    private boolean allGranted(String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 102 is handled here; any other code gets only the super call.
        if (requestCode == 102) {
            // Starting from length > 0 makes an empty result count as denied, and every entry must
            // be PERMISSION_GRANTED. Example: {GRANTED, DENIED} gives false and shows the empty
            // state.
            boolean granted = grantResults.length > 0;
            for (int result : grantResults) {
                granted &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (granted) {
                folderFragment.loadFolders();
            } else {
                folderFragment.showEmptyState();
            }
        }
    }

    public void setViewTypeIcon(boolean isList) {
        imgViewType.setImageResource(isList ? R.drawable.ic_view_list_white_24dp : R.drawable.ic_view_module_white_24dp);
    }

    /**
     * Loads the banner as the other screens do: AdMob first, ironSource when it fails.
     */
    public void retryMaxBanner() {
        // Any earlier banner is freed first, so repeated calls do not leave old ads loaded.
        destroyBanners();
        // The unit ID comes from settings, with AppConstants.A4G_BANNER used when the stored value
        // is null or empty.
        String bannerID = settingsStore.getString(AppConstants.CF_BAFG);
        if (TextUtils.isEmpty(bannerID)) {
            bannerID = AppConstants.A4G_BANNER;
        }
        adView = new AdView(this);
        // The adaptive banner size is computed from the screen width converted to dp.
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                (int) VideoUtils.pxToDp(VideoUtils.getScreenWidth(this), this)));
        adView.setAdUnitId(bannerID);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                super.onAdFailedToLoad(error);
                // The fallback is skipped on television devices and once the activity is
                // finishing, so no banner is added to a closing screen.
                if (!VideoUtils.isTelevision(getApplicationContext()) && !isFinishing()) {
                    ironSourceBannerLayout = IronSource.createBanner(MainActivity.this, ISBannerSize.BANNER);
                    // Index 0 puts the ironSource banner first in the container.
                    bannerContainer.addView(ironSourceBannerLayout, 0);
                    IronSource.loadBanner(ironSourceBannerLayout, "banner");
                }
            }
        });
        adView.loadAd(new AdRequest.Builder().build());
        // removeAllViews clears whatever the container held before, so only the new AdMob view
        // remains.
        bannerContainer.removeAllViews();
        bannerContainer.addView(adView);
    }

    /**
     * Frees the ironSource layout through IronSource.destroyBanner and clears its field, then
     * destroys the AdMob view.
     */
    private void destroyBanners() {
        if (ironSourceBannerLayout != null) {
            IronSource.destroyBanner(ironSourceBannerLayout);
            ironSourceBannerLayout = null;
        }
        if (adView != null) {
            adView.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        destroyBanners();
    }
}
