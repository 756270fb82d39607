// Stand-in for the AdMob SDK's AdSize: a banner width and height in dp. The adaptive factory
// keeps the given width and picks a height of 15% of it, held between 50 and 90 dp (a simple
// local rule; no server is asked).
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        int height = Math.max(50, Math.min(90, Math.round(width * 0.15f)));
        return new AdSize(width, height);
    }

}
