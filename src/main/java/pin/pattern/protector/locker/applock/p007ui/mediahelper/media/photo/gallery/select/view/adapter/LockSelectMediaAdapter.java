/*
 * Shows album media as selectable tiles in a RecyclerView and keeps each item's selected flag in
 * step with taps and with the select-all and clear-all actions. When a listener is set, each
 * change is reported to an ItfSelectPhotoListener with the item, whose flag already holds its new
 * state. mTotalItemSelected counts selections so that selectAll can work as a toggle.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.File;
import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class LockSelectMediaAdapter extends RecyclerView.Adapter {

    public ArrayList<AppMediaObj> mPhotoList;
    public ItfSelectPhotoListener mListener;
    public Context mContext;
    /**
     * Changed by taps, selectAll and unSelectAll; selectAll compares it with the list size to
     * decide whether to select everything or clear everything.
     */
    public int mTotalItemSelected = 0;

    public LockSelectMediaAdapter(Context context, ArrayList<AppMediaObj> photoList) {
        mContext = context;
        mPhotoList = photoList;
    }

    @Override
    public int getItemCount() {
        return mPhotoList != null ? mPhotoList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ViewHolder) holder).bindData(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(AlbumDebugLog.inflate(parent, R.layout.item_photo_select, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgPhoto;
        public ImageView imgCover;
        public ImageView ivVideo;
        public TextView tvName;
        public AppMediaObj mCurrPhoto;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The cover overlay marks selected items and the icon marks videos. Both are set on every
         * bind because holders are reused for other positions.
         */
        void bindData(int position) {
            mCurrPhoto = mPhotoList.get(position);
            MyViewUtilsLock.loadPhoto(mContext, mCurrPhoto.getUri(), imgPhoto);
            tvName.setText(mCurrPhoto.getName());
            imgCover.setVisibility(mCurrPhoto.isSelected() ? View.VISIBLE : View.GONE);
            ivVideo.setVisibility(mCurrPhoto.isVideo() ? View.VISIBLE : View.GONE);
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cv_container:
                    // A zero-length file cannot be chosen, and java.io.File also reports zero
                    // length for a missing path. A toast is shown and the selection is left
                    // unchanged.
                    File file = new File(mCurrPhoto.getUri());
                    if (file.length() == 0) {
                        LockTimeOutUtils.showToast(mContext, mContext.getString(R.string.msg_alert_select_bad_file));
                        return;
                    }
                    mCurrPhoto.setSelected(!mCurrPhoto.isSelected());

                    if (mCurrPhoto.isSelected()) {
                        mTotalItemSelected += 1;
                    } else {
                        mTotalItemSelected -= 1;
                    }
                    // The cover is redrawn and the listener told only when a listener is set; the
                    // flag and the count change either way.
                    if (mListener != null) {
                        imgCover.setVisibility(mCurrPhoto.isSelected() ? View.VISIBLE : View.GONE);
                        mListener.onPhotoClick(mCurrPhoto);
                    }
                    break;
            }
        }
    }

    public synchronized void selectAll() {
        // Works as a toggle. With 3 items and 1 selected, 1 < 3, so the other 2 are selected, each
        // is reported to the listener, and the count becomes 3. A second call sees 3 < 3 as false
        // and clears all.
        if (mTotalItemSelected < mPhotoList.size()) {
            for (AppMediaObj obj : mPhotoList) {
                if (!obj.isSelected()) {
                    obj.setSelected(true);
                    if (mListener != null) {
                        mListener.onPhotoClick(obj);
                    }
                }
            }
            mTotalItemSelected = mPhotoList.size();
            notifyDataSetChanged();
        } else {
            unSelectAll();
        }
    }

    /**
     * Only items that were selected are reported, so the listener gets one call per item that
     * actually changed; notifyDataSetChanged then rebinds every tile to hide its cover.
     */
    public void unSelectAll() {
        for (AppMediaObj obj : mPhotoList) {
            if (obj.isSelected()) {
                obj.setSelected(false);
                if (mListener != null) {
                    mListener.onPhotoClick(obj);
                }
            }
        }
        mTotalItemSelected = 0;
        notifyDataSetChanged();
    }

    public class SelectMediaAdapter$ViewHolder_ViewBinding implements Unbinder {
        public ViewHolder target;
        public View containerView;

        @Override
        public void unbind() {
            // Clears the holder's view fields and the container's click listener; a second call
            // throws because target is already null.
            ViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;

            target.imgPhoto = null;
            target.imgCover = null;
            target.tvName = null;
            target.ivVideo = null;

            containerView.setOnClickListener(null);
            containerView = null;
        }
    }

    /**
     * Interface
     **/
    public interface ItfSelectPhotoListener {
        /**
         * Called with the item after its selected flag has changed.
         */
        void onPhotoClick(AppMediaObj mediaObject);
    }
}
