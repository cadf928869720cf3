/*
 * Shows a list of hidden image file paths full screen in a swipeable pager and lets the user
 * restore the shown image to its original folder. onCreate reads the paths from the "MediaObjects"
 * extra and an optional "Position", and ImagePagerAdapter inflates one zoomable page per path. The
 * unlock button looks up the original location in MediaDB, moves or copies the file back,
 * registers it with MediaStore and deletes the MediaDB row. After a restore the shared path list
 * shrinks, the pager gets a new adapter over that list, and PhotoLockDirectory.isPefresh is set to
 * true.
 */
package pin.pattern.protector.locker.applock.hidegallery;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;
import it.sephiroth.android.library.imagezoom.ImageViewTouchBase;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class FullScreenImage extends BaseActivityApp {
    public int currentApiVersion;
    public ViewPager viewPager;
    public ImagePagerAdapter pagerAdapter;
    public ArrayList<String> objects;



    /**
     * Copies src to dst in 1 KB chunks; when both resolve to the same absolute path nothing is
     * copied, and every non-throwing path returns true, so failure shows only as IOException.
     */
    public boolean copyFile(File src, File dst) throws IOException {

        if (!src.getAbsolutePath().toString().equals(dst.getAbsolutePath().toString())) {
            FileInputStream inStream = new FileInputStream(src);
            try {
                FileOutputStream outStream = new FileOutputStream(dst);
                try {
                    byte[] buffer = new byte[1024];
                    int length;
                    while ((length = inStream.read(buffer)) > 0) {
                        outStream.write(buffer, 0, length);
                    }
                } finally {
                    // The nested finally blocks close the output before the input, and each close
                    // runs even if the copy loop throws.
                    outStream.close();
                }
            } finally {
                inStream.close();
            }
            return true;
        } else
            return true;
    }


    /**
     * Creates the directory and any missing parents; when a plain file already has that name
     * mkdirs fails and only a message is printed.
     */
    public void createdir(String fileName) {


        File obj_dir = new File(fileName);
        try {

            if (!obj_dir.exists() || !obj_dir.isDirectory()) {

                boolean success = obj_dir.mkdirs();

                if (success) {
                    System.out.println("Directory created");
                } else {
                    System.out.println("Directory is not created");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_screen_image);
        // Runs FullScreenImage_ViewBinding, which only checks that R.id.pager exists; the
        // viewPager field is set by findViewById below.
        ButterKnife.bind(this);
        currentApiVersion = Build.VERSION.SDK_INT;


        viewPager = findViewById(R.id.pager);
        // The launching intent must carry a "MediaObjects" extra holding an ArrayList of absolute
        // file paths, since the cast and getExtras() depend on it.
        objects = (ArrayList<String>) getIntent().getExtras().getSerializable("MediaObjects");


        try {
            pagerAdapter = new ImagePagerAdapter(this, objects);
            viewPager.setAdapter(pagerAdapter); // Setting the adapter
            if (getIntent().hasExtra("Position")) {
                // show the requested image first when launched
                int position = getIntent().getExtras().getInt("Position");
                viewPager.setCurrentItem(position);
            }

            // Keeps one page on each side of the current one alive, so neighbouring images are
            // already inflated when swiped to.
            viewPager.setOffscreenPageLimit(1);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Re-applied on every focus change, hiding status and navigation bars in sticky immersive
        // mode; 19 is KITKAT, where IMMERSIVE_STICKY became available.
        if (currentApiVersion >= 19)
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    /*
     * Pager Adapter for full screen image view in a separate ViewPager
     * component Here in this adapter pinch zoom is available which is used from
     * a Library
     */


    public class ImagePagerAdapter extends PagerAdapter {

        /**
         * data is the same list object the activity holds in objects, so removals made here change
         * that list too.
         */
        public Context mContext = null;
        public ArrayList<String> data = null;

        public ImagePagerAdapter(Context ctx, ArrayList<String> Images) {
            mContext = ctx;
            data = Images;
        }

        /**
         * Removes the page view that instantiateItem added and returned as the page key.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView((View) object);
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page keys are the views themselves, so identity comparison matches a view with its
            // page.
            return view == ((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {

            // Inflated with no parent and added to the container by hand at the end, as
            // PagerAdapter requires.
            View view = LayoutInflater.from(mContext).inflate(
                    R.layout.imageadapter, null);
            final ImageViewTouchBase imageView = view
                    .findViewById(R.id.fullScreenImageView);
            final ImageButton unlockButton = view
                    .findViewById(R.id.unlockImagebutton);
            final ImageView close = view
                    .findViewById(R.id.ivclose);
            imageView.setDisplayType(ImageViewTouchBase.DisplayType.FIT_TO_SCREEN);

            final String imageUrl = data.get(position);

            Glide.with(mContext).load("file://" + imageUrl)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.iv_photo_back).into(imageView);


            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view1) {
                    // Closing starts PhotoLockDirectory as a new activity and finishes this one.
                    startActivity(new Intent(FullScreenImage.this, PhotoLockDirectory.class));
                    finish();
                }
            });
            unlockButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {

                    // Shown and dismissed within the same click, because all file work below runs
                    // synchronously on the main thread.
                    final ProgressDialog progressDialog = new ProgressDialog(FullScreenImage.this);
                    progressDialog.setMessage("Unhiding photos... ");
                    progressDialog.show();

                    File image = new File(imageUrl);
                    MediaDB mediaDBUtils = new MediaDB(FullScreenImage.this);
                    mediaDBUtils.open();
                    // Reads the filepath column of the row whose filename column equals the hidden
                    // file's name; an empty string means no row was found.
                    String path = mediaDBUtils.originalPath(image.getName());
                    if (!TextUtils.isEmpty(path)) {
                        path = new File(path).getParent();
                    } else {
                        // Without a row the file is restored to the root of external storage.
                        path = Environment.getExternalStorageDirectory().getPath();
                    }
                    // The target folder may have been removed since hiding, so it is recreated
                    // first.
                    createdir(path);
                    // The restored file keeps the name it had while hidden; a name already taken
                    // there gets a number in front, as when hiding.
                    File outFile = new File(AlbumDebugLog.concatBuilder(path, "/").append(image.getName()).toString());
                    // e.g. with a.jpg and 1_a.jpg already present, the loop tries 1_a.jpg and then
                    // settles on 2_a.jpg.
                    for (int n = 1; outFile.exists(); n++) {
                        outFile = new File(AlbumDebugLog.concatBuilder(path, "/").append(n + "_" + image.getName()).toString());
                    }
                    // renameTo only succeeds within one filesystem; when it fails, the else branch
                    // copies the file and then deletes the hidden one.
                    if (image.renameTo(outFile)) {
                        ContentValues values = new ContentValues();
                        // Registers the restored file with MediaStore by path so it shows in media
                        // listings; DATE_TAKEN uses the file's modified time in milliseconds.
                        values.put(MediaStore.Images.Media.DATA, outFile.getPath());
                        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, outFile.lastModified());
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        getContentResolver().notifyChange(Uri.parse(AlbumDebugLog.newBuilder("file://").append(outFile.getPath()).toString()), null);
                        // The row is removed only once the file is in its new place.
                        mediaDBUtils.deletePath(image.getName());
                    } else {
                        try {
                            copyFile(image, outFile);
                        } catch (IOException e) {
                            e.printStackTrace();
                            // On copy failure the hidden file, its row and its page all stay, and
                            // only the dialog is closed.
                            if (progressDialog.isShowing()) {
                                progressDialog.dismiss();
                            }
                            return;
                        }
                        ContentValues values = new ContentValues();
                        values.put(MediaStore.Images.Media.DATA, outFile.getPath());
                        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, outFile.lastModified());
                        getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                        getContentResolver().notifyChange(Uri.parse(AlbumDebugLog.newBuilder("file://").append(outFile.getPath()).toString()), null);
                        mediaDBUtils.deletePath(image.getName());
                        // Deletes the hidden source only after the copy succeeded, completing the
                        // move.
                        image.delete();
                    }
                    // Shrinks the shared list; if it was the last image the activity finishes, but
                    // the lines below still run.
                    data.remove(position);
                    notifyDataSetChanged();
                    if (data.size() == 0) {
                        finish();
                    }
                    // A fresh adapter makes the pager rebuild every page, because getItemPosition
                    // keeps its default of POSITION_UNCHANGED and notifyDataSetChanged alone would
                    // keep the stale page views.
                    pagerAdapter = new ImagePagerAdapter(FullScreenImage.this,
                            data);
                    viewPager
                            .setAdapter(pagerAdapter); // Setting the adapter
                    // The same index now shows the image that followed the restored one; if the
                    // last image was removed, ViewPager clamps to the new end.
                    viewPager.setCurrentItem(position);
                    // Static flag that PhotoLockDirectory can read after returning to it.
                    PhotoLockDirectory.isPefresh = true;
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            });
            ((ViewPager) container).addView(view);
            // The returned view is also the key that isViewFromObject and destroyItem compare
            // against.
            return view;
        }
    }
}
