/*
 * execute takes a single list; each entry gives a file path through getUri and a display name
 * through getName. The dialog is created and shown in onPreExecute on the main thread, updated
 * from onProgressUpdate, and dismissed in onPostExecute. mDeleteFailed is written in the
 * background loop and read after the loop finishes. Callers get no per-file result, only the
 * single onSuccess call.
 */
package pin.pattern.protector.locker.applock.p007ui.media.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;

import pinandpattern.protector.locker.applock.R;

/**
 * Deletes each media file on a background thread, shows each name in the progress dialog, then
 * dismisses it and calls the listener if every file was deleted.
 */
public class AppDeleteMediaFilesTask extends AsyncTask<ArrayList<AppMediaObj>, String, Void> {

    public ProgressDialog mPrDialog;
    
    
    public DeleteFilesListenter mListenter;

    public Context mContext;

    /**
     * Set as soon as any file still exists after deletion; nothing resets it, so one failure
     * suppresses onSuccess for the whole batch.
     */
    private boolean mDeleteFailed;

    public AppDeleteMediaFilesTask(Context context, DeleteFilesListenter listenter) {
        super();
        ApplockDataManager dataManager = MyApplicationModules.getInstant().dataManager;
        mContext = context;
        mListenter = listenter;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        mPrDialog = new ProgressDialog(mContext);
        mPrDialog.setMessage(mContext.getString(R.string.msg_start_delete_media));
        mPrDialog.setCanceledOnTouchOutside(false);
        mPrDialog.show();
    }

    @Override
    public void onProgressUpdate(String... values) {
        super.onProgressUpdate(values);
        mPrDialog.setMessage(MyTextUtilsLock.format(mContext.getString(R.string.msg_deleting_item_success), values[0]));
    }

    @Override
    public Void doInBackground(ArrayList<AppMediaObj>... arrAlbum) {

        // A missing or null first list ends the work at once; onPostExecute still runs and, since
        // no failure was recorded, calls onSuccess.
        if (arrAlbum == null || arrAlbum[0] == null) return null;

        for (AppMediaObj objMedia : arrAlbum[0]) {
            //delete real file
            File f = new File(objMedia.getUri());
            // delete() also returns false when the file was already gone, and the exists() check
            // counts that case as success. Only a file that is still present counts as a failure,
            // and such a file is neither scanned nor announced.
            if (!f.delete() && f.exists()) {
                mDeleteFailed = true;
                continue;
            }
            // Tell the media scanner about the change so that it is
            // immediately visible to the user.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse("file://" + Environment.getExternalStorageDirectory())));
            } else {
                Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                Uri contentUri = Uri.fromFile(f);
                mediaScanIntent.setData(contentUri);
                mContext.sendBroadcast(mediaScanIntent);
            }
            // publishProgress hands the name to onProgressUpdate on the main thread.
            publishProgress(objMedia.getName());
        }
        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        mPrDialog.dismiss();
        // The dialog closes either way; the listener hears only about a batch where every file was
        // deleted.
        if (mListenter != null && !mDeleteFailed) {
            mListenter.onSuccess();
        }
    }

    public interface DeleteFilesListenter {
        void onSuccess();
    }
}
