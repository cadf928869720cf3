package com.linchaolong.android.floatingpermissioncompat;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import pin.pattern.lock.themes.utils.MyFingerPrintStatus;
import pin.pattern.lock.themes.utils.MyThemeAndroidUtils;
import pin.pattern.protector.locker.applock.MyBaseApplication;
import pin.pattern.protector.locker.applock.data.LockPriorityPackageApps;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.data.model.AppEntity;
import pin.pattern.protector.locker.applock.data.prefs.PreferencesHelperApplock;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.media.intruder.IntruderErrorLogConsumer;
import pin.pattern.protector.locker.applock.p007ui.media.intruder.IntruderSaveToGalleryOnSubscribe;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;
import pin.utility.LockSharedPreference;

import pinandpattern.protector.locker.applock.R;

import retrofit2.Retrofit;

/**
 * The app's own helpers: apps and the phone entry, dialogs, the launcher icon, stored numbers,
 * gallery and vault albums.
 */
public class Utils {
    /**
     * Retrofit clients of the e-mail API and the link API, built once by CoreBaseApiHelper.
     */
    public static Retrofit mailRetrofit;
    public static Retrofit linkRetrofit;

    /**
     * The setup-finished check: the flag "IS_APP_SETUP_FINISHED" that
     * SetupActivityApp.establishedAndGoToMain stores, false until the first setup is finished.
     */
    public static boolean isSetupFinished() {
        return MyApplicationModules.getInstant().dataManager.mPrefs.prefs.getBoolean("IS_APP_SETUP_FINISHED", false);
    }

    /**
     * True when both are null or equal.
     */
    public static boolean bothNullOrEqual(Object first, Object second) {
        return first == second || (first != null && first.equals(second));
    }

    /**
     * Package of the first activity that answers the intent, null when none does.
     */
    public static String firstActivityPackage(Intent intent) {
        ResolveInfo info = resolve(MyBaseApplication.mInstance.getPackageManager(), intent);
        return info == null ? null : info.activityInfo.packageName;
    }

    private static ResolveInfo resolve(PackageManager pm, Intent intent) {
        List<ResolveInfo> infos = pm.queryIntentActivities(intent, 0);
        return infos.isEmpty() ? null : infos.get(0);
    }

    /**
     * The phone (dial) app as one entry of the app list, with its label and icon. Throws when no
     * app answers a dial intent.
     */
    public static AppEntity phoneAppEntity(PackageManager pm) {
        ResolveInfo info = resolve(pm, new Intent(Intent.ACTION_DIAL));
        AppEntity appEntity = new AppEntity();
        appEntity.packageName = info.activityInfo.packageName;
        appEntity.name = info.loadLabel(pm).toString();
        appEntity.icon = info.loadIcon(pm);
        return appEntity;
    }

    /**
     * True for the phone app's package, which the list shows through phoneAppEntity.
     */
    public static boolean isPhoneApp(String packageName) {
        return packageName != null && packageName.equals(LockPriorityPackageApps.call);
    }

