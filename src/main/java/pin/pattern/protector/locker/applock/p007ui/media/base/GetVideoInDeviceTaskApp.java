/*
 * Loads video albums off the main thread and passes the resulting Vector to the listener on the
 * main thread. The type string picks the source: gallery albums through Utils.galleryVideoAlbums,
 * private albums through Utils.vaultAlbums with the ".video" argument, and an empty Vector for any
 * other value. isShowLoading must be set before execute, because onPreExecute reads it.
 */
package pin.pattern.protector.locker.applock.p007ui.media.base;

import android.content.Context;
import android.os.AsyncTask;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.utils.LockUtils;

import pinandpattern.protector.locker.applock.R;

public class GetVideoInDeviceTaskApp extends AsyncTask<Void, Void, Vector<AppMediaAlbum>> {

    public Context mContext;
    public GetVideoInDeviceListener mListener;

    public boolean isShowLoading = true;
    public String mTypeVideoGet;

    public GetVideoInDeviceTaskApp(String typeVideoGet, Context context) {
        super();
        mContext = context;

        mTypeVideoGet = typeVideoGet;
    }

    public void setGetVideoInDeviceListener(GetVideoInDeviceListener getVideoInDeviceListener) {
        mListener = getVideoInDeviceListener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (isShowLoading) {
            LockUtils.showProgress(mContext, mContext.getString(R.string.msg_loading));
        }
    }

    @Override
    public Vector<AppMediaAlbum> doInBackground(Void... voids) {
        Vector<AppMediaAlbum> lstAlbumMediaModels = null;

        if ("GET_GALLERY_VIDEO".equals(mTypeVideoGet)) {
            lstAlbumMediaModels = Utils.galleryVideoAlbums(mContext);
        } else if ("GET_PRIVATE_VIDEO".equals(mTypeVideoGet)) {
            lstAlbumMediaModels = Utils.vaultAlbums(new String[] {".video"});

        } else {
            // An unrecognized type yields an empty Vector rather than null, so the listener still
            // receives a list.
            lstAlbumMediaModels = new Vector<>();
        }

        return lstAlbumMediaModels;
    }

    @Override
    public void onPostExecute(Vector<AppMediaAlbum> lstAlbumMediaModels) {
        super.onPostExecute(lstAlbumMediaModels);

        // dismissProgress runs even when isShowLoading was false and no indicator was shown. The
        // listener is called whether or not any albums were found.
        LockUtils.dismissProgress();
        if (mListener != null) {
            mListener.onGetVideosComplete(lstAlbumMediaModels);
        }
    }

    public interface GetVideoInDeviceListener {

        void onGetVideosComplete(Vector<AppMediaAlbum> value);
    }
}
