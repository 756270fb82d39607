// Stand-in for the AdMob SDK's LoadAdError: the code and message an AdView passes to
// AdListener.onAdFailedToLoad when a banner could not be loaded.
package com.google.android.gms.ads;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "LoadAdError{code=" + code + ", message=" + message + "}";
    }
}
