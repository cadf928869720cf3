/*
 * Keeps media in a hidden vault folder on external storage and remembers, in a side file, the
 * extensions cut off vault file names. newNameFileInVault records an extension under folder, type
 * and bare-name keys, and getFileExtension looks it up and can remove it. Both first call
 * migrateMappingExtensionData to move any mapping held in the Paper store into the file. The file
 * stores JSON text as Base64.
 */
package pin.pattern.protector.locker.applock.p007ui.media.base;

import android.os.Environment;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;

import io.paperdb.Paper;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;

import org.json.JSONObject;

import pin.pattern.protector.locker.applock.MyBaseApplication;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;
import pin.utility.DebugLog;

import timber.log.Timber;

import unnamed.AlbumDebugLog;

public class MyFileManager {

    public static void logDebug(String message, Object... args) {
        Timber.d(message, args);
    }

    /**
     * Creates the vault root and an empty mapping file when they are absent; an IOException is
     * printed and yields null.
     */
    public static File getExtensionMappingFile() {
        try {
            File dir = new File(pathPrivateVaultFolder());
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File fileMappingExtendsion = new File(dir, ".TWVkaWFFeHRlbnNpb25NYXBwaW5n.txt");
            if (!fileMappingExtendsion.exists()) {
                fileMappingExtendsion.createNewFile();
            }
            return fileMappingExtendsion;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Walks the nameFolder key, then the type key, then the name key; any missing level or thrown
     * error returns "". With isDeleteMatch the found entry is removed and the whole mapping is
     * written back.
     */
    public static String getFileExtension(String nameFolder, String folderTypeHash, String realNameHash, boolean isDeleteMatch) {
        try {
            migrateMappingExtensionData();

            // Two literal type keys are rewritten to ".photo" and ".video", the getFileType()
            // values that newNameFileInVault stores entries under.
            if(folderTypeHash.equals("LnBob3Rv")){
                folderTypeHash = ".photo";
            }
            if(folderTypeHash.equals("LnZpZGVv")){
                folderTypeHash = ".video";
            }
            // An empty decode becomes "{}" so an empty file parses as an empty mapping.
            String fileMappingContent = MyTextUtilsLock.decodeBase64ToString(LockUtils.readTextInFile(getExtensionMappingFile()));
            if (TextUtils.isEmpty(fileMappingContent)) {
                fileMappingContent = "{}";
            }
            JSONObject jsonObject = new JSONObject(fileMappingContent);

            if (jsonObject.has(nameFolder)) {
                JSONObject jsonObjectFolder = jsonObject.getJSONObject(nameFolder);
                if (jsonObjectFolder.has(folderTypeHash) && jsonObjectFolder.getJSONObject(folderTypeHash).has(realNameHash)) {
                    String result = jsonObjectFolder.getJSONObject(folderTypeHash).getString(realNameHash);
                    if (isDeleteMatch) {
                        jsonObject.getJSONObject(nameFolder).getJSONObject(folderTypeHash).remove(realNameHash);
                        LockUtils.saveTextToFile(getExtensionMappingFile(), MyTextUtilsLock.encodeStringToBase64(jsonObject.toString()));
                    }
                    return result;
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } catch (Exception err) {
            DebugLog.loge(err);
            return "";
        }
    }

    /**
     * Returns "_" + token + type + "_", using the first of two fixed tokens only when isVault is
     * true and the vault is empty.
     */
    public static String getMyPrefixTypeFile(String type, boolean isVault) {
        return (isVault && isVaultEmpty() ? AlbumDebugLog.newBuilder("_").append("ExampleCo") : AlbumDebugLog.newBuilder("_").append("JaneDoe")).append(type).append("_").toString();
    }

    /**
     * True when "/dont_remove/.vault/" is missing or lists no files; this decides both the name
     * prefix and whether extensions are split off.
     */
    public static boolean isVaultEmpty() {
        return !new File(pathPrivateVaultFolder("/dont_remove/.vault/")).exists() || LockUtils.isEmptyList(FileUtils.listFilesInDir(pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager.pathPrivateVaultFolder("/dont_remove/.vault/")));
    }

    /**
     * Runs only with storage permission. The Paper value is blanked only after the save reports
     * success, so a failed write is retried on the next call; errors are printed and swallowed.
     */
    public static void migrateMappingExtensionData() {
        try {
            if (LockTimeOutUtils.hasStoragePermission(MyBaseApplication.mInstance)) {
                String data = Paper.book().read("file_extensions", "");
                if (TextUtils.isEmpty(data)) {
                    return;
                }
                DebugLog.loge("migrateMappingExtensionData:\n" + data);
                File mappingFile = getExtensionMappingFile();
                if (mappingFile == null || !LockUtils.saveTextToFile(mappingFile, MyTextUtilsLock.encodeStringToBase64(data))) {
                    return;
                }
                Paper.book().write("file_extensions", "");
            }
        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * With a non-empty vault the name is timestamp + prefix + full name, not encoded. Otherwise
     * the extension is split at the last dot and recorded, and the Base64 of timestamp + prefix +
     * bare name is returned; e.g. "trip.v1.jpg" records ".jpg" under "trip.v1". A name without a
     * dot writes no entry.
     */
    public static String newNameFileInVault(AppMediaObj describableFile) {
        if (!isVaultEmpty()) {
            return System.currentTimeMillis() + MyFileManager.getMyPrefixTypeFile(describableFile.getFileType(), true) + describableFile.getName();
        }
        StringBuilder album = AlbumDebugLog.newBuilder(System.currentTimeMillis() + MyFileManager.getMyPrefixTypeFile(describableFile.getFileType(), true));
        String extension = "";

        // The extension is stripped from the stored name and kept in the mapping file instead
        String nameFileWithoutExtension = describableFile.getName();
        if ((nameFileWithoutExtension != null) && nameFileWithoutExtension.contains(".")) {
            extension = nameFileWithoutExtension.substring(nameFileWithoutExtension.lastIndexOf("."));
            nameFileWithoutExtension = nameFileWithoutExtension.substring(0, nameFileWithoutExtension.lastIndexOf("."));
            try {
                migrateMappingExtensionData();

                String currentContent = MyTextUtilsLock.decodeBase64ToString(LockUtils.readTextInFile(getExtensionMappingFile()));
                if (TextUtils.isEmpty(currentContent)) {
                    currentContent = "{}";
                }

                JSONObject jsonObject = new JSONObject(currentContent);
                JSONObject jsonObjectFolderExtension;
                // This key matches getFileExtension's nameFolder only when callers pass
                // newNameFolderInVault of the same media.
                String nameFolder = newNameFolderInVault(describableFile);
                if (jsonObject.has(nameFolder)) {
                    jsonObjectFolderExtension = jsonObject.getJSONObject(nameFolder);
                } else {
                    jsonObjectFolderExtension = new JSONObject();
                }
                JSONObject jsonObjectTypeExtension;
                if (jsonObjectFolderExtension.has(describableFile.getFileType())) {
                    jsonObjectTypeExtension = jsonObjectFolderExtension.getJSONObject(describableFile.getFileType());
                } else {
                    jsonObjectTypeExtension = new JSONObject();
                }
                // Existing folder and type objects are reused so other entries survive; a repeated
                // bare name overwrites its earlier extension.
                jsonObjectTypeExtension.put(nameFileWithoutExtension, extension);
                jsonObjectFolderExtension.put(describableFile.getFileType(), jsonObjectTypeExtension);
                jsonObject.put(nameFolder, jsonObjectFolderExtension);
                LockUtils.saveTextToFile(getExtensionMappingFile(), MyTextUtilsLock.encodeStringToBase64(jsonObject.toString()));
            } catch (Exception error) {
                DebugLog.loge(error);
            }
        }
        return MyTextUtilsLock.encodeStringToBase64(album.append(nameFileWithoutExtension).toString());
    }

    /**
     * Base64 of the original gallery folder path, trimmed, or "" for a null object; this is the
     * mapping's top-level key.
     */
    public static String newNameFolderInVault(AppMediaObj describableFile) {
        if (describableFile == null) {
            return "";
        }
        return MyTextUtilsLock.encodeStringToBase64(describableFile.getOriginalFolderInGalleryPath()).trim();
    }

    public static String pathPrivateVaultFolder() {
        return Environment.getExternalStorageDirectory() + File.separator + ".pin.pattern.protector.locker.applock";
    }

    /**
     * The unit index is floor(log base 1024 of size), printed with one optional decimal: 1536
     * gives about 1.06, so index 1, and 1536/1024 prints as "1.5 KB". Sizes of zero or below
     * return early, before the logarithm.
     */
    public static String readableFileSize(long size) {
        if (size <= 0)
            return "0 Bytes";
        final String[] units = new String[]{"Bytes", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat df = (new DecimalFormat("#,##0.#"));
        return df.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Same root as the no-argument overload with fileName appended unchanged, so fileName needs a
     * leading separator, as in "/dont_remove/.vault/".
     */
    public static String pathPrivateVaultFolder(String fileName) {
        StringBuilder pathBuilder = AlbumDebugLog.newBuilder(Environment.getExternalStorageDirectory().toString())
                .append(File.separator)
                .append(".")
                .append("pin.pattern.protector.locker.applock")
                .append(fileName);

        String pathMessage = "PAth " + pathBuilder.toString();
        return pathBuilder.toString();
    }

    public static int identity(int value) {
        return value;
    }

    /**
     * Like identity: the setup screen passes its default theme index through here; nothing is kept.
     */
    public static int updateState(int value) {
        return value;
    }
}