    public static AlertDialog.Builder dialogBuilder(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * Asks to confirm the message: OK runs okListener, Cancel runs cancelListener (may be null)
     * and both close the dialog.
     */
    public static AlertDialog showConfirmDialog(Context context, int messageId, DialogInterface.OnClickListener okListener,
                                                DialogInterface.OnClickListener cancelListener) {
        return dialogBuilder(context).setTitle(R.string.title_notice).setMessage(messageId)
                .setPositiveButton(R.string.action_ok, okListener)
                .setNegativeButton(R.string.action_cancel, cancelListener).show();
    }

    public static AlertDialog showConfirmDialog(Context context, int messageId, DialogInterface.OnClickListener okListener) {
        return showConfirmDialog(context, messageId, okListener, null);
    }

    /**
     * True when the device has a fingerprint sensor with at least one finger enrolled.
     */
    public static boolean isFingerprintReady(Context context) {
        return MyThemeAndroidUtils.myFingerPrintStatus(context) == MyFingerPrintStatus.READY_FOR_USE;
    }

    /**
     * Stores the reset code sent by e-mail and the time it was made; "" forgets the code.
     */
    public static void saveVerifyCode(String verifyCode) {
        PreferencesHelperApplock prefs = MyApplicationModules.getInstant().dataManager.mPrefs;
        prefs.saveString("VERIFY_CODE", verifyCode);
        prefs.saveLong("TIME_SAVE_VERIFY_CODE", System.currentTimeMillis());
    }

    /**
     * Opens the security settings, where fingerprints are enrolled.
     */
    public static void openSecuritySettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_SECURITY_SETTINGS));
    }

    /**
     * Shows or hides this app in the launcher by enabling or disabling its launcher entries.
     */
    public static void showInLauncher(Context context, boolean show) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        for (ResolveInfo info : pm.queryIntentActivities(intent, PackageManager.GET_DISABLED_COMPONENTS)) {
            pm.setComponentEnabledSetting(new ComponentName(context.getPackageName(), info.activityInfo.name),
                    show ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    PackageManager.DONT_KILL_APP);
        }
    }

    /**
     * Shares a link to this app's store page.
     */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT, "\n" + activity.getString(R.string.msg_share_app) + "\n\n"
                + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.title_share)));
    }

    /**
     * A number stored under key, 0 when none is stored.
     */
    public static int getStoredNumber(Context context, String key) {
        return LockSharedPreference.getInt(context, key, 0);
    }

    public static void storeNumber(Context context, String key, int value) {
        LockSharedPreference.setInt(context, key, value);
    }

    /**
     * Copies the photos to the public Pictures folder off the main thread; the callback gets
     * the result on the main thread.
     */
    public static void savePhotosToGallery(Vector<AppMediaObj> photos, Consumer<Boolean> callback) {
        Single.<Boolean>create(new IntruderSaveToGalleryOnSubscribe(photos))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(callback, IntruderErrorLogConsumer.INSTANCE);
    }

    /**
     * Asks the media scanner to look at the file again.
     */
    public static void scanMediaFile(File file) {
        MyBaseApplication.mInstance.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
    }

    /**
     * The files in dir, and with recursive those in its sub-folders too. folderName is the
     * folder's path below the app folder, as the caller names it.
     */
    public static List<File> listFiles(File dir, String folderName, boolean recursive) {
        List<File> files = new ArrayList<>();
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isFile()) {
                    files.add(child);
                } else if (recursive) {
                    files.addAll(listFiles(child, folderName + child.getName() + "/", true));
                }
            }
        }
        return files;
    }

    /**
     * The media item of a file. A vault file's name is "time_prefix" + type + "_" + name (Base64
     * under the encoded vault folder) and its grandparent folder is the Base64 of the gallery
     * folder it came from; null for a vault file not named that way.
     */
    public static AppMediaObj mediaOfFile(File file, String type, boolean isVault) {
        AppMediaObj media = new AppMediaObj();
        String name = file.getName();
        if (isVault) {
            if (file.getPath().contains("/ZG9udF9yZW1vdmU=/")) {
                name = MyTextUtilsLock.decodeBase64ToString(name);
            }
            int index = name.indexOf(type + "_");
            if (index < 0) {
                return null;
            }
            name = name.substring(index + type.length() + 1);
            media.setOriginalFolderInGalleryPath(MyTextUtilsLock.decodeBase64ToString(file.getParentFile().getParentFile().getName()));
            media.setAlbumName(media.getAlbumNameFromOrginalFolderInGallery());
        } else {
            media.setAlbumName(file.getParentFile().getName());
        }
        media.setName(name);
        media.setUri(file.getPath());
        media.setFileType(type);
        media.setSize(file.length());
        media.setLastModifyDated(file.lastModified());
        return media;
    }

    /**
     * Vault albums of the given types (".photo", ".video"), one per gallery folder of origin.
     */
    public static Vector<AppMediaAlbum> vaultAlbums(String[] types) {
        Vector<AppMediaAlbum> albums = new Vector<>();
        for (String root : new String[]{"/dont_remove/.vault/", "/ZG9udF9yZW1vdmU=/.vault/"}) {
            File[] folders = new File(MyFileManager.pathPrivateVaultFolder(root)).listFiles();
            if (folders == null) {
                continue;
            }
            for (File folder : folders) {
                for (String type : types) {
                    String typeFolder = root.startsWith("/dont_remove") ? type : MyTextUtilsLock.encodeStringToBase64(type);
                    for (File file : listFiles(new File(folder, typeFolder), root, false)) {
                        addToAlbums(albums, mediaOfFile(file, type, true));
                    }
                }
            }
        }
        return albums;
    }

    /**
     * Photo albums of the gallery, one per folder, newest first.
     */
    public static Vector<AppMediaAlbum> galleryPhotoAlbums(Context context) {
        return queryAlbums(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ".photo");
    }

    /**
     * Video albums of the gallery, one per folder, newest first.
     */
    public static Vector<AppMediaAlbum> galleryVideoAlbums(Context context) {
        return queryAlbums(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, ".video");
    }

    /**
     * Adds the gallery's videos to the given photo albums, by album name.
     */
    public static Vector<AppMediaAlbum> addGalleryVideos(Context context, Vector<AppMediaAlbum> albums) {
        for (AppMediaAlbum videoAlbum : galleryVideoAlbums(context)) {
            for (AppMediaObj media : videoAlbum.getMediaList()) {
                addToAlbums(albums, media);
            }
        }
        return albums;
    }

    private static Vector<AppMediaAlbum> queryAlbums(Context context, Uri uri, String type) {
        Vector<AppMediaAlbum> albums = new Vector<>();
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns._ID,
                MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED},
                null, null, MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
        if (cursor == null) {
            return albums;
        }
        while (cursor.moveToNext()) {
            File file = new File(cursor.getString(1));
            AppMediaObj media = new AppMediaObj();
            media.setId(cursor.getInt(0));
            media.setUri(file.getPath());
            media.setName(file.getName());
            media.setSize(cursor.getLong(2));
            media.setLastModifyDated(cursor.getLong(3) * 1000);
            media.setFileType(type);
            media.setOriginalFolderInGalleryPath(file.getParent());
            media.setAlbumName(media.getAlbumNameFromOrginalFolderInGallery());
            addToAlbums(albums, media);
        }
        cursor.close();
        return albums;
    }

    /**
     * Puts the item into the album of its album name, making that album (with the item as cover)
     * when there is none yet. A null item is left out.
     */
    private static void addToAlbums(Vector<AppMediaAlbum> albums, AppMediaObj media) {
        if (media == null) {
            return;
        }
        for (AppMediaAlbum album : albums) {
            if (album.name.equals(media.getAlbumName())) {
                album.addToAlbum(media);
                return;
            }
        }
        AppMediaAlbum album = new AppMediaAlbum();
        album.albumId = albums.size();
        album.name = media.getAlbumName();
        album.coverUri = media.getUri();
        album.addToAlbum(media);
        albums.add(album);
    }
}
