package pin.pattern.protector.locker.applock.utils;

import android.content.Context;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;

import pin.pattern.lock.themes.custom.UnlockAppViewApp;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager;
import pin.utility.DebugLog;

/**
 * Intruder selfie. On wrong entries the unlock view runs a TakeCaptureTask, which opens the front
 * camera, previews it on the view's surface and saves one JPEG into the vault's intruder folder,
 * where the intruder list reads them.
 */
public class SelfieHelperLock {

    /**
     * Handed to the unlock view; the view reads mContext from it for the capture.
     */
    public static class CaptureRequestHandler implements UnlockAppViewApp.OnSelfieCaptureRequest {
        public Context mContext;

        public CaptureRequestHandler(Context context) {
            this.mContext = context;
        }
    }

    /**
     * Opens the front camera off the main thread (or uses the camera given), then takes the
     * picture on the main thread. Without a front camera, or when it can't be opened, nothing is
     * saved.
     */
    public static class TakeCaptureTask extends AsyncTask<Void, Void, Camera> {
        public Context mContext;
        public Camera mCamera;
        public SurfaceView mSurfaceView;

        public TakeCaptureTask(Context context, Camera camera, SurfaceView surfaceView) {
            this.mContext = context;
            this.mCamera = camera;
            this.mSurfaceView = surfaceView;
        }

        @Override
        public Camera doInBackground(Void... voids) {
            if (mCamera != null) {
                return mCamera;
            }
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    try {
                        return Camera.open(i);
                    } catch (RuntimeException e) {
                        DebugLog.loge(e);
                    }
                }
            }
            return null;
        }

        @Override
        public void onPostExecute(final Camera camera) {
            if (camera == null) {
                return;
            }
            try {
                camera.setPreviewDisplay(mSurfaceView.getHolder());
                camera.startPreview();
                camera.takePicture(null, null, new Camera.PictureCallback() {
                    @Override
                    public void onPictureTaken(byte[] data, Camera cam) {
                        // One file per capture, named by its time: <vault>/dont_remove/.intruder/<millis>.jpg
                        File dir = new File(MyFileManager.pathPrivateVaultFolder("/dont_remove/.intruder/"));
                        dir.mkdirs();
                        try (FileOutputStream out = new FileOutputStream(new File(dir, System.currentTimeMillis() + ".jpg"))) {
                            out.write(data);
                        } catch (Exception e) {
                            DebugLog.loge(e);
                        }
                        cam.release();
                    }
                });
            } catch (Exception e) {
                DebugLog.loge(e);
                camera.release();
            }
        }
    }
}
