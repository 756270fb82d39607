// Stand-in for the ironSource SDK's IronSource entry point, banner calls only. There is no ad
// network here: loadBanner always reports onBannerAdLoadFailed, posted on the main looper.
// destroyBanner marks the layout destroyed and takes it out of its parent.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.BannerListener;

public final class IronSource {
    private static final int ERROR_CODE_NO_FILL = 606;

    private IronSource() {
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity, size);
    }

    public static void loadBanner(final IronSourceBannerLayout banner, final String placementName) {
        if (banner == null || banner.isDestroyed()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                BannerListener listener = banner.getBannerListener();
                if (!banner.isDestroyed() && listener != null) {
                    listener.onBannerAdLoadFailed(new IronSourceError(ERROR_CODE_NO_FILL,
                            "No banner for placement " + placementName + " (no ad network in this build)"));
                }
            }
        });
    }

    public static void destroyBanner(IronSourceBannerLayout banner) {
        if (banner == null) {
            return;
        }
        banner.markDestroyed();
        ViewParent parent = banner.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(banner);
        }
    }
}
