/*
 * Decodes a video thumbnail from the file path passed to execute and sets it on an ImageView,
 * holding the view only weakly while decoding.
 */
package pin.pattern.protector.locker.applock.p007ui.media.base;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.ImageView;

import java.lang.ref.WeakReference;

public class MyLoadThumbnailVideoTask extends AsyncTask<String, Void, Object> {
    public WeakReference<ImageView> imageViewReference;
    /**
     * Set before execute to get the smaller micro thumbnail; false, the default, gives the mini
     * size.
     */
    public boolean mIsGetMiCroThumbnail;

    public MyLoadThumbnailVideoTask(ImageView imageView) {
        // Use a WeakReference to ensure the ImageView can be garbage collected
        imageViewReference = new WeakReference<ImageView>(imageView);
    }

    // Decode image in background.
    @Override
    public Object doInBackground(String... params) {
        if (mIsGetMiCroThumbnail) {
            return ThumbnailUtils.createVideoThumbnail(params[0],
                    MediaStore.Images.Thumbnails.MICRO_KIND);
        }
        return ThumbnailUtils.createVideoThumbnail(params[0], MediaStore.Video.Thumbnails.MINI_KIND);
    }

    // Once complete, see if ImageView is still around and set bitmap.
    @Override
    public void onPostExecute(Object object) {
        Bitmap bitmap = (Bitmap) object;

        // A cancelled task discards its bitmap, and a null bitmap from a failed decode leaves the
        // view untouched.
        if (isCancelled()) {
            bitmap = null;
        }

        if (imageViewReference != null && bitmap != null) {
            final ImageView imageView = imageViewReference.get();
            if (imageView != null) {
                imageView.setImageBitmap(bitmap);
            }
        }
    }
}
