/*
 * Reuses the gallery album list to pick exactly ten photos for a DIY theme. Tapping an album opens
 * the photo selector with request code 9999 and passes the current selection, theme index and
 * secondary-password flag. The selector's result replaces the selection, and onResume then
 * refreshes the count on the confirm button. The confirm button forwards the photos, theme index
 * and flag to the passcode confirmation screen. The screen stays registered for the finish
 * broadcast until onDestroy, and backing out with photos chosen asks for confirmation first.
 */
package pin.pattern.protector.locker.applock.p007ui.diysetup.selectphotos;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.custom.MyCustomButton;
import pin.pattern.protector.locker.applock.p007ui.diysetup.confirmpass.MyDiySetupConfirmPassActivity;
import pin.pattern.protector.locker.applock.p007ui.diysetup.selectphotos.select.MyDiySelectPhotosActivity;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.LockGalleryMediaActivity;

import pinandpattern.protector.locker.applock.R;

public class AppGalleryPhotoDiyActivity extends LockGalleryMediaActivity {

    /**
     * Replaced as a whole by the selector's result rather than appended to.
     */
    public ArrayList<AppMediaObj> selectedPhotos = new ArrayList<>();

    public MyCustomButton mBtnConfirm;
    public int mDiyIndexTheme;

    public AppGalleryPhotoDiyActivity() {
        super();
    }

    /**
     * On return from the selector this runs after onActivityResult, so the count reflects the new
     * selection.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The label is the confirm text followed by the count over 10; for example, three photos
        // add " (3/10)" and leave the button disabled, and only exactly ten enables it.
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getResources().getString(R.string.confirm_photos))
                .append(" (")
                .append(selectedPhotos.size())
                .append("/")
                .append(10)
                .append(")");
        mBtnConfirm.setText(stringBuilder.toString());
        mBtnConfirm.setEnabled(selectedPhotos.size() == 10);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBtnConfirm.setVisibility(View.VISIBLE);
        mDiyIndexTheme = getIntent().getIntExtra("INDEX_THEME", 0);
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //Go to MyDiySetupConfirmPassActivity
                gotoPasswordConfirm();
            }
        });

        // Turns off the opening transition animation for this screen.
        overridePendingTransition(0, 0);
        registerReceiver(broadcastReceiver, new IntentFilter("INTENT_FILTER_FINISH_ACTIVITY"));
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 9999 is the request code that onAlbumClick uses for the photo selector.
        if (requestCode == 9999){
            if (data != null && data.getExtras() != null){
                // A result without extras leaves the previous selection in place.
                selectedPhotos = (ArrayList<AppMediaObj>) data.getExtras().getSerializable("EXTRA_SELECTED_PHOTOS");
            }
        }
    }

    public void gotoPasswordConfirm(){
        Intent intent = new Intent(this, MyDiySetupConfirmPassActivity.class);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
        intent.putExtra("INDEX_THEME", mDiyIndexTheme);
        // Only the flag's presence is forwarded; the presenter on the next screen checks it with
        // hasExtra.
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        startActivity(intent);
    }

    @Override
    public void onAlbumClick(AppMediaAlbum album) {
        Intent intent = new Intent(this, MyDiySelectPhotosActivity.class);
        intent.putExtra("photo_album", album);
        intent.putExtra("EXTRA_SELECTED_PHOTOS", selectedPhotos);
        intent.putExtra("INDEX_THEME", mDiyIndexTheme);
        if (getIntent().hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            intent.putExtra("EXTRA_SETUP_SECONDARY_PASSWORD", true);
        }
        startActivityForResult(intent, 9999);
    }

    @Override
    public void onBackPressed() {
        // With no photos chosen, the back press goes straight through; otherwise a dialog asks
        // before the selection is lost.
        if (!selectedPhotos.isEmpty()) {
            Utils.showConfirmDialog(this, R.string.confirm_exit_setup_diy, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }, null);
        } else {
            getOnBackPressedDispatcher().onBackPressed();
        }
    }
}
