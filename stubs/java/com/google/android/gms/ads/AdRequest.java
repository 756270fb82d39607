// Stand-in for the AdMob SDK's AdRequest: an opaque request made with new AdRequest.Builder().build()
// and handed to AdView.loadAd. It carries nothing, since the stand-in AdView never fetches an ad.
package com.google.android.gms.ads;

public class AdRequest {
    private AdRequest() {
    }

    public static class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
