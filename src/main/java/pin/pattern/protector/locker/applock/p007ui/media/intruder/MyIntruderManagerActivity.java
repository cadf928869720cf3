/*
 * Screen that lists intruder photos from one album in a grid adapter and lets the user select
 * some, then save them to the gallery or delete them. Once storage permission is granted,
 * updateData loads the album on an IO thread. onAlbumLoaded then runs on the main thread, stores
 * the album in static fields and hands the list to the adapter. The adapter's set of selected
 * positions indexes into the static mListPhotos, so the two must be replaced together. A back
 * press shows an interstitial ad if one is loaded, then a confirm dialog before leaving.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder;

import android.Manifest;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.linchaolong.android.floatingpermissioncompat.Utils;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Vector;

import pin.pattern.protector.locker.applock.helper.Constants;
import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.main.AppMainActivity;
import pin.pattern.protector.locker.applock.p007ui.media.base.AppDeleteMediaFilesTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.media.intruder.detail.AppViewIntruderImageActivity;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.LockUtils;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class MyIntruderManagerActivity extends BaseActivityApp implements IntruderAdapterApp.OnItemClickListener {

    /**
     * Static, so the ad loaded by the latest onCreate is shared by every instance; onBackPressed
     * relies on onCreate having set it.
     */
    public static InterstitialAd mInterestialad;
    public AdView adView;
    public FrameLayout adContainerView;
    /**
     * Static list shared by all instances; the adapter's selected positions index into it, and
     * onClickViewImage and getSelectedPhotos read it directly.
     */
    public static Vector<AppMediaObj> mListPhotos = new Vector<>();
    /**
     * Holds the fields of the last loaded album, which is passed to the detail screen as the
     * photo_album extra.
     */
    public static AppMediaAlbum mAlbum;

    public RecyclerView recyclerView;
    public LinearLayout llBottomNavContainer;
    public Toolbar toolBar;

    public IntruderAdapterApp mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intruder_manager);
        ButterKnife.bind(this);
        Constants.setSystemBarLight(this);
        Constants.setSystemBarColor(this, R.color.white);
        mInterestialad = new InterstitialAd(MyIntruderManagerActivity.this);
        mInterestialad.setAdUnitId(getResources().getString(R.string.adinterstitial));
        mInterestialad.loadAd(new AdRequest.Builder().build());

        adContainerView = findViewById(R.id.view_ad);
        adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.adbanner));
        adContainerView.addView(adView);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        // Banner width in dp, taken from the screen width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        // For example, 1080 px at density 2.75 gives 392.7, which is truncated to a width of 392.
        int adWidth = (int) (outMetrics.widthPixels / outMetrics.density);
        adView.setAdSize(AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), adWidth));
        adView.loadAd(adRequest);

        // The adapter must exist before any album arrives, because onAlbumLoaded writes the list
        // into mAdapter.
        mAdapter = new IntruderAdapterApp();
        recyclerView.setAdapter(mAdapter);
        toolBar.setTitle(R.string.intruder_manager);
        toolBar.setNavigationIcon(R.drawable.ic_arrow_back);
        toolBar.getNavigationIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);

        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        // The storage write permission is requested on every creation of the screen. The result
        // goes to onStoragePermissionResult, and stream errors go to IntruderErrorLogConsumer.
        new RxPermissions(this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                            AlbumDebugLog.concat("accept", granted);
                            onStoragePermissionResult(this, granted);
                        },
                        IntruderErrorLogConsumer.INSTANCE);
        // Routes selection changes and item taps from the adapter back to onSelectedImageChanged
        // and onClickViewImage.
        mAdapter.mListener = MyIntruderManagerActivity.this;
    }

    /**
     * Static so that callers holding only the activity can use it. Granting starts the album load,
     * while refusing shows a toast and closes the screen. A null Boolean would throw
     * NullPointerException when it is unboxed here.
     */
    public static void onStoragePermissionResult(MyIntruderManagerActivity activity, Boolean granted) {
        if (granted) {
            activity.updateData();
        }
        else
        {
            LockTimeOutUtils.showToastFromResource(activity, R.string.msg_alert_not_grant_storage_permissions);
            activity.finish();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        loadBannerAds();
    }

    @Override
    public void onSelectedImageChanged() {
        // Shows the save, delete and cancel bar only while at least one position is selected.
        llBottomNavContainer.setVisibility(mAdapter.mSelectedPos.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads on any result, whatever the request and result codes are, so the list is
        // refreshed after returning from the detail screen opened in onClickViewImage.
        updateData();
    }

    public void loadBannerAds() {
    }

    /**
     * IntruderAlbumLoader runs on an IO thread, and its result is delivered on the main thread,
     * where onAlbumLoaded touches the adapter. A failure goes to IntruderErrorLogConsumer and
     * leaves the current list in place.
     */
    public void updateData() {
        Consumer<AppMediaAlbum> c = album -> {
            AlbumDebugLog.concat("lambda$updateData$3 updateData", album);
            MyIntruderManagerActivity.onAlbumLoaded(this, ((AppMediaAlbum) album));
        };
        Single.create(IntruderAlbumLoader.INSTANCE)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(c, IntruderErrorLogConsumer.INSTANCE);
    }

    /**
     * Replaces mAlbum with a new object that takes the loaded album's media list, cover, id and
     * name. It also replaces mListPhotos with a fresh vector of the same media, then gives that
     * vector to the adapter.
     */
    public static void onAlbumLoaded(MyIntruderManagerActivity activity, AppMediaAlbum album) {
        String s1 = "lambda$updateData$3 mAlbum " + album.getMediaList().size();
        mAlbum = new AppMediaAlbum();
        mAlbum.mediaList = album.getMediaList();
        mAlbum.coverUri = album.coverUri;
        mAlbum.albumId = album.albumId;
        mAlbum.name = album.name;

        String s2 = "lambda$updateData$3 mAlbum " + mAlbum.name;
        mListPhotos = new Vector<>();
        mListPhotos.addAll(album.getMediaList());

        String s3 = "lambda$updateData$3 mListPhotos " + mListPhotos.size();

        Vector v = mListPhotos;

        // Clearing the selection before the list is swapped keeps old positions from being read
        // against the new, possibly shorter, list.
        activity.mAdapter.clearSelectedPos();
        String s4 = "adapter updateData " + v.size();
        // From here on, the adapter and the static field refer to the same vector.
        activity.mAdapter.mListPhotos = v;
        activity.mAdapter.notifyDataSetChanged();
        String s5 = "lambda$updateData$3 updateData " + mListPhotos.size();
    }

    /**
     * The selection is copied into a new vector before the save starts, so clearing it in the
     * callback does not change what is saved. The callback clears the selection, hides the
     * progress dialog and shows a success toast.
     */
    public void savePhotosToGallery() {
        LockUtils.showProgress(MyIntruderManagerActivity.this, getString(R.string.saving));
        Utils.savePhotosToGallery(getSelectedPhotos(), result -> {
            mAdapter.clearSelectedPos();
            LockUtils.dismissProgress();
            LockToastUtils.show(R.string.msg_success);
        });
    }

    /**
     * Deletes the selected photos with AppDeleteMediaFilesTask. On success,
     * IntruderDeleteFilesListener passes true to the consumer, which reloads the album, and that
     * reload clears the selection in onAlbumLoaded.
     */
    public void deletePhotos() {
        Vector<AppMediaObj> files = getSelectedPhotos();
        Consumer c = result -> {
            Boolean b = (Boolean) result;
            updateData();
        };
        // The task takes an ArrayList, so the selected vector is copied into one.
        new AppDeleteMediaFilesTask(this, new IntruderDeleteFilesListener(c)).execute(new ArrayList(files));
    }

    /**
     * Maps each selected adapter position to its item in mListPhotos; for example, the selection
     * {0, 3} gives items 0 and 3. The result follows the HashSet's iteration order, not the order
     * of selection. A position past the end of the list throws ArrayIndexOutOfBoundsException.
     */
    public final Vector<AppMediaObj> getSelectedPhotos() {
        Vector<AppMediaObj> allPhotos = mListPhotos;
        HashSet<Integer> selectedPos = mAdapter.mSelectedPos;
        Vector<AppMediaObj> res = new Vector<>();
        for (Integer i : selectedPos) {
            res.add(allPhotos.get(i));
        }
        return res;
    }

    @Override
    public void onClickViewImage(int position) {
        AppMediaObj current = mListPhotos.get(position);
        Intent intent = new Intent(this, AppViewIntruderImageActivity.class);
        // The detail screen receives the tapped position and the whole album. Request code 0 makes
        // onActivityResult reload the list on return.
        intent.putExtra("indexFocus", position);
        intent.putExtra("photo_album", mAlbum);
        startActivityForResult(intent, 0);
    }

    /**
     * Called by the view binding for the three bottom bar buttons. Save and delete ask for
     * confirmation first, while cancel clears the selection at once.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_save_to_gallery:
                Utils.showConfirmDialog(MyIntruderManagerActivity.this, R.string.confirm_save_intruder_images_to_gallery, (dialog, which) -> savePhotosToGallery());
                break;
            case R.id.tv_delete:
                Utils.showConfirmDialog(MyIntruderManagerActivity.this, R.string.confirm_delete_intruder_image, (dialog, which) -> {
                    deletePhotos();
                });
                break;
            case R.id.tv_cancel:
                mAdapter.clearSelectedPos();
                break;
            default:
                break;
        }
    }

    /**
     * With nothing selected, the user is asked whether to exit; with a selection, a discard prompt
     * is shown instead. Only the path that runs after the ad closes opens AppMainActivity before
     * finishing, while the no-ad path only finishes.
     */
    @Override
    public void onBackPressed() {
        // The listener is replaced on every back press, so only the latest one reacts when the ad
        // closes.
        mInterestialad.setAdListener(new AdListener(){
            @Override
            public void onAdClosed() {
                if (getSelectedPhotos().isEmpty()) {
                    new AlertDialog.Builder(MyIntruderManagerActivity.this)
                            .setMessage("Do You Want To Exit???")
                            .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                                dialog.cancel();
                                startActivity(new Intent(MyIntruderManagerActivity.this,AppMainActivity.class));
                                finish();
                            })
                            .setNegativeButton(R.string.action_no, (dialog, which) -> dialog.cancel())
                            .setCancelable(false)
                            .show();
                    return;
                }
                // Dismissing the previous discard dialog first keeps repeated back presses from
                // stacking prompts.
                if (otherAppKilledDialog != null && otherAppKilledDialog.isShowing()) {
                    otherAppKilledDialog.dismiss();
                    otherAppKilledDialog = null;
                }
                otherAppKilledDialog = new AlertDialog.Builder(MyIntruderManagerActivity.this)
                        .setMessage(getString(R.string.msg_discard_selected))
                        .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                            dialog.cancel();
                            startActivity(new Intent(MyIntruderManagerActivity.this,AppMainActivity.class));
                            finish();
                        })
                        .setNegativeButton(R.string.action_no, (dialog, which) -> dialog.cancel())
                        .setCancelable(false)
                        .show();
            }
        });

        // When no ad is loaded, the prompts are shown immediately instead of waiting for an ad to
        // close.
        if (mInterestialad.isLoaded()) {
            mInterestialad.show();
        } else {
            if (getSelectedPhotos().isEmpty()) {
                new AlertDialog.Builder(MyIntruderManagerActivity.this)
                        .setMessage("Do You Want To Exit???")
                        .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                            dialog.cancel();
                            finish();
                        })
                        .setNegativeButton(R.string.action_no, (dialog, which) -> dialog.cancel())
                        .setCancelable(false)
                        .show();
                return;
            }
            if (otherAppKilledDialog != null && otherAppKilledDialog.isShowing()) {
                otherAppKilledDialog.dismiss();
                otherAppKilledDialog = null;
            }
            otherAppKilledDialog = new AlertDialog.Builder(MyIntruderManagerActivity.this)
                    .setMessage(getString(R.string.msg_discard_selected))
                    .setPositiveButton(R.string.action_ok, (dialog, which) -> {
                        dialog.cancel();
                        finish();
                    })
                    .setNegativeButton(R.string.action_no, (dialog, which) -> dialog.cancel())
                    .setCancelable(false)
                    .show();
        }
    }
}
