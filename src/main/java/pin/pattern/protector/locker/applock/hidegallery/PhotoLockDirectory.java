/*
 * Lists files in the hidden photos folder as a grid, with the empty-state layout when none are
 * there. The + button launches the system picker (request 13), and the result moves the chosen
 * photo into the folder and rebuilds the list through init. Permission results 126 and 135 resume
 * the picker or the listing.
 */
package pin.pattern.protector.locker.applock.hidegallery;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import pinandpattern.protector.locker.applock.R;

/**
 * The photo twin of VideoLockDirectory (same screen, ads and exit dialog) over the hidden photos
 * folder. + picks a gallery photo to hide, recording its first place in MediaDB; a tap opens the
 * photos in FullScreenImage, which unhides them.
 */
public class PhotoLockDirectory extends VideoLockDirectory {
    public static final String hideImage = Environment.getExternalStorageDirectory() + "/.PixnArt12/.Images/";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.toolBar.setTitle((CharSequence) "Photo Vault");
    }

    @Override
    public void init() {
        this.lay_nodata = findViewById(R.id.lay_nodata);
        this.gridView = findViewById(R.id.gridview);
        this.addButton = findViewById(R.id.addImageButton);
        findViewById(R.id.unlockImagebutton).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.tvnodata)).setText("Protect your private photos");
        ((TextView) findViewById(R.id.tvnodata1)).setText("Press + to add some photos");
        this.photosPaths = new ArrayList<>();
        // Without permission the list stays empty until onRequestPermissionsResult (code 135).
        File[] files = Grant_Permission() ? new File(hideImage).listFiles() : null;
        if (files != null) {
            for (File file : files) {
                this.photosPaths.add(file.getPath());
            }
        }
        this.lay_nodata.setVisibility(this.photosPaths.isEmpty() ? View.VISIBLE : View.GONE);
        this.gridView.setVisibility(this.photosPaths.isEmpty() ? View.GONE : View.VISIBLE);
        this.gridView.setAdapter(new ArrayAdapter<String>(this, R.layout.imagegrid, this.photosPaths) {
            @Override
            public View getView(final int position, View v, ViewGroup parent) {
                if (v == null) {
                    v = LayoutInflater.from(getContext()).inflate(R.layout.imagegrid, parent, false);
                }
                Glide.with(PhotoLockDirectory.this).load(new File(getItem(position))).into((ImageView) v.findViewById(R.id.picture));
                v.setOnClickListener(view -> startActivity(new Intent(PhotoLockDirectory.this, FullScreenImage.class)
                        .putExtra("MediaObjects", photosPaths).putExtra("Position", position)));
                return v;
            }
        });
        this.addButton.setOnClickListener(v -> {
            if (Grant_Permission1()) {
                pickPhoto();
            }
        });
    }

    public void pickPhoto() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 13);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults[0] == 0 is PERMISSION_GRANTED. A denial or an empty result does nothing.
        // After a grant, 126 reopens the picker and 135 rebuilds the list.
        if (requestCode != 126 && requestCode != 135) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        } else if (grantResults.length == 1 && grantResults[0] == 0) {
            if (requestCode == 126) {
                pickPhoto();
            } else {
                init();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 13 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            hidePhoto(data.getData());
            // init runs after hiding so the grid gains the new file and the empty state is
            // recomputed.
            init();
        }
    }

    /**
     * Moves the photo into the hidden folder under its own name (numbered when that name is taken),
     * records its first path in MediaDB (FullScreenImage reads it back to unhide) and takes it out
     * of the gallery. A failed move leaves everything as it was.
     */
    public void hidePhoto(Uri uri) {
        // Reads the file path from the DATA column. A URI that gives no row or a null path returns
        // at the next check without change.
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        String path = cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        if (cursor != null) {
            cursor.close();
        }
        if (path == null) {
            return;
        }
        File photo = new File(path);
        createdir(hideImage);
        File target = new File(hideImage + photo.getName());
        // If a.jpg is taken, 1_a.jpg is tried, then 2_a.jpg, until a free name is found.
        for (int i = 1; target.exists(); i++) {
            target = new File(hideImage + i + "_" + photo.getName());
        }
        if (photo.renameTo(target)) {
            MediaDB mediaDB = new MediaDB(this);
            mediaDB.open();
            // Stored under the new name, the key under which the file now sits in the folder.
            mediaDB.insertImage(target.getName(), path);
            mediaDB.close();
            // The gallery entry is removed only after a successful move, so the photo is never
            // lost from both places.
            getContentResolver().delete(uri, null, null);
        }
    }
}
