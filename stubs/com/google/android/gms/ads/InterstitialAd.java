// Stand-in for Google Mobile Ads (not to be had here): an interstitial that never loads; every load reports "no ad".
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public AdListener mAdListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        mAdListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.reportNoFill(() -> mAdListener);
    }

    public boolean isLoaded() {
        return false;
    }

    /** Nothing is loaded, so nothing is shown. */
    public void show() {
    }
}
