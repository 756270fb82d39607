// Stand-in for the ironSource SDK's ISBannerSize: the size passed to IronSource.createBanner.
// Only the standard BANNER size is used by the app.
package com.ironsource.mediationsdk;

public class ISBannerSize {
    public static final ISBannerSize BANNER = new ISBannerSize();

    private ISBannerSize() {
    }
}
