/*
 * Loads photo albums off the UI thread while a loading dialog shows. onPreExecute opens the
 * progress dialog, and doInBackground picks the source from the type string given to the
 * constructor. onPostExecute closes the dialog and reports the albums to the private photo helper
 * held by mListener.
 */
package pin.pattern.protector.locker.applock.p007ui.media.base;

import android.content.Context;
import android.os.AsyncTask;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.util.Vector;

import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.model.AppPrivatePhotoHelper;
import pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.model.AppPrivatePhotoHelper$1;
import pin.pattern.protector.locker.applock.utils.LockUtils;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class MyGetPhotoInDeviceTask extends AsyncTask<Void, Void, Object> {

    public GetPhotoInDeviceListener mListener;
    public Context mContext;
    public String mTypeVideoGet;
    /**
     * When false no dialog is shown, though the dismiss in onPostExecute still runs.
     */
    public boolean isShowLoading = true;

    public MyGetPhotoInDeviceTask(String typeGet, Context context) {
        this.mContext = context;
        AlbumDebugLog.logPair("mTypeVideoGet",typeGet);
        this.mTypeVideoGet = typeGet;
    }


    @Override
    public Object doInBackground(Void... params) {
        // "GET_GALLERY_PHOTO" reads device gallery albums and "GET_PRIVATE_PHOTO" reads vault
        // albums of type ".photo". Any other string yields an empty Vector, which is reported as
        // an empty album.
        if("GET_GALLERY_PHOTO".equals(mTypeVideoGet)) {
            return Utils.galleryPhotoAlbums(mContext);
        }else if("GET_PRIVATE_PHOTO".equals(mTypeVideoGet)){
           return Utils.vaultAlbums(new String[]{".photo"});
        }else{
            return new Vector<>();
        }
    }


    @Override
    public void onPostExecute(Object object) {
        // The result is cast to Vector, so each background branch must return one.
        Vector v = (Vector) object;
        super.onPostExecute(v);
        LockUtils.dismissProgress();
        if (mListener != null) {
            // The listener is the private photo helper; results go straight to its callbacks
            AppPrivatePhotoHelper$1 photoListener = (AppPrivatePhotoHelper$1) mListener;
            AlbumDebugLog.newBuilder("getPrivatePhotos vector").append(v.size()).toString();
            AppPrivatePhotoHelper helper = photoListener.helper;
            if (v.isEmpty()) {
                helper.mGetPrivatePhotoResults.emptyAlbumMedia();
            } else {
                helper.mGetPrivatePhotoResults.getAlbumMediaSuccess(v);
            }
        }
    }


    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (isShowLoading) {
            LockUtils.showProgress(mContext, mContext
                    .getString(R.string.msg_loading));
        }
    }

    public interface GetPhotoInDeviceListener {
    }
}
