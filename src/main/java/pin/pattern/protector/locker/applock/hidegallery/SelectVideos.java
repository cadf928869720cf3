/*
 * Shows every video path the media store lists for external storage in a grid, lets the user tick
 * videos, and moves the ticked files into one fixed folder on external storage. onCreate fills
 * videosPaths before building ImageAdapter, which records ticks by grid position in a
 * SparseBooleanArray. The lock button reads the ticked paths and starts LockAsync, the first time
 * only after an info dialog. LockAsync renames each file into hideVideo, stores its new name and
 * old path in the Videos table, removes its media store row, asks for a rescan and returns to
 * VideoLockDirectory. Thumbnails are loaded off the main thread into bitmapArray, which getView
 * and GetthumbnailTask share under a lock on the map itself.
 */
package pin.pattern.protector.locker.applock.hidegallery;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.WeakHashMap;

import pin.pattern.protector.locker.applock.helper.Constants;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class SelectVideos extends AppCompatActivity {


    /**
     * Counts videos whose move failed. It lives on the activity, so it keeps growing across
     * LockAsync runs in the same instance, and each failure overwrites the stored "videos_count"
     * with the running total.
     */
    public int count = 0;
    /**
     * Created in onPreExecute, updated by onProgressUpdate and dismissed in onPostExecute; null
     * until the first LockAsync starts.
     */
    public ProgressDialog loading = null;
    public Toolbar toolbar;


    public ImageAdapter imageAdapter;
    public GridView gridView;
    /**
     * Thumbnail cache keyed by video path and shared with GetthumbnailTask's background thread, so
     * every access locks on this map. Keys are weak, but the path strings also sit in videosPaths,
     * which keeps those entries alive while the list holds them.
     */
    public WeakHashMap<String, Bitmap> bitmapArray = new WeakHashMap<String, Bitmap>();

    public LinearLayout laychosepic;

    public TextView lockImagebutton;

    public FrameLayout frameLayout;
    /**
     * Built once when the class loads. Every moved video lands directly in this folder.
     * createImageDir must run before LockAsync, so that renameTo has an existing target directory.
     */
    public static final String hideVideo = Environment.getExternalStorageDirectory()
            + "/.PixnArt12/.Videos/";

    /**
     * getalDirectorywithvideos replaces this reference rather than filling it. It must therefore
     * run before ImageAdapter is built, because the adapter keeps whatever list it is given.
     */
    public ArrayList<String> videosPaths = new ArrayList<String>();

    /**
     * Adds a full-width, 110 dp native express ad to the given frame and starts a load. Any
     * exception during setup is printed and the screen carries on without an ad.
     */
    public void LoardNativeAd(final FrameLayout frameLayout) {
        try {
            NativeExpressAdView native_express_ad_view = new NativeExpressAdView(getApplicationContext());
            native_express_ad_view.setAdUnitId(getResources().getString(R.string.nativead));
            AdSize adSize = new AdSize(AdSize.FULL_WIDTH, 110);
            native_express_ad_view.setAdSize(adSize);
            frameLayout.addView(native_express_ad_view);
            native_express_ad_view.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // The frame is only made visible once an ad has actually loaded.
                    frameLayout.setVisibility(View.VISIBLE);
                }
            });
            AdRequest.Builder builder = new AdRequest.Builder();

            builder.zzabe.zzcg("0F516FDB1B34B9AE79EF0C3C6D4C7A8F");
            AdRequest adRequest = builder.build();
            native_express_ad_view.loadAd(adRequest);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Finishes this screen and explicitly opens VideoLockDirectory instead of relying on the back
     * stack. The toolbar's cancel icon also routes here.
     */
    @Override
    public void onBackPressed() {
        finish();
        Intent intent = new Intent(this, VideoLockDirectory.class);
        this.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_select_videos2);
        // Binding must come before laychosepic is used below, since that field is only set by the
        // generated SelectVideos_ViewBinding.
        ButterKnife.bind(this);

        Constants.setSystemBarLight(this);
        Constants.setSystemBarColor(this, R.color.white);

        // A stored "pattern_bg" of 0 means no custom colour, so white is used. Any other value is
        // applied directly as an ARGB colour; for example, 0xFF000000 gives black.
        if (Utils.getStoredNumber(this, "pattern_bg") == 0) {
            laychosepic.setBackgroundColor(getResources().getColor(R.color.white));
        }

        if (Utils.getStoredNumber(this, "pattern_bg") != 0) {
            laychosepic.setBackgroundColor(Utils.getStoredNumber(this, "pattern_bg"));
        }
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            toolbar.setTitleTextColor(getResources().getColor(R.color.black));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            toolbar.setNavigationIcon(R.drawable.ic_cancel);
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setTitle(getString(R.string.video_text));

        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The binding does not assign gridView or frameLayout, so these direct lookups are what
        // fill those two fields.
        lockImagebutton = findViewById(R.id.lockImagebutton);
        gridView = findViewById(R.id.gridview);
        frameLayout = findViewById(R.id.nativeframe);

        if (!Constants.isAdDisabled) {
            LoardNativeAd(frameLayout);
        }

        // Must run before the adapter is created, because it swaps in a new videosPaths list.
        getalDirectorywithvideos();


        imageAdapter = new ImageAdapter(SelectVideos.this, R.layout.imagegrid,
                videosPaths);
        gridView.setAdapter(imageAdapter);


        // Does nothing while imageAdapter is null. An empty selection only shows a toast, and
        // LockAsync receives a fresh list of the ticked paths.
        lockImagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageAdapter != null) {
                    ArrayList<String> selectedItems = imageAdapter.getCheckedItems();
                    if (selectedItems.size() > 0) {
                        SharedPreferences pref = getApplicationContext().getSharedPreferences("ApplockPreferences", 0); // 0 - for private mode
                        String darkMode = pref.getString("videos_hide", "");

                        // The info dialog is shown only the first time videos are hidden
                        if (darkMode.equals("")) {


                            addMessageDailogue(selectedItems);

                            // The flag is saved as soon as the dialog opens, not when OK is
                            // tapped, so every later tap goes straight to createImageDir and
                            // LockAsync.
                            SharedPreferences.Editor editor = getApplicationContext().getSharedPreferences("ApplockPreferences", 0).edit();
                            editor.putString("videos_hide", "1");
                            editor.commit();
                        } else {
                            createImageDir();
                            new LockAsync(selectedItems).execute();
                        }

                    } else {
                        Toast.makeText(SelectVideos.this,
                                "Select at least one video", Toast.LENGTH_LONG).show();
                    }
                }

            }
        });

    }

    /**
     * Shows the one-time info dialog, coloured by the same "pattern_bg" rule as the screen. Only
     * its OK button creates the folder and starts LockAsync, using the selection captured when the
     * dialog opened.
     */
    public void addMessageDailogue(final ArrayList<String> mTempArry) {

        final Dialog dialog = new Dialog(SelectVideos.this);
        final Window window = dialog.getWindow();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        window.setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.dailogue_hidden);
        if (Utils.getStoredNumber(this, "pattern_bg") == 0) {
            RelativeLayout relativeLayout = dialog
                    .findViewById(R.id.laydialog);
            relativeLayout.setBackgroundColor(getResources().getColor(R.color.white));
        }

        if (Utils.getStoredNumber(this, "pattern_bg") != 0) {
            RelativeLayout relativeLayout = dialog
                    .findViewById(R.id.laydialog);
            relativeLayout.setBackgroundColor( Utils.getStoredNumber(this, "pattern_bg"));
        }
        TextView tvOK = dialog.findViewById(R.id.tvOK);
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                createImageDir();
                new LockAsync(mTempArry).execute();
            }
        });
        dialog.show();


    }

    /**
     * Creates hideVideo along with any missing parent folders. If creation fails, each later
     * renameTo into it fails and lands in the count branch of LockAsync.
     */
    public void createImageDir() {
        File file = new File(hideVideo);
        if (file.exists() && file.isDirectory()) {
            System.out.println("Directory exist");
        } else {
            try {
                file.mkdirs();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Moves a fixed list of video paths into hideVideo in the background. Progress goes to the
     * shared loading dialog, and on completion the user is sent to VideoLockDirectory.
     */
    public class LockAsync extends AsyncTask<Void, String, Void> {
        public ArrayList<String> mTempArry;

        public LockAsync(ArrayList<String> tempArry) {
            mTempArry = tempArry;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            try {
                // Any failure to show the dialog is swallowed, so the move still runs.
                loading = new ProgressDialog(SelectVideos.this);
                loading.setMessage("Encryption Videos... ");
                loading.show();
            } catch (Exception e) {
            }
        }

        /**
         * Handles each path in order: pick a free name in hideVideo, rename the file there, and on
         * success record it and drop it from the media store. Only successful moves advance
         * imageCounter. For example, with 3 items where the second fails, the published steps are
         * "1/3" and then "2/3".
         */
        @Override
        public Void doInBackground(Void... params) {
            int mTempArrySize = mTempArry.size();
            int imageCounter = 0;


            // Opened once for the whole batch; the inserts below go straight through its database
            // field.
            MediaDB mediadb = new MediaDB(SelectVideos.this);
            mediadb.open();

            for (int i = 0; i < mTempArry.size(); i++) {
                File imageFile = new File(mTempArry.get(i));

                // Only the file name is kept, so the source folder structure is flattened into one
                // directory; a name already taken there gets a number in front.
                File to = new File(hideVideo + imageFile.getName());
                // If a.mp4 is already taken, this tries 1_a.mp4 and then 2_a.mp4, and uses the
                // first name that does not exist yet.
                for (int n = 1; to.exists(); n++) {
                    to = new File(hideVideo + n + "_" + imageFile.getName());
                }

                AlbumDebugLog.newBuilder(" ").append(to.getPath()).toString();

                // Move the video into the hidden folder, drop it from the media store and remember where it came from
                if (imageFile.renameTo(to)) {
                    AlbumDebugLog.newBuilder("true ").append(to.getPath()).toString();

                    try {
                        // imageFile still names the old location after renameTo, because a File
                        // only holds a path. That old path is what both the table row and the
                        // media store delete need.
                        String imagePath = imageFile.getPath();



                        // Stores the hidden name and the original path under the Videos table so
                        // the video can later be traced back to where it came from.
                        String filename = to.getName();
                        String filePath = imageFile.getPath();
                        ContentValues values = new ContentValues();
                        values.put("filename", filename);
                        values.put("filepath", filePath);
                        mediadb.database.insert("Videos", null,
                                values);


                        // Removes the media store row whose DATA column equals the old path, so
                        // galleries stop listing the moved file. It shares one try with the
                        // insert, so an exception there skips this delete even though the file has
                        // already moved.
                        getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                MediaStore.Video.Media.DATA + "=?",
                                new String[]{imagePath});


                    } catch (Exception localException) {
                        localException.printStackTrace();
                    }

                    imageCounter++;


                    publishProgress(imageCounter + "/" + mTempArrySize);

                } else {
                    count++;
                    // Only the failure path writes "videos_count"; a batch in which every move
                    // succeeds leaves the stored value untouched.
                    Utils.storeNumber(getApplicationContext(), "videos_count", count);
                }
            }
            if (Build.VERSION.SDK_INT >= 19) {
                Intent intent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                File file = Environment.getExternalStorageDirectory();
                Uri contentUri = Uri.parse(AlbumDebugLog.newBuilder("file://").append(file).toString());
                intent.setData(contentUri);
                sendBroadcast(intent);

            } else {
                sendBroadcast(new Intent(
                        Intent.ACTION_MEDIA_MOUNTED,
                        Uri.parse(AlbumDebugLog.newBuilder("file://").append(Environment.getExternalStorageDirectory()).toString())));
            }
            return null;
        }

        @Override
        public void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
            // Runs on the main thread with the "k/n" string from doInBackground, for example "2/5
            // Encrypt Videos... ".
            loading.setMessage(values[0] + "  Encrypt Videos... ");
        }

        /**
         * Sets VideoLockDirectory.isPefresh, then shows the success toast even when some moves
         * failed, opens VideoLockDirectory and finishes this screen.
         */
        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                if (loading.isShowing()) {
                    loading.dismiss();
                }
            } catch (Exception e) {
            }

            VideoLockDirectory.isPefresh=true;
            Toast.makeText(SelectVideos.this, "Videos Are Hidden", Toast.LENGTH_LONG).show();

            Intent intent = new Intent(SelectVideos.this, VideoLockDirectory.class);
            startActivity(intent);
            finish();
        }
    }


    /**
     * Asks the platform for a micro-kind video thumbnail, then crops and scales it to 80x80,
     * recycling the intermediate bitmap. On any exception it returns thumbnail as it stood, which
     * is null if extraction had not finished.
     */
    public Bitmap generateThum(String filePath) {
        Bitmap thumbnail = null;
        try {
            thumbnail = ThumbnailUtils.extractThumbnail(ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MICRO_KIND), 80, 80, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 20, bytes);
            return thumbnail;
        } catch (Exception e) {
            try {
                e.printStackTrace();
                return thumbnail;
            } catch (Exception e1) {
                e1.printStackTrace();
                return thumbnail;
            }


        }
    }

    /**
     * Reads only the DATA column of every external video, with no filter or sort order, and copies
     * each path in cursor order. A null cursor leaves videosPaths as an empty list. managedQuery
     * hands the cursor to the activity to manage, so it is not closed here.
     */
    public void getalDirectorywithvideos() {


        Cursor cursor;
        int column_index_data;
        ArrayList<String> FileLocations = new ArrayList<String>();


        String absolutePathOfImage = null;
        Uri uri;
        String[] projection;

        uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;




        String columnname = MediaStore.Video.Media.DATA;


        projection = new String[]{columnname};


        cursor = managedQuery(uri, projection, null, null, null);
        if (cursor != null) {
            column_index_data = cursor.getColumnIndexOrThrow(columnname);
            for (int i = 0; i < cursor.getCount(); i++) {
                cursor.moveToPosition(i);
                absolutePathOfImage = cursor.getString(column_index_data);
                FileLocations.add(absolutePathOfImage);
            }

        }

        videosPaths = FileLocations;

    }

    /**
     * Builds one thumbnail off the main thread, stores it in bitmapArray even when it is null, and
     * shows it only if the target view is still bound to the same path.
     */
    private class GetthumbnailTask extends AsyncTask<String, Void, Bitmap> {
        public String key;
        public ImageView imageViewReference;

        public GetthumbnailTask(ImageView imageView) {
            imageViewReference = imageView;
        }

        @Override
        public Bitmap doInBackground(String... params) {
            key = params[0];
            Bitmap thumb = generateThum(params[0]);
            synchronized (bitmapArray) {
                bitmapArray.put(key, thumb);
            }

            return thumb;
        }

        @Override
        public void onPostExecute(Bitmap result) {

            if (isCancelled()) {
                result = null;
            }

            // Grid rows are recycled. If a view first bound to a.mp4 now has the tag b.mp4, the
            // late a.mp4 result is cached but not shown. A cancelled task never sets the image.
            if (imageViewReference != null && result != null && key.equals(imageViewReference.getTag())) {

                imageViewReference.setImageBitmap(result);

            }

        }
    }

    /**
     * Holds the row's child views in convertView's tag, so recycled rows skip repeated lookups.
     */
    static class ViewHolder {
        public ImageButton mCheckBox;
        public ImageView imgv;
        public ImageView folderpicture;
        public ImageView imgplay;
    }

    /**
     * Selection is kept per position, not per path. Positions stay meaningful because the list is
     * never changed after the adapter is built.
     */
    public class ImageAdapter extends ArrayAdapter<String> {
        public ArrayList<String> mList;
        public Context mContext;
        public SparseBooleanArray booleanArray;

        public ImageAdapter(Context c, int textViewResourceId,
                            ArrayList<String> objects) {
            super(c, textViewResourceId, objects);
            mContext = c;
            mList = new ArrayList<String>();
            // mList is the same list passed to super, so ArrayAdapter and this class read one
            // list.
            this.mList = objects;
            booleanArray = new SparseBooleanArray();
        }

        /**
         * Counts the positions from 0 to mList.size()-1 that are marked true; positions never
         * tapped read as false.
         */
        public Integer getCheckedCountForTextView() {
            Integer checkedCount = 0;

            for (int i = 0; i < mList.size(); i++) {
                if (booleanArray.get(i)) {
                    checkedCount = checkedCount + 1;
                }
            }
            return checkedCount;
        }

        /**
         * Returns the ticked paths in grid order. For example, with positions 0 and 3 ticked, it
         * returns [path0, path3].
         */
        public ArrayList<String> getCheckedItems() {
            ArrayList<String> mTempArry = new ArrayList<String>();

            for (int i = 0; i < mList.size(); i++) {
                if (booleanArray.get(i)) {
                    mTempArry.add(mList.get(i));
                }
            }

            return mTempArry;
        }

        @Override
        public int getCount() {

            return mList.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {


            ViewHolder holder;

            // A new row is inflated only when there is no view to recycle; its holder travels with
            // it as the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.imagegrid, null);
                holder = new ViewHolder();

                holder.imgv = convertView.findViewById(R.id.imgv);
                holder.imgplay = convertView.findViewById(R.id.videoimg);
                holder.folderpicture = convertView
                        .findViewById(R.id.picture);
                holder.mCheckBox = convertView
                        .findViewById(R.id.rememberMeCheckBox);
                ImageView picture=convertView.findViewById(R.id.picture1);

                convertView.setTag(holder);
            } else {

                holder = (ViewHolder) convertView.getTag();
            }

            // The check mark and dim overlay are reset from booleanArray on every bind, because
            // recycled rows still carry the previous row's state.
            holder.imgv.setVisibility(View.VISIBLE);
            holder.imgplay.setVisibility(View.VISIBLE);
            ImageView overlay = convertView.findViewById(R.id.picture1);
            // Tick state comes from booleanArray, so a recycled row shows its new position's state
            // rather than its old one.
            if (booleanArray.get(position)) {
                holder.mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
                overlay.setBackgroundColor(Color.parseColor("#55000000"));
            } else {
                holder.mCheckBox.setBackgroundResource(0);
                overlay.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }


            String vpath = mList.get(position);
            // The tag is set before any thumbnail work, because GetthumbnailTask compares its path
            // against it before drawing.
            holder.folderpicture.setTag(vpath);

            try {
                synchronized (bitmapArray) {
                    // The null stored below marks a load in progress. A later bind of the same
                    // path finds the key and starts no second task; it shows the stored value,
                    // which is null until the task puts the thumbnail.
                    if (bitmapArray.containsKey(vpath)) {
                        holder.folderpicture.setImageBitmap(bitmapArray.get(vpath));
                    } else {
                        bitmapArray.put(vpath, null);
                        GetthumbnailTask thumbnailTask = new GetthumbnailTask(holder.folderpicture);
                        thumbnailTask.execute(vpath);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Toggles this position in booleanArray and updates the tick and dim overlay directly
            // on the tapped view, without notifying the adapter.
            convertView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    boolean isChecked = booleanArray.get(position);
                    ImageButton mCheckBox = v
                            .findViewById(R.id.rememberMeCheckBox);
                    ImageView pic=v
                            .findViewById(R.id.picture1);

                    if (isChecked) {
                        mCheckBox.setBackgroundResource(0);
                        pic.setBackgroundColor(getResources().getColor(android.R.color.transparent));
                    }
                    if (isChecked==false) {
                        mCheckBox.setBackgroundResource(R.drawable.iv_check_selected);
                        pic.setBackgroundColor(Color.parseColor("#55000000"));
                    }

                    booleanArray.put(position, !isChecked);

                    if (getCheckedCountForTextView() > 0) {
                        lockImagebutton.setBackgroundResource(R.drawable.drawable_button);
                    } else {
                        lockImagebutton
                                .setBackgroundResource(R.drawable.drawable_button);
                    }
                }
            });

            return convertView;
        }

    }

}
