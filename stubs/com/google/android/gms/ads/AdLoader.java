// Stand-in for Google Mobile Ads (not to be had here): a native ad loader; every load reports "no ad".
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.internal.ads.zzvn;

public final class AdLoader {
    public final Context mContext;
    public final zzvn mBuilder;

    public AdLoader(Context context, zzvn builder) {
        mContext = context;
        mBuilder = builder;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.reportNoFill(() -> mBuilder.mAdListener == null ? null : mBuilder.mAdListener.mAdListener);
    }
}
