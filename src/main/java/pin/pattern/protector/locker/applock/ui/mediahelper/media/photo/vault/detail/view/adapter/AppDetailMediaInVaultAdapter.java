/*
 * A RecyclerView adapter that shows vault media items as rows with a thumbnail, a name and a video
 * badge, plus either a selection checkbox or a more-options button. ButterKnife.bind finds the
 * generated class named after the holder's binary name,
 * AppDetailMediaInVaultAdapter$ViewHolder_ViewBinding, and that class wires the row's views.
 * Selection state lives on each AppMediaObj: binding reads it, the binding class's tap handler
 * writes it, and refreshAllPhotoSelectStatus overwrites it for every item. Taps and menu choices
 * are reported to mListener.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.view.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class AppDetailMediaInVaultAdapter extends RecyclerView.Adapter {
    public Context mContext;
    /**
     * Held by reference, so items the caller adds or selects are seen by the adapter.
     */
    public ArrayList<AppMediaObj> mMediaObjs;
    /**
     * The value refreshAllPhotoSelectStatus applies to every item, true for select-all and false
     * for clear-all.
     */
    public boolean mIsAllSelectPhotos = false;
    /**
     * Read both when binding and on each tap, so rows already on screen keep their old mode until
     * they are rebound.
     */
    public boolean mIsEnableSelectPhotos = false;
    /**
     * May be null, in which case row taps and the Open menu item report nothing.
     */
    public ItfDetailPhotoInVaultListener mListener;

    public AppDetailMediaInVaultAdapter(Context context, ArrayList<AppMediaObj> medias) {
        this.mContext = context;
        this.mMediaObjs = medias;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        if (mMediaObjs != null) {
            return mMediaObjs.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder realHolder = (ViewHolder) holder;

        // The item is stored on the holder so the click handlers act on whatever the recycled row
        // currently shows.
        realHolder.mCurrPhoto = realHolder.getAdapter().mMediaObjs.get(position);
        realHolder.mCurrPhoto.isPhoto();
        MyViewUtilsLock.loadPhotoFitXyNoCache(realHolder.getAdapter().mContext, realHolder.mCurrPhoto.getUri(), realHolder.imvPhoto);
        realHolder.tvName.setText(realHolder.mCurrPhoto.getRealName());
        // Set in both modes so the hidden box already matches the item when selection mode turns
        // on.
        realHolder.ckbSelect.setChecked(realHolder.mCurrPhoto.isSelected());
        // Exactly one of the checkbox and the more button is visible in each mode.
        if (realHolder.getAdapter().mIsEnableSelectPhotos) {
            MyViewUtilsLock.setVisibility(View.VISIBLE, realHolder.ckbSelect);
            MyViewUtilsLock.setVisibility(View.GONE, realHolder.btnOpenMore);
        } else {
            MyViewUtilsLock.setVisibility(View.GONE, realHolder.ckbSelect);
            MyViewUtilsLock.setVisibility(View.VISIBLE, realHolder.btnOpenMore);
        }
        realHolder.ivVideo.setVisibility(realHolder.mCurrPhoto.isVideo() ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(AlbumDebugLog.inflate(parent, R.layout.item_photo_in_private_vault_2, parent, false));
    }

    public interface ItfDetailPhotoInVaultListener {
        void onMediaSelect(AppMediaObj currentImage);

        void onMediaSelectedAll(boolean isAllMediaObjSelected, ArrayList<AppMediaObj> mediaObjs);

        void onMediaClick(AppMediaObj currentImage);
    }

    public class DetailMediaInVaultAdapter$ViewHolder_ViewBinding implements Unbinder {
        public ViewHolder target;
        public View containerView;
        public View openMoreView;

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.imvPhoto = null;
            target.tvName = null;
            target.ckbSelect = null;
            target.ivVideo = null;
            target.btnOpenMore = null;
            openMoreView.setOnClickListener(null);
            openMoreView = null;
            containerView.setOnClickListener(null);
            containerView = null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imvPhoto;
        public TextView tvName;
        public AppCompatCheckBox ckbSelect;
        public ImageView ivVideo;
        public ImageButton btnOpenMore;
        public AppMediaObj mCurrPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The holder is an inner class, so this returns the enclosing adapter, giving the binding
         * class access to the list, the mode flags and the listener.
         */
        final AppDetailMediaInVaultAdapter getAdapter() {
            return AppDetailMediaInVaultAdapter.this;
        }

        public void openMore() {
            // The popup is anchored to the more button, so it appears beside the row that was
            // tapped.
            PopupMenu popupMenu = new PopupMenu(mContext, btnOpenMore);
            popupMenu.getMenuInflater().inflate(R.menu.option_open_media_menu, popupMenu.getMenu());
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        // Open reports the same onMediaClick that a browse-mode tap sends, while
                        // Open with passes the item to MyViewUtilsLock; returning true consumes
                        // the click for every menu item.
                        case R.id.open:
                            if (getAdapter().mListener != null) {
                                ViewHolder.this.getAdapter().mListener.onMediaClick(mCurrPhoto);
                            }
                            break;
                        case R.id.open_with:
                            MyViewUtilsLock.openWithMediaFile(ViewHolder.this.getAdapter().mContext, mCurrPhoto);
                            break;
                    }
                    return true;
                }
            });

            popupMenu.show();
        }
    }

    public void setLoadImageWithCache(boolean loadImageWithCache) {

    }

    /**
     * Applies mIsAllSelectPhotos to every item, redraws all rows and then tells the listener.
     * mMediaObjs and mListener must both be set before this is called. For example, with the flag
     * true and three items, all three become selected and the listener receives true and the
     * three-item list.
     */
    public final void refreshAllPhotoSelectStatus() {
        for (AppMediaObj mediaObj : mMediaObjs) {
            mediaObj.setSelected(mIsAllSelectPhotos);
        }
        this.notifyDataSetChanged();
        mListener.onMediaSelectedAll(mIsAllSelectPhotos, mMediaObjs);
    }


}
