/*
 * Shows the videos kept in the hidden folder SelectVideos.hideVideo as a grid of thumbnails, and
 * moves selected ones back to visible storage. init binds the views and resets the screen, then
 * GetHidenPhotos lists the folder once write-storage permission is held.
 * onRequestPermissionsResult resumes that listing, or opens the SelectVideos picker, when
 * permission is granted later. ImageAdapter draws each cell, fills the shared bitmapArray cache
 * through GetthumbnailTask and records checked cells. Unlockphotos moves the checked files out,
 * registers them with MediaStore, deletes their Videos rows and calls init to rebuild the grid.
 */
package pin.pattern.protector.locker.applock.hidegallery;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseBooleanArray;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

import pin.pattern.protector.locker.applock.helper.Constants;
import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMediaActivity;
import pin.pattern.protector.locker.applock.p007ui.main.AppMainActivity;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class VideoLockDirectory extends AppBaseMediaActivity {

    /**
     * When true at onStart, init runs again to reload the grid and the flag is cleared; onCreate
     * resets it to false.
     */
    public static boolean isPefresh = false;
    /**
     * Static, so each onCreate replaces it; its close listener opens the exit dialog.
     */
    public static InterstitialAd mInterestial;
    public AdView adView;
    public ImageView addButton;
    public FrameLayout adsVideo;
    public FrameLayout frameLayout;
    public GridView gridView;
    public ImageAdapter imageAdapter;
    public RelativeLayout lay_nodata;
    /**
     * Filled by GetHidenPhotos and passed to ImageAdapter as its list, so adapter positions index
     * straight into it; init replaces it with a new empty list on every call.
     */
    public ArrayList<String> photosPaths;
    public Toolbar toolBar;
    public TextView tvnodata;
    public TextView tvnodata1;
    public TextView unlockImagebutton;
    /**
     * Thumbnail cache keyed by file path; a null value marks a thumbnail still being made, so
     * getView starts at most one task per path while the entry lasts. Weak keys let an entry
     * disappear once its path string is no longer held elsewhere, after which getView generates it
     * again.
     */
    public WeakHashMap<String, Bitmap> bitmapArray = new WeakHashMap();
    /**
     * Set by a long press; while true, a tap toggles a check instead of playing the video, and it
     * is cleared again when the checked count falls to zero.
     */
    public boolean enableSelectionMode = false;
    /**
     * Created by Unlockphotos.onPreExecute and dismissed in its onPostExecute.
     */
    public ProgressDialog loading = null;

    /**
     * Lists the hidden folder off the main thread, adding each entry's path to photosPaths, then
     * on the main thread shows either the grid or the empty-state layout.
     */
    public class GetHidenPhotos extends AsyncTask<Void, Void, Void> {

        public void onPreExecute() {
            super.onPreExecute();
        }

        public Void doInBackground(Void... params) {
            // listFiles returns null when the folder is missing or can't be read; then nothing is
            // added and the empty-state layout appears.
            File[] mFiles = new File(SelectVideos.hideVideo).listFiles();
            if (mFiles != null) {
                for (File str : mFiles) {
                    VideoLockDirectory.this.photosPaths.add(str.getPath());
                    str.getPath();
                }
            }
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            // A new adapter is built here because init replaced photosPaths with a new list before
            // starting this task.
            if (VideoLockDirectory.this.photosPaths.size() > 0) {
                VideoLockDirectory.this.lay_nodata.setVisibility(View.GONE);
                VideoLockDirectory.this.gridView.setVisibility(View.VISIBLE);
                VideoLockDirectory.this.imageAdapter = new ImageAdapter(VideoLockDirectory.this, R.layout.imagegrid, VideoLockDirectory.this.photosPaths);
                VideoLockDirectory.this.gridView.setAdapter(VideoLockDirectory.this.imageAdapter);
                return;
            }
            VideoLockDirectory.this.gridView.setVisibility(View.GONE);
            VideoLockDirectory.this.lay_nodata.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Child views of one grid cell, kept as the cell's tag so a recycled cell skips the
     * findViewById lookups.
     */
    static class ViewHolder {
        public ImageView folderpicture;
        public ImageView imgplay;
        public ImageView imgv;
        public ImageButton mCheckBox;

        public ViewHolder() {
        }
    }

    /**
     * Returns true at once when write-storage permission is held (0 is PERMISSION_GRANTED).
     * Otherwise, on API 23 and later, it requests it with code 135 and returns false;
     * onRequestPermissionsResult maps 135 to loading the hidden list.
     */
    public boolean Grant_Permission() {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        if (ContextCompat.checkSelfPermission(this, permission) == 0) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{permission}, 135);
        }
        return false;
    }

    /**
     * Same check as Grant_Permission, but it requests with code 126, which
     * onRequestPermissionsResult maps to opening the SelectVideos picker.
     */
    public boolean Grant_Permission1() {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        if (ContextCompat.checkSelfPermission(this, permission) == 0) {
            return true;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            requestPermissions(new String[]{permission}, 126);
        }
        return false;
    }

    /**
     * Adds a native ad of full width (-1) and 110 dp height to container, and makes container
     * visible only after an ad loads. An exception during setup is printed and leaves the
     * container unchanged.
     */
    public void LoardNativeAd(final FrameLayout container) {
        try {
            final NativeExpressAdView adView = new NativeExpressAdView(this);
            adView.setAdUnitId(getResources().getString(R.string.nativead));
            adView.setAdSize(new AdSize(-1, 110));
            container.addView(adView);
            adView.setAdListener(new AdListener() {
                public void onAdLoaded() {
                    container.setVisibility(View.VISIBLE);
                }
            });
            AdRequest.Builder builder = new AdRequest.Builder();
            builder.addTestDevice("0FE42E36A34F78F07C9DC16F33F7DEC4");
            adView.loadAd(builder.build());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * OK opens AppMainActivity and finishes this screen, and No only closes the dialog;
     * setCancelable(false) means back or an outside touch can't dismiss it.
     */
    public void backdialog() {
        new AlertDialog.Builder(this).setMessage((CharSequence) "Do You Want To Exit???").setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();
                VideoLockDirectory.this.startActivity(new Intent(VideoLockDirectory.this, AppMainActivity.class));
                VideoLockDirectory.this.finish();
            }
        }).setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.cancel();
            }
        }).setCancelable(false).show();
    }

    /**
     * Creates dir and any missing parents unless it already exists as a directory. A failure is
     * only printed, so the caller carries on, and a later rename into the folder fails for that
     * file.
     */
    public void createdir(String dir) {
        File folder = new File(dir);
        if (!folder.exists() || !folder.isDirectory()) {
            try {
                if (folder.mkdirs()) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a frame with kind 3 (MICRO_KIND) and center-crops it to 80x80; option 2
     * (OPTIONS_RECYCLE_INPUT) recycles the intermediate frame.
     */
    public Bitmap generateThum(String path) {
        // When no frame can be read, extractThumbnail gets null and returns null, the compress
        // call throws, and the catch lets null be returned, which GetthumbnailTask does not draw.
        Bitmap bitmap = null;
        try {
            bitmap = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(path, 3), 80, 80, 2);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 20, new ByteArrayOutputStream());
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        return bitmap;
    }

    /**
     * Rebinds the views, resets the list and buttons to the default state, reloads the native ad
     * and, when permission is held, lists the folder again. It runs from onCreate, after an unhide
     * and on a flagged onStart, so each call drops the previous path list.
     */
    public void init() {
        this.lay_nodata = findViewById(R.id.lay_nodata);
        this.frameLayout = findViewById(R.id.nativeframe);
        // Cleared first so repeated init calls don't stack one native ad on top of another in the
        // frame.
        this.frameLayout.removeAllViews();
        LoardNativeAd(this.frameLayout);
        this.tvnodata = findViewById(R.id.tvnodata);
        this.tvnodata1 = findViewById(R.id.tvnodata1);
        this.addButton = findViewById(R.id.addImageButton);
        this.unlockImagebutton = findViewById(R.id.unlockImagebutton);
        this.gridView = findViewById(R.id.gridview);
        this.photosPaths = new ArrayList();
        // Default state shows add and hides unhide; a checked cell swaps them in the adapter's
        // click handler.
        this.unlockImagebutton.setVisibility(View.GONE);
        this.addButton.setVisibility(View.VISIBLE);
        this.tvnodata.setText("Protect your private videos");
        this.tvnodata1.setText("Press + to add some videos");
        // Without permission, the list loads later from onRequestPermissionsResult under code 135.
        if (Grant_Permission()) {
            new GetHidenPhotos().execute(new Void[0]);
        }
        this.addButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                if (VideoLockDirectory.this.Grant_Permission1()) {
                    VideoLockDirectory.this.startActivityForResult(new Intent(VideoLockDirectory.this, SelectVideos.class), 13);
                }
            }
        });
        this.unlockImagebutton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // imageAdapter stays null until a non-empty listing has finished, so before that
                // the tap does nothing.
                if (VideoLockDirectory.this.imageAdapter != null) {
                    ArrayList<String> mTempArray = VideoLockDirectory.this.imageAdapter.getCheckedItems();
                    if (mTempArray.size() > 0) {
                        new Unlockphotos(mTempArray).execute(new Void[0]);
                    } else {
                        Toast.makeText(VideoLockDirectory.this, "Select at least one photo", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });
    }

    /**
     * A loaded interstitial is shown first, and its close listener then opens the exit dialog;
     * otherwise the dialog opens at once.
     */
    public void onBackPressed() {
        if (mInterestial.isLoaded()) {
            mInterestial.show();
        } else {
            backdialog();
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_video_lock_directory);
        // ButterKnife.bind assigns adsVideo and toolBar through VideoLockDirectory_ViewBinding, so
        // it must run before the lines below use them.
        ButterKnife.bind(this);
        Constants.setSystemBarLight(this);
        Constants.setSystemBarColor(this, R.color.white);
        this.adView = new AdView(this);
        this.adView.setAdUnitId(getResources().getString(R.string.adbanner));
        this.adsVideo.addView(this.adView);
        AdRequest.Builder builder = new AdRequest.Builder();
        builder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
        AdRequest adRequest = builder.build();
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // The adaptive banner needs its width in dp, so the pixel width is divided by density; for
        // example 1080 px at density 2.625 gives 411 dp after the int cast.
        this.adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, (int) (((float) outMetrics.widthPixels) / outMetrics.density)));
        this.adView.loadAd(adRequest);
        isPefresh = false;
        init();
        mInterestial = new InterstitialAd(this);
        mInterestial.setAdUnitId(getResources().getString(R.string.adinterstitial));
        mInterestial.loadAd(new AdRequest.Builder().build());
        mInterestial.setAdListener(new AdListener() {
            public void onAdClosed() {
                VideoLockDirectory.this.backdialog();
            }
        });
        this.toolBar.setTitle((CharSequence) "Video Vault");
        this.toolBar.setNavigationIcon((int) R.drawable.ic_arrow_back);
        this.toolBar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
        this.toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                VideoLockDirectory.this.onBackPressed();
            }
        });
    }

    /**
     * Code 126 comes from the add button and opens the picker, and code 135 comes from init and
     * loads the hidden list. Both need exactly one result equal to 0 (granted); any other code
     * goes to the superclass.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 126) {
            if (grantResults.length == 1 && grantResults[0] == 0) {
                startActivityForResult(new Intent(this, SelectVideos.class), 13);
            }
        } else if (requestCode == 135) {
            if (grantResults.length == 1 && grantResults[0] == 0) {
                new GetHidenPhotos().execute(new Void[0]);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * While the stored videos_count is positive, every start shows a notice with that count; OK
     * stores 0 so the notice stops. A raised isPefresh then reloads the screen through init.
     */
    public void onStart() {
        super.onStart();
        if (Utils.getStoredNumber(this, "videos_count") > 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getResources().getString(R.string.app_name));
            builder.setMessage("Please move  " + Utils.getStoredNumber(this, "videos_count") + " videos to internal storage.").setPositiveButton((CharSequence) "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface alertDialogBuilder, int arg1) {
                    Utils.storeNumber(VideoLockDirectory.this, "videos_count", 0);
                    alertDialogBuilder.dismiss();
                }
            }).show();
        }
        if (isPefresh) {
            init();
            isPefresh = false;
        }
    }

    /**
     * Moves each given hidden file back to a visible folder off the main thread, shows progress in
     * the shared loading dialog, then rebuilds the screen with init.
     */
    public class Unlockphotos extends AsyncTask<Void, String, Void> {
        public ArrayList<String> mTempArry;

        public Unlockphotos(ArrayList<String> mTempArry) {
            this.mTempArry = mTempArry;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                // The try also covers loading being null, which happens when onPreExecute failed
                // before creating the dialog.
                if (VideoLockDirectory.this.loading.isShowing()) {
                    VideoLockDirectory.this.loading.dismiss();
                }
            } catch (Exception e) {
            }
            VideoLockDirectory.this.init();
            Toast.makeText(VideoLockDirectory.this, "Videos Decryption Done", Toast.LENGTH_LONG).show();
        }

        public void onPreExecute() {
            super.onPreExecute();
            try {
                VideoLockDirectory.this.loading = new ProgressDialog(VideoLockDirectory.this);
                VideoLockDirectory.this.loading.setMessage("Decrypt Videos... ");
                VideoLockDirectory.this.loading.show();
            } catch (Exception e) {
            }
        }

        public void onProgressUpdate(String... progress) {
            super.onProgressUpdate(progress);
            // progress[0] is the done/total text published by doInBackground, for example "2/5".
            VideoLockDirectory.this.loading.setMessage(progress[0] + " Decrypted Videos... ");
        }

        public Void doInBackground(Void... arg0) {
            int total = this.mTempArry.size();
            // The Videos table maps each hidden file name to the path the file had before hiding;
            // one connection serves every query and delete in the loop and is closed after it.
            MediaDB mMediaDB = new MediaDB(VideoLockDirectory.this);
            mMediaDB.open();
            int progress = 0;
            for (int i = 0; i < this.mTempArry.size(); i++) {
                File fileHide = new File((String) this.mTempArry.get(i));
                String name = fileHide.getName();
                Cursor cursor = mMediaDB.database.rawQuery("SELECT filepath FROM Videos WHERE filename=?", new String[]{name});
                // With no row, or an empty filepath, the file goes to the external storage root.
                // With filepath /sdcard/DCIM/a.mp4 it goes back to /sdcard/DCIM.
                String sourcePath = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndex("filepath")) : "";
                cursor.close();
                String destPath = !TextUtils.isEmpty(sourcePath) ? new File(sourcePath).getParent() : Environment.getExternalStorageDirectory().getPath();
                VideoLockDirectory.this.createdir(destPath);
                File dir = new File(AlbumDebugLog.concatBuilder(destPath, "/").append(fileHide.getName()).toString());
                // A name already taken in that folder gets a number in front, as when hiding.
                for (int n = 1; dir.exists(); n++) {
                    // For example, if clip.mp4 is taken, the loop tries 1_clip.mp4, then
                    // 2_clip.mp4, and so on until a name is free.
                    dir = new File(AlbumDebugLog.concatBuilder(destPath, "/").append(n + "_" + fileHide.getName()).toString());
                }
                // renameTo does not move across filesystems; when it fails, the file stays hidden,
                // its database row is kept, the count does not advance, and the file is listed
                // again after init.
                if (fileHide.renameTo(dir)) {
                    ContentValues values = new ContentValues();
                    // Registers the restored file with MediaStore by its new path and modification
                    // time, so galleries can find it.
                    values.put("_data", dir.getPath());
                    values.put("datetaken", Long.valueOf(dir.lastModified()));
                    VideoLockDirectory.this.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
                    synchronized (VideoLockDirectory.this.getContentResolver()) {
                        VideoLockDirectory.this.getContentResolver().notifyAll();
                    }
                    progress++;
                    publishProgress(new String[]{progress + "/" + total});
                    String lastPathSegment = fileHide.getName();
                    // The row is deleted only after a successful move, keyed by the hidden file
                    // name it was found by.
                    mMediaDB.database.delete("Videos", "filename = ?", new String[]{lastPathSegment});
                }
            }
            // On API 19 and later the media scanner is asked to scan the storage root; older
            // releases get a media-mounted broadcast for the same root, which starts a rescan.
            if (Build.VERSION.SDK_INT >= 19) {
                Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
                intent.setData(Uri.parse(AlbumDebugLog.newBuilder("file://").append(Environment.getExternalStorageDirectory()).toString()));
                VideoLockDirectory.this.sendBroadcast(intent);
            } else {
                VideoLockDirectory.this.sendBroadcast(new Intent("android.intent.action.MEDIA_MOUNTED", Uri.parse(AlbumDebugLog.newBuilder("file://").append(Environment.getExternalStorageDirectory()).toString())));
            }
            mMediaDB.database.close();
            return null;
        }
    }

    /**
     * Makes one thumbnail off the main thread and caches it under its path. It sets the thumbnail
     * on the ImageView only if the view's tag still equals that path, because a recycled cell may
     * show another video by then.
     */
    private class GetthumbnailTask extends AsyncTask<String, Object, Object> {
        public ImageView imageViewReference;
        public String key;

        public GetthumbnailTask(ImageView imageView) {
            this.imageViewReference = imageView;
        }

        public Object doInBackground(String... params) {
            this.key = params[0];
            Bitmap bitmap = VideoLockDirectory.this.generateThum(params[0]);
            return bitmap;
        }

        public void onPostExecute(Object result) {
            Bitmap value = (Bitmap) result;
            // The result replaces the null placeholder even when it is null or the task was
            // cancelled; a null result stays cached, so later binds of that path show no image and
            // start no new task.
            VideoLockDirectory.this.bitmapArray.put(this.key, value);
            if (isCancelled()) {
                value = null;
            }
            if (this.imageViewReference != null && value != null && this.key.equals(this.imageViewReference.getTag())) {
                this.imageViewReference.setImageBitmap(value);
            }
        }
    }

    /**
     * Grid adapter over the path list. booleanArray holds the checked state per position, and
     * getCheckedItems turns it into the paths that Unlockphotos receives.
     */
    public class ImageAdapter extends ArrayAdapter<String> {

        public Context mContext;
        public SparseBooleanArray booleanArray = new SparseBooleanArray();
        public ArrayList<String> mList = new ArrayList();

        public ImageAdapter(Context context, int resource, ArrayList<String> list) {
            super(context, resource, list);
            this.mContext = context;
            this.mList = list;
        }

        public int getCount() {
            return this.mList.size();
        }

        public long getItemId(int position) {
            return (long) position;
        }

        /**
         * Counts checked entries only at positions below the list size.
         */
        public Integer getCheckedCountForTextView() {
            Integer count = Integer.valueOf(0);
            for (int i = 0; i < this.mList.size(); i++) {
                if (this.booleanArray.get(i)) {
                    count = Integer.valueOf(count.intValue() + 1);
                }
            }
            return count;
        }

        public ArrayList<String> getCheckedItems() {
            ArrayList<String> mChecking = new ArrayList();
            for (int i = 0; i < this.mList.size(); i++) {
                if (this.booleanArray.get(i)) {
                    mChecking.add(this.mList.get(i));
                }
            }
            return mChecking;
        }

        /**
         * Reuses the ViewHolder of a recycled view when one is given. The check mark, tag,
         * thumbnail and listeners are set again on every call, since the cell may have shown
         * another position before.
         */
        public View getView(int position, View v, ViewGroup parent) {
            ViewHolder holder;
            if (v == null) {
                v = LayoutInflater.from(this.mContext).inflate(R.layout.imagegrid, null);
                holder = new ViewHolder();
                holder.imgv = v.findViewById(R.id.imgv);
                holder.imgplay = v.findViewById(R.id.videoimg);
                holder.folderpicture = v.findViewById(R.id.picture);
                holder.mCheckBox = v.findViewById(R.id.rememberMeCheckBox);
                ImageView mErrorView = v.findViewById(R.id.picture1);
                v.setTag(holder);
            } else {
                holder = (ViewHolder) v.getTag();
            }
            holder.imgv.setVisibility(View.VISIBLE);
            holder.imgplay.setVisibility(View.VISIBLE);
            if (this.booleanArray.get(position)) {
                holder.mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
            } else {
                holder.mCheckBox.setBackgroundResource(0);
            }
            String path = (String) this.mList.get(position);
            // The tag lets GetthumbnailTask tell whether this view still shows path when its
            // thumbnail arrives.
            holder.folderpicture.setTag(path);
            try {
                if (VideoLockDirectory.this.bitmapArray.containsKey(path)) {
                    holder.folderpicture.setImageBitmap((Bitmap) VideoLockDirectory.this.bitmapArray.get(path));
                } else {
                    new GetthumbnailTask(holder.folderpicture).execute(new String[]{path});
                    // The null placeholder stops later binds of the same path from starting a
                    // second task; until the task finishes, those binds show no image.
                    VideoLockDirectory.this.bitmapArray.put(path, null);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    if (VideoLockDirectory.this.enableSelectionMode) {
                        // Flips this position's checked state and redraws its mark directly on the
                        // tapped view.
                        boolean check = ImageAdapter.this.booleanArray.get(position);
                        ImageButton rememberMeCheckBox = view.findViewById(R.id.rememberMeCheckBox);
                        ImageView imageVieww = view.findViewById(R.id.picture1);
                        if (check) {
                            rememberMeCheckBox.setBackgroundResource(0);
                        }
                        if (!check) {
                            rememberMeCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
                        }
                        ImageAdapter.this.booleanArray.put(Integer.valueOf(position), Boolean.valueOf(!check));
                        // Clearing the last check leaves selection mode, so the next tap plays a
                        // video again.
                        if (ImageAdapter.this.getCheckedCountForTextView().intValue() == 0) {
                            VideoLockDirectory.this.enableSelectionMode = false;
                        }
                        if (ImageAdapter.this.getCheckedCountForTextView().intValue() > 0) {
                            VideoLockDirectory.this.addButton.setVisibility(View.GONE);
                            VideoLockDirectory.this.unlockImagebutton.setVisibility(View.VISIBLE);
                        } else {
                            VideoLockDirectory.this.unlockImagebutton.setVisibility(View.GONE);
                            VideoLockDirectory.this.addButton.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Plays the file through a content URI from the app's FileProvider, whose
                        // authority is the package name plus ".provider". Flag 1 is
                        // FLAG_GRANT_READ_URI_PERMISSION, so the player can read it.
                        Uri contentUri = FileProvider.getUriForFile(VideoLockDirectory.this, VideoLockDirectory.this.getApplicationContext().getPackageName() + ".provider", new File(mList.get(position)));
                        Intent playvideo = new Intent("android.intent.action.VIEW", contentUri);
                        playvideo.setDataAndType(contentUri, "video/*");
                        playvideo.addFlags(1);
                        startActivity(playvideo);
                    }
                }
            });
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View v) {
                    // Turns on selection mode, then performs a click so the long-pressed cell
                    // becomes the first check; returning true consumes the long press, so no
                    // second click fires on release.
                    VideoLockDirectory.this.enableSelectionMode = true;
                    v.performClick();
                    return true;
                }
            });
            return v;
        }
    }
}
