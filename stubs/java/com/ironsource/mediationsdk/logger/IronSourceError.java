// Stand-in for the ironSource SDK's IronSourceError: the code and message handed to
// BannerListener.onBannerAdLoadFailed.
package com.ironsource.mediationsdk.logger;

public class IronSourceError {
    private final int errorCode;
    private final String errorMessage;

    public IronSourceError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    @Override
    public String toString() {
        return "IronSourceError{code=" + errorCode + ", message=" + errorMessage + "}";
    }
}
