// Stand-in for an internal of Google Mobile Ads (not to be had here): a native ad's image.
package com.google.android.gms.internal.ads;

import android.graphics.drawable.Drawable;

public final class zzacj {
    public Drawable zzcvt;
}
