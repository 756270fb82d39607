// Stand-in for the AdMob SDK's AdListener: the callback an AdView reports its load outcome to.
// The app only overrides onAdFailedToLoad and calls super, so that method is an empty default.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
