// Stand-in for an internal of Google Mobile Ads (not to be had here): carries an AdListener to the loader.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdListener;

public final class zzuc {
    public final AdListener mAdListener;

    public zzuc(AdListener adListener) {
        mAdListener = adListener;
    }
}
