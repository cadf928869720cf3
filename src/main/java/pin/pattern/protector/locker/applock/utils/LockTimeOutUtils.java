package pin.pattern.protector.locker.applock.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;

import io.paperdb.Paper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.protector.locker.applock.MyBaseApplication;

import pinandpattern.protector.locker.applock.R;

/**
 * The auto-relock time-out and small system checks. The time-out ("KEY_AUTO_LOCK_TIME_OUT ",
 * with its trailing space, in ms) is chosen in AutoLockTimeOutChooserDialogFragmentApp: 0 locks at
 * once, -1 keeps unlocks until the screen turns on, any other value keeps an unlock that long.
 */
public class LockTimeOutUtils {
    public static long lastCaptureTimeMillis = 0;
    public static Dialog popupPermissionDialog;

    /**
     * Stamps now as the package's last unlock; AppCheckServicesLock reads these stamps.
     */
    public static void saveLastTimeUnlockedApp(String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }
        HashMap<String, Long> lastTimes = Paper.book().read("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP", new HashMap<String, Long>());
        lastTimes.put(packageName, System.currentTimeMillis());
        Paper.book().write("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP", lastTimes);
    }

    public static void clearHashMapLastTimeUnlockedApp() {
        Paper.book().delete("KEY_HASHMAP_LAST_TIME_UNLOCKED_APP");
    }

    public static void setIsAllAppUnlocked(boolean isAllAppUnlocked) {
        Paper.book().write("KEY_IS_ALL_APP_UNLOCKED", isAllAppUnlocked);
    }

    /**
     * True while this app's own unlock still holds: it was unlocked (KEY_APP_IS_UNLOCKED) and was
     * last left (KEY_LAST_TIME_USED_APP) within the time-out; with -1, until the screen turns on.
     * For example, left at 100000 with a time-out of 30000, it holds until 130000.
     */
    public static boolean isAppLockHasJustBeenUnlocked() {
        if (!PreferencesThemeHelperLock.getInstance(MyBaseApplication.mInstance).getBoolean("KEY_APP_IS_UNLOCKED")) {
            return false;
        }
        int timeOut = Paper.book().read("KEY_AUTO_LOCK_TIME_OUT ", 0);
        long lastTimeUsed = Paper.book().read("KEY_LAST_TIME_USED_APP", 0L);
        return timeOut == -1 || System.currentTimeMillis() < lastTimeUsed + timeOut;
    }

    public static long minutesToMillis(int minutes) {
        return minutes * 60 * 1000L;
    }

    public static boolean isListEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastFromResource(Context context, int resId) {
        showToast(context, context.getString(resId));
    }

    public static String formatDateTime(long time) {
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(time));
    }

    /**
     * A file:// uri before API 24, a media store content uri from then on.
     */
    public static Uri getFileUri(Context context, String path) {
        if (Build.VERSION.SDK_INT < 24) {
            return Uri.fromFile(new File(path));
        }
        return MyViewUtilsLock.getUriFromFile(path, context);
    }

    public static void addToMediaStore(Context context, String path) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }

    public static boolean hasStoragePermission(Context context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The vault lists are reloaded only while storage can be read.
     */
    public static boolean isReloadAllowed(Context context) {
        return hasStoragePermission(context);
    }

    /**
     * Ads need a network.
     */
    public static boolean isAdsEnabled(Context context) {
        return isNetworkAvailable(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isServiceRunning(Context context, Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Overlay permission: granted by install before API 23.
     */
    public static boolean hasFloatingPermission(Context context) {
        return Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(context);
    }

    /**
     * Asks for the overlay permission when it is missing and the device has a screen for it; the
     * dialog's button opens that screen (PermissionDialogClickListener).
     */
    public static void showFloatingPermissionDialog(Activity activity) {
        if (hasFloatingPermission(activity) || !FloatingPermissionCompat.get().isSupported()) {
            return;
        }
        if (popupPermissionDialog != null) {
            popupPermissionDialog.dismiss();
        }
        popupPermissionDialog = new AlertDialog.Builder(activity).setTitle(R.string.title_notice)
                .setMessage(R.string.please_enable_display_popup_window)
                .setPositiveButton(R.string.action_ok, new PermissionDialogClickListener(activity))
                .setCancelable(false).show();
    }
}
