package pin.utility.files;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.documentfile.provider.DocumentFile;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import pin.utility.LockSharedPreference;

/**
 * File moves and deletes that also reach the removable SD card, which an app may write only
 * through the folder tree the user granted (request code 113, OPEN_DOCUMENT_TREE).
 */
public class FileUtilsApp {
    public static final String KEY_SDCARD_TREE_URI = "KEY_SDCARD_TREE_URI";

    /**
     * Root of the removable card, such as /storage/1A2B-3C4D, or null without a card.
     */
    public static String getSDCardRoot(Context context) {
        File[] dirs = ContextCompat.getExternalFilesDirs(context, null);
        if (dirs.length < 2 || dirs[1] == null) {
            return null;
        }
        String path = dirs[1].getAbsolutePath();
        return path.substring(0, path.indexOf("/Android/"));
    }

    public static boolean isExistSDCard(Context context) {
        return getSDCardRoot(context) != null;
    }

    public static boolean isSDCardPath(Context context, String path) {
        String root = getSDCardRoot(context);
        return root != null && path != null && path.startsWith(root);
    }

    /**
     * True while the tree the user granted is still held with write access.
     */
    public static boolean isHavePermissionWithTreeUri(Context context) {
        String treeUri = LockSharedPreference.getString(context, KEY_SDCARD_TREE_URI, null);
        if (treeUri != null) {
            for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions()) {
                if (permission.isWritePermission() && permission.getUri().toString().equals(treeUri)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps the granted tree (the card's root) for later runs.
     */
    public static void processRequestTreeUriPermissionResult(Context context, int requestCode, int resultCode, Intent data) {
        if (requestCode == 113 && resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
            Uri treeUri = data.getData();
            context.getContentResolver().takePersistableUriPermission(treeUri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            LockSharedPreference.setString(context, KEY_SDCARD_TREE_URI, treeUri.toString());
        }
    }

    /**
     * The document of a path on the card inside the granted tree; missing folders on the way, and
     * the file itself when create is set, are made. Null without a grant or when not found.
     */
    public static DocumentFile getDocumentFile(Context context, String path, boolean create) {
        String root = getSDCardRoot(context);
        String treeUri = LockSharedPreference.getString(context, KEY_SDCARD_TREE_URI, null);
        if (root == null || treeUri == null) {
            return null;
        }
        DocumentFile document = DocumentFile.fromTreeUri(context, Uri.parse(treeUri));
        String[] parts = path.substring(root.length()).split("/");
        for (int i = 0; i < parts.length && document != null; i++) {
            if (parts[i].isEmpty()) {
                continue;
            }
            DocumentFile next = document.findFile(parts[i]);
            if (next == null && create) {
                next = i < parts.length - 1 ? document.createDirectory(parts[i]) : document.createFile("application/octet-stream", parts[i]);
            }
            document = next;
        }
        return document;
    }

    /**
     * Moves source into targetFolder under targetName: a rename where it can, else a copy and a
     * delete of the source. Succeeds when the source is gone.
     */
    public FileUtilsResultApp moveFileOrFolder(Context context, File source, String targetFolder, String targetName) {
        File target = new File(targetFolder, targetName);
        boolean targetOnCard = isSDCardPath(context, targetFolder);
        if (!targetOnCard) {
            new File(targetFolder).mkdirs();
            if (source.renameTo(target)) {
                return new FileUtilsResultApp(true);
            }
        }
        OutputStream output = null;
        InputStream input = null;
        try {
            if (targetOnCard) {
                DocumentFile document = getDocumentFile(context, target.getPath(), true);
                if (document == null) {
                    return new FileUtilsResultApp(false);
                }
                output = context.getContentResolver().openOutputStream(document.getUri());
            } else {
                output = new FileOutputStream(target);
            }
            input = new FileInputStream(source);
            byte[] buffer = new byte[8192];
            int length;
            while ((length = input.read(buffer)) != -1) {
                output.write(buffer, 0, length);
            }
            input.close();
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
            return new FileUtilsResultApp(false);
        } finally {
            closeQuietly(input);
            closeQuietly(output);
        }
        return deleteFileOrFolder(context, source);
    }

    /**
     * Deletes the file, or the folder with all it holds; on the card through the granted tree.
     */
    public FileUtilsResultApp deleteFileOrFolder(Context context, File file) {
        if (isSDCardPath(context, file.getPath())) {
            DocumentFile document = getDocumentFile(context, file.getPath(), false);
            return new FileUtilsResultApp(document != null && document.delete());
        }
        return new FileUtilsResultApp(delete(file));
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }
}
