/*
 * Feeds a list of AppMediaObj photos to a RecyclerView, one row per item. Each row shows the photo
 * and its name, and selected items also show a cover overlay and a delete icon. Rows are bound
 * through the generated binding class. Taps on a row or on its delete icon go to an optional
 * ItfSelectPhotoListener, together with the item the row currently shows.
 */
package pin.pattern.protector.locker.applock.p007ui.diysetup.selectphotos.select.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class LetsDiySelectPhotosAdapter extends RecyclerView.Adapter {
    public Context mContext;
    /**
     * This is the caller's own list, assigned without copying, so changes made to it elsewhere
     * appear only after the adapter is notified.
     */
    public ArrayList<AppMediaObj> mPhotoList;
    public ItfSelectPhotoListener mListener;

    public LetsDiySelectPhotosAdapter(Context context, ArrayList<AppMediaObj> albumPhotos) {
        mContext = context;
        mPhotoList = albumPhotos;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(AlbumDebugLog.inflate(parent, R.layout.item_diy_photo_select, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder vh = (ViewHolder) holder;
        // The item is stored on the holder because onClick reads it later to tell the listener
        // which item was tapped, so a recycled holder reports its latest item.
        vh.mCurPairPhotos = mPhotoList.get(position);
        MyViewUtilsLock.loadPhoto(mContext, vh.mCurPairPhotos.getUri(),
                vh.imgPhoto);
        vh.tvName.setText(vh.mCurPairPhotos.getName());
        // Selection drives both icons together, so the delete icon only shows on a selected row.
        vh.imgCover.setVisibility(vh.mCurPairPhotos.isSelected() ? View.VISIBLE : View.GONE);
        vh.imgDele.setVisibility(vh.mCurPairPhotos.isSelected() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty rather than failing.
        return mPhotoList != null ? mPhotoList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgCover;
        public ImageView imgDele;
        public ImageView imgPhoto;
        public TextView tvName;
        public AppMediaObj mCurPairPhotos;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * The binding calls this for both clickable views, and the view id picks which listener
         * method runs. With no listener set, the click is ignored.
         */
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cv_container:
                    if (mListener != null) {
                        mListener.onPhotoClick(mCurPairPhotos);
                    }
                    break;
                case R.id.img_delete_item_diy_photo_select:
                    if (mListener != null) {
                        mListener.onDeleteClick(mCurPairPhotos);
                    }
                    break;
            }
        }
    }

    public interface ItfSelectPhotoListener {
        void onPhotoClick(AppMediaObj pairPhotos);

        void onDeleteClick(AppMediaObj pairPhotos);
    }
}
