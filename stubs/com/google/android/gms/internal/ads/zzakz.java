// Stand-in for an internal of Google Mobile Ads (not to be had here): the mediation adapter creator; there are no adapters.
package com.google.android.gms.internal.ads;

public final class zzakz {
}
