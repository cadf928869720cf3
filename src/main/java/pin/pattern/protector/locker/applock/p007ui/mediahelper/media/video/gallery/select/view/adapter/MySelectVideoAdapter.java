/*
 * Shows an album's videos in a RecyclerView grid, one card per item with a thumbnail, a name and a
 * cover marking selection. Each bind stores the item in its holder, resets the image to a
 * placeholder and starts a thumbnail load on the shared thread pool. A tap on the card flips the
 * item's selected flag and, if a listener is set, updates the cover and reports the item. The list
 * is held by reference, so the grid reflects later changes to it once the adapter is notified.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select.view.adapter;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.File;
import java.util.ArrayList;

import pin.pattern.protector.locker.applock.p007ui.media.base.MyLoadThumbnailVideoTask;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class MySelectVideoAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public ArrayList<AppMediaObj> mVideoList;

    public MySelectVideoAdapter(Context context, ArrayList<AppMediaObj> list) {
        mContext = context;
        this.mVideoList = list;
    }

    public ItfSelectVideoListener mListener;

    @Override
    public int getItemCount() {
        // A null list gives an empty grid instead of a crash.
        if (mVideoList != null) {
            return mVideoList.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        AppMediaObj album = mVideoList.get(position);
        holder.binData(album, position);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = AlbumDebugLog.inflate(viewGroup, R.layout.item_video_select, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setLayoutManager(GridLayoutManager mGridLayoutManager) {
    }

    public class SelectVideoAdapter$ViewHolder_ViewBinding implements Unbinder {
        public ViewHolder target;
        public View clickView;

        @Override
        public void unbind() {
            ViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;
            target.imgVideoLeft = null;
            target.imgCoverLeft = null;
            target.tvNameVideoLeft = null;
            clickView.setOnClickListener(null);
            clickView = null;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imgCoverLeft;
        public ImageView imgVideoLeft;
        public TextView tvNameVideoLeft;

        /**
         * This is the item currently bound; onClick reads and flips it, and it changes each time a
         * recycled holder is bound again.
         */
        public AppMediaObj mCurVideo;

        public ViewHolder(View itemView) {
            super(itemView);
            // ButterKnife fills the view fields and the card click through the matching generated
            // binding, so they are set before binData runs.
            ButterKnife.bind(this, itemView);
        }

        public void binData(AppMediaObj album, final int position) {
            try {
                mCurVideo = album;
                // The placeholder is set first so a recycled holder does not keep showing the
                // previous item's thumbnail while the new one loads.
                imgVideoLeft.setImageDrawable(mContext.getResources().getDrawable(R.drawable.bg_image));
                imgVideoLeft.setTag(position);
                MyLoadThumbnailVideoTask videoTask = new MyLoadThumbnailVideoTask
                        (imgVideoLeft);
                // THREAD_POOL_EXECUTOR lets several thumbnails load in parallel instead of one at
                // a time on AsyncTask's default serial executor.
                videoTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, mCurVideo.getUri());
                tvNameVideoLeft.setText(mCurVideo.getName());
                imgCoverLeft.setVisibility(mCurVideo.isSelected() ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cv_container:
                    // empty files cannot be selected
                    File f = new File(mCurVideo.getUri());
                    // File.length returns 0 both for empty and for missing files, so both are
                    // rejected with a toast and the flag stays unchanged.
                    if (f.length() == 0) {
                        LockTimeOutUtils.showToast(mContext, mContext.getString(R.string.msg_alert_select_bad_file));
                        return;
                    }
                    // The flag is toggled before the listener call so the receiver reads the new
                    // state from isSelected.
                    mCurVideo.setSelected(!mCurVideo.isSelected());
                    if (mListener != null) {
                        imgCoverLeft.setVisibility(mCurVideo.isSelected() ? View.VISIBLE : View.GONE);
                        mListener.onVideoClick(mCurVideo);
                    }
                    break;
            }
        }
    }

    /**
     * Receives the tapped item after its selected flag has been flipped.
     */
    public interface ItfSelectVideoListener {
        void onVideoClick(AppMediaObj hasSelectedVideo);
    }
}
