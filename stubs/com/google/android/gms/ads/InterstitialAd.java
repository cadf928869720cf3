// Stand-in for Google Mobile Ads (not to be had here): an interstitial that never loads; every load reports "no ad".
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    public final Context mContext;
    public String mAdUnitId;
    public AdListener mAdListener;

    public InterstitialAd(Context context) {
        mContext = context;
    }

    public void setAdUnitId(String adUnitId) {
        mAdUnitId = adUnitId;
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
