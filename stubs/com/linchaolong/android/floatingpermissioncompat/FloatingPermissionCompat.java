// Stand-in for FloatingPermissionCompat (not to be had here): opens Android's own screen for the draw-over-apps permission.
package com.linchaolong.android.floatingpermissioncompat;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public final class FloatingPermissionCompat {
    private static final FloatingPermissionCompat sInstance = new FloatingPermissionCompat();

    public static FloatingPermissionCompat get() {
        return sInstance;
    }

    /** The settings screen exists from Android 6.0 on. */
    public boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public void apply(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + activity.getPackageName())));
    }
}
