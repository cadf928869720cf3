// Stand-in for an internal of Google Mobile Ads (not to be had here): the client that hands out native ad loader builders.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class zzve {
    public static final zzve zzcdr = new zzve();
    public final Factory zzcdt = new Factory();

    public static final class Factory {
        public zzvn zzb(Context context, String adUnitId, zzakz adapterCreator) {
            return new zzvn(context, adUnitId);
        }
    }
}
