// Stand-in for the Google Mobile Ads internal logger, which the decompiled adapter calls as SafeParcelWriter.b/.c (basement's real SafeParcelWriter has neither).
package com.google.android.gms.internal.ads;

import android.util.Log;

public final class SafeParcelWriter {
    private static final String TAG = "Ads";

    public static void b(String message, Throwable throwable) {
        Log.e(TAG, message, throwable);
    }

    public static void c(String message, Throwable throwable) {
        Log.w(TAG, message, throwable);
    }
}
