/*
 * Shows media albums as rows with a cover image and a name, with a selection mode in which tapping
 * a row toggles its checkbox instead of opening the album. The album list is held by reference, so
 * the owner changes it and then calls a notify method. Each bind stores the album and its position
 * in the holder. The holder's onClick uses them either to toggle the selection or to pass the
 * album to the listener. Selections are kept as position strings and turned back into albums by
 * getItemSelected.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.gallery.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.List;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.LockGalleryMediaActivity;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

public class LockGalleryMediaAdapter extends RecyclerView.Adapter {
    /**
     * Cleared on every bind and set from outside by the owning activity.
     */
    public boolean mIsRefreshAllPhotos;
    /**
     * Selected rows as decimal position strings, so row 3 is stored as "3"; the entries point to
     * rows, not to albums.
     */
    public List<String> mItemSelected = new ArrayList<>();
    public boolean mIsSelectionMode;
    public ItfGalleryPhotoListener mListener;
    public Context mContext;
    public ArrayList<AppMediaAlbum> mMediaAlbums;

    public LockGalleryMediaAdapter(Context context, ArrayList<AppMediaAlbum> mAlbums) {
        mContext = context;
        // The caller's list is kept, not copied, so later changes to it show up after a notify
        // call.
        mMediaAlbums = mAlbums;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_photo, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        AppMediaAlbum pairAlbums = mMediaAlbums.get(position);

        viewHolder.mCurPairAlbums = pairAlbums;
        viewHolder.mPosition = position;

        MyViewUtilsLock.loadPhotoFitXyNoCache(mContext, viewHolder.mCurPairAlbums.coverUri, viewHolder.img);
        viewHolder.tvAlbum.setText(viewHolder.mCurPairAlbums.name);
        mIsRefreshAllPhotos = false;

        // Both badges are hidden first because holders are recycled; without this, a row could
        // keep the badge of an album bound to it earlier.
        viewHolder.ivSelected.setVisibility(View.GONE);
        viewHolder.ivVideoPlay.setVisibility(View.GONE);

        // An album gets the play badge when its first media item is a video; the emptiness check
        // comes first, so get(0) is reached only for a list the check reports as non-empty.
        if (!LockTimeOutUtils.isListEmpty(pairAlbums.getMediaList()) && ((AppMediaObj) pairAlbums.getMediaList().get(0)).isVideo()) {
            viewHolder.ivVideoPlay.setVisibility(View.VISIBLE);
        }

        if (mIsSelectionMode) {
            viewHolder.ivSelected.setVisibility(View.VISIBLE);
            // The checkbox state comes from the position string: position 5 is checked when "5" is
            // in mItemSelected.
            viewHolder.ivSelected.setImageResource(mItemSelected.contains(String.valueOf(position)) ? R.drawable.ic_check_box_black_24dp : R.drawable.ic_check_box_outline_blank_black_24dp);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return mMediaAlbums != null ? mMediaAlbums.size() : 0;
    }

    public List<AppMediaAlbum> getItemSelected() {
        if (LockTimeOutUtils.isListEmpty(mItemSelected)) {
            return new ArrayList<>();
        }
        ArrayList<AppMediaAlbum> items = new ArrayList<>();
        for (String item : mItemSelected) {
            int position = Integer.parseInt(item);
            // Positions at or past the current size are skipped, so a stored "4" is dropped when
            // only four albums remain.
            if (position < mMediaAlbums.size()) {
                items.add(mMediaAlbums.get(position));
            }
        }

        return items;
    }

    public void setSelectionMode(boolean mode) {
        mIsSelectionMode = mode;
        // Leaving selection mode drops every selection, and the full rebind shows or hides all the
        // checkboxes.
        if (!mIsSelectionMode) {
            mItemSelected.clear();
        }
        notifyDataSetChanged();
    }

    public boolean isSelectionMode() {
        return mIsSelectionMode;
    }

    public class GalleryMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
        public ViewHolder target;
        public View containerView;

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.img = null;
            target.tvAlbum = null;
            target.ivSelected = null;
            target.ivVideoPlay = null;
            containerView.setOnClickListener(null);
            containerView = null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView img;
        public AppCompatImageView ivSelected;
        public ImageView ivVideoPlay;
        public TextView tvAlbum;
        public AppMediaAlbum mCurPairAlbums;
        /**
         * The position as of the last bind; onClick uses it as the selection key and for
         * notifyItemChanged.
         */
        public int mPosition;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onClick(View view) {
            switch (view.getId()) {

                case R.id.cv_container:
                    if (mIsSelectionMode) {
                        String positionItem = String.valueOf(mPosition);
                        // Toggles membership, so a second tap on the same row removes its key.
                        if (mItemSelected.contains(positionItem)) {
                            mItemSelected.remove(positionItem);
                        } else {
                            mItemSelected.add(positionItem);
                        }
                        // Rebinds only this row to swap the checkbox icon, then lets the gallery
                        // activity refresh its menu when that activity is the context.
                        notifyItemChanged(mPosition);
                        if (mContext instanceof LockGalleryMediaActivity) {
                            ((LockGalleryMediaActivity) mContext).refreshMenuStatus();
                        }
                    } else if (mListener != null) {
                        // Outside selection mode the click opens the album through the listener,
                        // and does nothing when no listener is set, for example after the owner
                        // clears it on destroy.
                        mListener.onAlbumClick(mCurPairAlbums);
                    }
                    break;
            }
        }
    }

    public interface ItfGalleryPhotoListener {
        void onAlbumClick(AppMediaAlbum item);
    }
}
