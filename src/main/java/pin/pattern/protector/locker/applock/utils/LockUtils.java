/*
 * Static helpers share two pieces of state across callers: the one progress dialog held in
 * mProgressDialog and the one registered receiver held in mNewAppInstalledReceiver. Each is set
 * back to null once torn down, so the next call starts fresh. Lock settings come from the data
 * manager reached through MyApplicationModules. Locking Settings adds its package to that
 * manager's list and then posts APPS_LOCKED_CHANGED on the default EventBus. The theme dialog
 * hands the chosen theme to MyThemeModules before it sends the user to the store.
 */
package pin.pattern.protector.locker.applock.utils;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import io.paperdb.Paper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.object.MyThemeSubject;
import pin.pattern.protector.locker.applock.MyBaseApplication;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.data.model.AppEntity;
import pin.pattern.protector.locker.applock.service.NewAppInstalledReceiver;

import pinandpattern.protector.locker.applock.R;

/**
 * App-lock helpers: the progress dialog, list and file helpers, the Settings-app lock that
 * prevent-uninstall rests on, and the new-app-installed receiver.
 */
public class LockUtils {
    /**
     * Null whenever no dialog is held; dismissProgress clears it even when dismissing throws.
     */
    public static ProgressDialog mProgressDialog;
    /**
     * Non-null exactly while this class has the receiver registered on the application context;
     * the register and unregister branches below keep that pairing.
     */
    public static NewAppInstalledReceiver mNewAppInstalledReceiver;

    /**
     * Every lock setting read or written here goes through this one manager instance.
     */
    private static ApplockDataManager dataManager() {
        return MyApplicationModules.getInstant().dataManager;
    }

    /**
     * While asking to lock new apps is on, NewAppInstalledReceiver hears package-added broadcasts;
     * when it is turned off the receiver is removed.
     */
    public static void checkAndRegisterReceiverNewAppInstalled(Context context) {
        // Both registering and unregistering use the application context, so the receiver outlives
        // the calling activity and is removed from the same context it was added to.
        Context appContext = context.getApplicationContext();
        if (dataManager().isAskLockingNewApp()) {
            // The null check keeps repeated calls from registering a second receiver.
            if (mNewAppInstalledReceiver == null) {
                mNewAppInstalledReceiver = new NewAppInstalledReceiver();
                IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
                // ACTION_PACKAGE_ADDED carries a package: URI, so a filter without this data
                // scheme would match none of those broadcasts.
                filter.addDataScheme("package");
                // The broadcast comes from the system, so the receiver is exported (flag needed from API 33).
                if (Build.VERSION.SDK_INT >= 33) {
                    appContext.registerReceiver(mNewAppInstalledReceiver, filter, Context.RECEIVER_EXPORTED);
                } else {
                    appContext.registerReceiver(mNewAppInstalledReceiver, filter);
                }
            }
        } else if (mNewAppInstalledReceiver != null) {
            appContext.unregisterReceiver(mNewAppInstalledReceiver);
            // Cleared so a later call with the option turned back on registers a new receiver.
            mNewAppInstalledReceiver = null;
        }
    }

