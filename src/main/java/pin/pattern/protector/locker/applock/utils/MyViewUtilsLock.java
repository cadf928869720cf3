/*
 * Static view helpers for the lock screens: turning a file path into a media store Uri, opening
 * photos and videos in another app through a chooser, loading images with Glide, hiding the
 * keyboard, showing dialog fragments, filtering fast repeated clicks and sending the user to usage
 * access settings. Two static fields hold state shared across callers: lastClickTime for the click
 * filter and isPreKeyBoardShow, which KeyboardVisibilityListener reads and writes. On API 24 and
 * above, openWithMediaFile depends on getUriFromFile for its Uri.
 */
package pin.pattern.protector.locker.applock.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.bumptech.glide.Glide;

import java.io.File;

import pin.pattern.protector.locker.applock.service.LockGuideEnableUsageAccessService;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;

import pinandpattern.protector.locker.applock.R;

public class MyViewUtilsLock {
    /**
     * Elapsed-realtime millis of the last click that isFastDoubleClick accepted; 0 before the
     * first one.
     */
    public static long  lastClickTime = 0;
    /**
     * Keyboard state last recorded by KeyboardVisibilityListener; starts as hidden.
     */
    public static boolean isPreKeyBoardShow = false;

    /**
     * Looks the path up in the external files table by its _data column, newest first, and builds
     * a content Uri from the first row's _id; when no row matches, it inserts a row for the path
     * and returns whatever the insert gives back.
     */
    public static Uri getUriFromFile(String path, Context context) {
        ContentResolver contentResolver = context.getContentResolver();
        Cursor query = contentResolver.query(MediaStore.Files.getContentUri("external"), new String[]{"_id"}, "_data = ?", new String[]{path}, "date_added desc");
        query.moveToFirst();
        // moveToFirst on an empty cursor leaves it after the last row, which is how a path with no
        // entry is detected.
        if (query.isAfterLast()) {
            // not indexed yet: register the file with the media store
            query.close();
            ContentValues contentValues = new ContentValues();
            contentValues.put("_data", path);
            return contentResolver.insert(MediaStore.Files.getContentUri("external"), contentValues);
        }
        // Example: an _id of 42 gives the external files content Uri with 42 appended as the last
        // path segment.
        Uri uri = MediaStore.Files.getContentUri("external").buildUpon().appendPath(Integer.toString(query.getInt(query.getColumnIndex("_id")))).build();
        query.close();
        return uri;
    }

    /**
     * Hides the soft keyboard using the view's window token, then resets the view's focus flags.
     */
    public static void hideKeyboardFrom(Context context, View view) {
        ((InputMethodManager) context.getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        view.setFocusable(false);
        view.setFocusableInTouchMode(true);
    }

    /**
     * Returns true when the call comes less than 500 ms after the last accepted click; a rejected
     * call leaves lastClickTime alone, so the window is measured from the accepted click. Example:
     * accepted at 1000, a call at 1300 gives 300 and true, a call at 1600 gives 600, returns false
     * and stores 1600. A gap of 0 counts as a fresh click.
     */
    public static boolean isFastDoubleClick() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        long j = elapsedRealtime - lastClickTime;
        if (0 < j && j < 500) {
            return true;
        }
        lastClickTime = elapsedRealtime;
        return false;
    }

    /**
     * Does nothing unless context and target are non-null and MyTextUtilsLock.isEmpty says the uri
     * is not empty.
     */
    public static void loadPhoto(Context activity, String uri, ImageView target) {
        if (activity != null && !MyTextUtilsLock.isEmpty(uri) && target != null) {
            Glide.with(activity).load(uri).into(target);
        }
    }

    /**
     * Same checks and same Glide call as loadPhoto.
     */
    public static void loadPhotoFitXyNoCache(Context activity, String uri, ImageView target) {
        if (activity != null && !MyTextUtilsLock.isEmpty(uri) && target != null) {
            Glide.with(activity).load(uri).into(target);
        }
    }

