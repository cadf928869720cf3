/*
 * Shows video albums in a RecyclerView, one row per album with a cover thumbnail and the album
 * name. The adapter holds the caller's list by reference, so the owner changes that list in place
 * and then calls notifyDataSetChanged. Each bind stops any thumbnail load still running on the
 * recycled holder and starts a new one for the album's cover URI. Row clicks go to mListener, if
 * one is set.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.video.gallery.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.media.base.MyLoadThumbnailVideoTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaAlbum;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class AppGalleryVideoAdapter extends RecyclerView.Adapter {
    /**
     * This is the caller's list, not a copy; a null list is counted as empty.
     */
    public ArrayList<AppMediaAlbum> mAlbums;
    /**
     * This is optional; clicks are ignored while it is null.
     */
    public ItfGalleryVideoListener mListener;

    public AppGalleryVideoAdapter(Context context, ArrayList<AppMediaAlbum> videoAlbums) {
        this.mAlbums = videoAlbums;
    }

    @Override
    public int getItemCount() {
        ArrayList<AppMediaAlbum> arrayList = this.mAlbums;
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mCurrVideo = this.mAlbums.get(position);
        // A recycled holder may still be loading the previous album's cover. Cancelling it means
        // AsyncTask does not run onPostExecute, so the old image is not written into this row.
        if (holder.mThumbTask != null) {
            holder.mThumbTask.cancel(false);
        }
        holder.mThumbTask = new MyLoadThumbnailVideoTask(holder.imgThumb);
        // THREAD_POOL_EXECUTOR lets covers load in parallel instead of one after another on
        // AsyncTask's default serial executor.
        holder.mThumbTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{holder.mCurrVideo.coverUri});
        holder.tvAlbums.setText(holder.mCurrVideo.name);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(AlbumDebugLog.inflateView(viewGroup, R.layout.item_gallery_video, viewGroup, false));
    }

    public interface ItfGalleryVideoListener {
        void onAlbumClick(AppMediaAlbum appMediaAlbum);
    }

    public class GalleryVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
        public ViewHolder target;
        public View clickView;

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.imgThumb = null;
            target.tvAlbums = null;
            this.clickView.setOnClickListener(null);
            this.clickView = null;
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgThumb;
        public AppMediaAlbum mCurrVideo;
        public TextView tvAlbums;
        public MyLoadThumbnailVideoTask mThumbTask;

        public ViewHolder(View view) {
            super(view);
            // This sets imgThumb and tvAlbums and wires the container click to onClick below.
            ButterKnife.bind(this, view);
        }

        /**
         * The id check ignores any view other than the row container; the click reports the album
         * most recently bound to this holder.
         */
        public void onClick(View v) {
            if (v.getId() != R.id.cv_container) {
                return;
            }
            if (AppGalleryVideoAdapter.this.mListener != null) {
                AppGalleryVideoAdapter.this.mListener.onAlbumClick(this.mCurrVideo);
            }
        }
    }

}