    /**
     * appType 2 is a system app. Apps of the priority list get priority from its length down to
     * 1 in list order, other apps 0.
     */
    public static AppEntity getAppInfo(PackageManager pm, ResolveInfo ri) {
        AppEntity app = new AppEntity();
        app.packageName = ri.activityInfo.packageName;
        app.name = ri.loadLabel(pm).toString();
        // FLAG_SYSTEM set gives 2; an app without that flag gives 1.
        app.appType = (ri.activityInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0 ? 2 : 1;
        List<String> priorityApps = dataManager().getPriorityApps();
        int index = priorityApps.indexOf(app.packageName);
        // With a priority list of [a, b, c], a gets 3, b gets 2 and c gets 1; an unlisted package
        // gets 0 because indexOf returns -1.
        app.priority = index < 0 ? 0 : priorityApps.size() - index;
        return app;
    }

    /**
     * Null counts as empty; the two wrappers below name the same check both ways.
     */
    public static boolean isEmptyList(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isNullOrEmpty(Collection<?> list) {
        return isEmptyList(list);
    }

    public static boolean isNotNullOrEmpty(Collection<?> list) {
        return !isEmptyList(list);
    }

    /**
     * The context is not consulted; this is a plain File.exists check on the path.
     */
    public static boolean isFileExitedInSDCardV21(Context context, String path) {
        return new File(path).exists();
    }

    /**
     * The whole file as text, "" when it can't be read.
     */
    public static String readTextInFile(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length when the file is opened. The loop stops early at
            // end of stream, and only the bytes actually read are decoded, so a file that shrank
            // yields its shorter text.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) break;
                read += n;
            }
            return new String(data, 0, read, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Replaces any existing content. On an IO failure it prints the stack trace and returns false,
     * and the file may be left partly written.
     */
    public static boolean saveTextToFile(File file, String text) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void showProgress(Context context) {
        // Uses the standard loading text from R.string.msg_loading.
        showProgress(context, context.getString(R.string.msg_loading));
    }

    /**
     * One progress dialog at a time; a new one replaces the one showing.
     */
    public static void showProgress(Context context, String message) {
        // Dismissing first keeps at most one dialog referenced; otherwise the earlier one would
        // lose its only handle here and stay on screen.
        dismissProgress();
        mProgressDialog = new ProgressDialog(context);
        mProgressDialog.setMessage(message);
        // Not cancelable, so the back key and outside taps leave it showing and only
        // dismissProgress closes it.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    public static void dismissProgress() {
        // Dismissing can throw once the dialog's window is gone, for example after its activity
        // has finished; the error is logged and the field is still cleared below.
        try {
            if (mProgressDialog != null && mProgressDialog.isShowing()) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mProgressDialog = null;
    }

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * A theme subject lives in its own app. The chosen theme is kept to apply once that app is
     * installed, and the store page of the app opens.
     */
    public static void showDialogConfirmDownloadThemes(final Context context, final MyThemeSubject subject, final int themeIndex) {
        new AlertDialog.Builder(context).setTitle(subject.name).setMessage(R.string.msg_confirm_download_theme)
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The theme choice is saved before the store opens, so it is kept even if
                        // starting the store fails.
                        MyThemeModules.getInstance().saveApkThemeMaybeApplyInFuture(context, subject, themeIndex);
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + subject.appId));
                        // NEW_TASK lets this start from a context that is not an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // When no app handles market: links, the same page is opened through the
                        // web URL instead.
                        if (intent.resolveActivity(context.getPackageManager()) == null) {
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + subject.appId));
                        }
                        try {
                            context.startActivity(intent);
                        } catch (Exception e) {
                            // Shown if even the web URL cannot be started.
                            LockToastUtils.show(R.string.please_try_again);
                        }
                    }
                }).setNegativeButton(R.string.action_cancel, null).show();
    }

    public static boolean isSettingsAppLocked() {
        // True only when the Settings package is in the stored locked list.
        return dataManager().getAppsLocked().contains("com.android.settings");
    }

    public static void lockSettingsApp() {
        dataManager().addLocked("com.android.settings");
        // Posted after the list has changed, so subscribers read the new state.
        EventBus.getDefault().post(EventLock.APPS_LOCKED_CHANGED);
    }

    public static boolean isEnableUseDataAccess() {
        // Checks with the application instance, not with a caller's context.
        return MyApplicationModules.getInstant().checkPermissions.isEnabledUseDataAccess(MyBaseApplication.mInstance);
    }

    /**
     * Stored as "KEY_ENABLE_PREVENT_UNINSTALL"; unlocking Settings while it is on posts
     * OFF_PREVENT_UNINSTALL_APP (InstalledAppsHelper).
     */
    public static void setPreventUninstallApp(boolean isEnable) {
        // Written through Paper's default book, not through SharedPreferences.
        Paper.book().write("KEY_ENABLE_PREVENT_UNINSTALL", isEnable);
    }
}
