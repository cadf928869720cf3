// Stand-in for an internal of Google Mobile Ads (not to be had here): a native ad loader builder; the built loader is this state.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.RemoteException;

public final class zzvn {
    public final Context mContext;
    public final String mAdUnitId;
    public zzaer mNativeAdListener;
    public zzuc mAdListener;

    public zzvn(Context context, String adUnitId) {
        mContext = context;
        mAdUnitId = adUnitId;
    }

    public void zza(zzaer nativeAdListener) throws RemoteException {
        mNativeAdListener = nativeAdListener;
    }

    public void zzb(zzuc adListener) throws RemoteException {
        mAdListener = adListener;
    }

    public zzvn zzpd() throws RemoteException {
        return this;
    }
}
