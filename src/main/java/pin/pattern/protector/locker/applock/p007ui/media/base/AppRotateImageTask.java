/*
 * Rotates one image file by the angle given to the constructor, off the main thread.
 * doInBackground first tries rewriting the EXIF orientation tag in place. If that throws an
 * IOException, it decodes the pixels, rotates them with a Matrix and inserts the result into
 * MediaStore. It then looks up the inserted file's path, moves that file onto the original path
 * and deletes the MediaStore row. A LockUtils progress indicator is shown before the work and
 * dismissed after it; then the file is rescanned and mListener, if assigned, is told. The returned
 * string is always the original path.
 */
package pin.pattern.protector.locker.applock.p007ui.media.base;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.utils.LockUtils;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

public class AppRotateImageTask extends AsyncTask<AppMediaObj, AppMediaObj, String> {

    public Context mContext;
    /**
     * Fetched lazily, only on the fallback path.
     */
    public ContentResolver contentResolver;

    public RotateImageListener mListener;
    public float mDegrees;


    public AppRotateImageTask(Context context, float degrees) {
        super();
        mContext = context;
        mDegrees = degrees;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        LockUtils.showProgress(mContext, mContext.getString(R.string.msg_loading));
    }

    @Override
    public void onProgressUpdate(AppMediaObj... values) {
        super.onProgressUpdate(values);
    }

    @Override
    public String doInBackground(AppMediaObj... media) {

        // Only the first argument is processed; any further items are ignored.
        String pathFile = media[0].getUri();
        // rotate if jpg -> use ExifInterface
        String fileNameOld = media[0].getUri();
        boolean isSuccess = rotateImage(media[0], fileNameOld, mDegrees);

        Timber.d("rotateImage: " + isSuccess);

        // The pixel fallback runs only when the EXIF route failed with an IOException.
        if (!isSuccess) {
            // use method 2 rotate image

            String fileNameToRotate = media[0].getUri();
            Timber.d("rotateImage2: " + fileNameToRotate);
            if (this.contentResolver == null) {
                this.contentResolver = mContext.getContentResolver();
            }

            Matrix matrix = new Matrix();
            Timber.d("rotate: " + mDegrees);
            matrix.postRotate(mDegrees);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;
            // Decodes the full image at its original size. A null result, for example from an
            // undecodable file, ends the task with the file unchanged.
            Bitmap bitmap = BitmapFactory.decodeFile(fileNameToRotate, options);
            if (bitmap == null) {
                return pathFile;
            }
            // insertImage stores a new image with an empty title and description. It returns that
            // image's content URI string, or null on failure, which again leaves the original
            // untouched. Example: rotating by 90 turns a 400x300 bitmap into 300x400.
            final String savedURL = MediaStore.Images.Media.insertImage(this.contentResolver, Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                    bitmap.getHeight(), matrix, true), "", "");

            Timber.d("rotate savedURL: " + savedURL);
            if (savedURL == null) {
                return pathFile;
            }
            // The DATA column gives the file-system path of the inserted image, which is needed to
            // move it onto the original.
            String[] filePathColumn = new String[]{MediaStore.Images.Media.DATA};
            Uri uri = Uri.parse(savedURL);
            Cursor cursor = mContext.getContentResolver().query(uri, filePathColumn,
                    null, null, null);
            String filePath = "";
            try {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                filePath = cursor.getString(columnIndex);
            } finally {
                cursor.close();
            }
            Timber.d("rotate savedURL 2: " + filePath);
            File fileResult = new File(filePath);
            File fileToOverWried = new File(fileNameToRotate);
            // On success the original path now holds the rotated pixels.
            boolean renamed = fileResult.renameTo(fileToOverWried);
            // The new row is removed either way; when the move did not happen its file is removed too.
            this.contentResolver.delete(uri, null, null);
            if (!renamed) {
                fileResult.delete();
                Timber.d("rotate rename failed: " + filePath);
            }
        }

        return pathFile;
    }

    @Override
    public void onPostExecute(final String pathFile) {
        super.onPostExecute(pathFile);
        LockUtils.dismissProgress();
        // Rescans the original path so media listings see the change, using the same API-level
        // split as the delete task.
        File file = new File(pathFile);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED,
                    Uri.parse("file://" + Environment.getExternalStorageDirectory())));
        } else {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            mContext.sendBroadcast(mediaScanIntent);
        }
        if (mListener != null) {
            mListener.rotateAllSuccess();
        }
    }

    private boolean rotateImage(AppMediaObj media, String fileNameToRotate, float degree) {
        boolean result = true;
        Timber.d("rotateImage: " + fileNameToRotate);
        try {
            // Reading or saving EXIF throws IOException when the file can't be read or its format
            // can't be written; that makes this method return false and triggers the fallback.
            ExifInterface exifInterface = new ExifInterface(fileNameToRotate);
            String curDegreeStr = exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION);

            int currentDegree = 0;
            try {
                // Tag values other than the three rotations, including flips, count as 0. A
                // missing tag makes parseInt throw, which also gives 0.
                int orientation = Integer.parseInt(curDegreeStr);
                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        currentDegree = 90;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        currentDegree = 180;
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        currentDegree = 270;
                        break;

                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        currentDegree = 0;
                        break;
                }
            } catch (Exception ex) {
                currentDegree = 0;
            }

            // Example: a current 90 with degree -180 gives -90 % 360 = -90, so the media's
            // rotation is set to -90 + 360 = 270.
            int newDegree = (int) (currentDegree + degree) % 360;
            media.setRotation(newDegree > 0 ? newDegree : newDegree + 360);
            // The rotation is recorded on the media object before saving, so it stays updated even
            // if saveAttributes then fails.
            publishProgress(media);
            //with 360 degree
            int normalizedDegree = newDegree % 360;
            if (normalizedDegree < 0) {
                normalizedDegree += 360;
            }
            int newAngle  = 0;
            if (normalizedDegree == 0) {
                newAngle  = ExifInterface.ORIENTATION_NORMAL;
            } else if (normalizedDegree == 90) {
                newAngle = ExifInterface.ORIENTATION_ROTATE_90;
            } else if (normalizedDegree == 180) {
                newAngle = ExifInterface.ORIENTATION_ROTATE_180;
            } else if (normalizedDegree == 270) {
                newAngle = ExifInterface.ORIENTATION_ROTATE_270;
            } else {
                newAngle = ExifInterface.ORIENTATION_NORMAL;
            }
            //update Orientation with newDegree

            Timber.d("curDegreeStr: " + "newDegrees: " + curDegreeStr + "|" + newDegree + "|" + media.getRotation());
            // The tag is written as the decimal text of the orientation constant; saveAttributes
            // then rewrites the file's metadata.
            exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, "" + newAngle);
            exifInterface.saveAttributes();

            Timber.d("Orientation: udate: " + exifInterface.getAttribute(ExifInterface.TAG_ORIENTATION));


        } catch (IOException ex) {
            Timber.d("rotateImage: ERROR: " + ex.getMessage());
            ex.printStackTrace();
            result = false;
        }
        return result;
    }

    public interface RotateImageListener {
        void rotateAllSuccess();
    }
}
