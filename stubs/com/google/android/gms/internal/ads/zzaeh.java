// Stand-in for an internal of Google Mobile Ads (not to be had here): the native ad object with its assets.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class zzaeh extends UnifiedNativeAd {
    public Assets zzcwe;
    public zzacj zzcvw;

    public interface Assets {
        String getCallToAction() throws RemoteException;
    }
}
