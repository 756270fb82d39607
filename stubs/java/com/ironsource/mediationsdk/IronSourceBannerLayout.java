// Stand-in for the ironSource SDK's IronSourceBannerLayout: the view IronSource.createBanner
// returns, which the app adds to its banner container and gives a BannerListener.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.sdk.BannerListener;

public class IronSourceBannerLayout extends FrameLayout {
    private BannerListener bannerListener;
    private boolean destroyed;

    IronSourceBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
    }

    public void setBannerListener(BannerListener bannerListener) {
        this.bannerListener = bannerListener;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    BannerListener getBannerListener() {
        return bannerListener;
    }

    void markDestroyed() {
        destroyed = true;
        bannerListener = null;
    }
}
