// Stand-in for Google Mobile Ads (not to be had here): a native express view that stays empty; every load reports "no ad".
package com.google.android.gms.ads;

import android.content.Context;

public final class NativeExpressAdView extends BaseAdView {
    public NativeExpressAdView(Context context) {
        super(context, null);
    }
}
