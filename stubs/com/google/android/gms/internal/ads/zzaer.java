// Stand-in for an internal of Google Mobile Ads (not to be had here): carries the native-ad-loaded listener to the loader.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class zzaer {
    public final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener mListener;

    public zzaer(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
        mListener = listener;
    }
}