    /**
     * Resolves the media object's path to a Uri, a file Uri below API 24 and a media store Uri
     * otherwise, then offers it through a chooser. When no Uri results, nothing is launched. An
     * object that is neither video nor photo gets no action and a null type.
     */
    public static void openWithMediaFile(Context context, AppMediaObj mediaFile) {
        String absolutePath = new File(mediaFile.getUri()).getAbsolutePath();
        String mimeType = null;
        Uri uri = null;
        if (absolutePath != null && !absolutePath.isEmpty()) {
            try {
                if (Build.VERSION.SDK_INT < 24) {
                    uri = Uri.fromFile(new File(absolutePath));
                } else {
                    uri = MyViewUtilsLock.getUriFromFile(absolutePath, context);
                }
            } catch (Exception e) {
                // A failure while resolving leaves uri null, so the method returns without
                // launching anything.
                e.printStackTrace();
            }
        }
        Intent intent = new Intent();
        if (uri != null) {
            // new task; from API 24 also grant read/write access to the uri
            intent.addFlags(Build.VERSION.SDK_INT < 24 ? 268435456 : 268435459);
            if (mediaFile.isVideo()) {
                intent.setAction("android.intent.action.VIEW");
                mimeType = "video/*";
            } else {
                if (mediaFile.isPhoto()) {
                    intent.setAction("android.intent.action.VIEW");
                    mimeType = "image/*";
                }
            }
            intent.setDataAndType(uri, mimeType);
            try {
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.lbl_choose_app)));
            } catch (Exception e2) {
                // Reached when no activity can take the chooser intent; a toast reports the
                // feature as unavailable.
                LockToastUtils.show(R.string.feature_not_avaiable);
            }
        }
    }

    /**
     * Keeps the full-screen layout in step with the keyboard: the bottom container hides while it
     * is up.
     */
    public static void forceUpdateFullScreenLayout(View view, ViewGroup viewGroup) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new MyViewUtilsLockLayoutListener(view, viewGroup));
    }

    /**
     * A null array or null entries are skipped, so callers can pass views that were not found.
     */
    public static void setVisibility(int visibility, View... views) {
        if (views != null) {
            for (View view : views) {
                if (view != null) {
                    view.setVisibility(visibility);
                }
            }
        }
    }

    /**
     * Removes any fragment already under the tag in the same transaction, so the new dialog takes
     * its place, and adds the transaction to the back stack before show commits it.
     */
    public static void showDialogFragment(AppCompatActivity appCompatActivity, DialogFragment dialogFragment, String tag) {
        FragmentTransaction beginTransaction = appCompatActivity.getSupportFragmentManager().beginTransaction();
        Fragment findFragmentByTag = appCompatActivity.getSupportFragmentManager().findFragmentByTag(tag);
        if (findFragmentByTag != null) {
            beginTransaction.remove(findFragmentByTag);
        }
        beginTransaction.addToBackStack(null);
        dialogFragment.show(beginTransaction, tag);
    }

    /**
     * Opens usage access settings, falling back to general settings when nothing handles that
     * action, and 200 ms later starts LockGuideEnableUsageAccessService as a foreground service. A
     * failed service start is ignored; a failure to open settings shows a retry toast. A null
     * activity does nothing.
     */
    public static void startUsageAccessSettings(final Activity activity) {
        if (activity != null) {
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    try {
                        ContextCompat.startForegroundService(activity, new Intent(activity, LockGuideEnableUsageAccessService.class));
                    } catch (Exception e) {
                    }
                }
            }, 200);
            try {
                Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
                if (intent.resolveActivity(activity.getPackageManager()) == null) {
                    intent = new Intent(Settings.ACTION_SETTINGS);
                }
                activity.startActivity(intent);
            } catch (Exception e2) {
                LockUtils.showToast(activity, activity.getString(R.string.please_try_again));
            }
        }
    }
}
