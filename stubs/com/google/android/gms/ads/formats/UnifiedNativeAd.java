// Stand-in for Google Mobile Ads (not to be had here): a loaded native ad, which never comes here.
package com.google.android.gms.ads.formats;

public abstract class UnifiedNativeAd {
    public abstract String getBody();

    public abstract String getHeadline();

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd);
    }
}
