/*
 * Shows the vault's video items in a RecyclerView, with each row's thumbnail, name, selection
 * checkbox and more-options button bound through the ViewHolder's binding. The adapter holds the
 * list and two mode flags. onBindViewHolder reads mIsEnableSelectVideos to show either the
 * checkbox or the more button, and refreshAllVideoSelectStatus copies mIsAllSelectVideos onto
 * every item. Row taps, popup choices and select-all changes are all reported through one static
 * listener. The context used for image loading and popups is also static, so both are shared by
 * every instance and replaced whenever an adapter is built or a listener is set.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.vault.detail.view.adapter;

import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.SupportMenuInflater;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.PopupMenu;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.ArrayList;
import java.util.Iterator;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class LockDetailVideoInVaultAdapter extends RecyclerView.Adapter {
    public static ItfDetailVideoInVaultListener mListener;
    /**
     * Overwritten by each constructor call; openMore and onBindViewHolder use whichever context
     * was passed last.
     */
    public static Context mContext;

    /**
     * Target state that refreshAllVideoSelectStatus applies to every item; set it before calling
     * that method.
     */
    public boolean mIsAllSelectVideos;
    /**
     * When true, rows show the checkbox instead of the more button, and container taps toggle
     * selection rather than open the video.
     */
    public boolean mIsEnableSelectVideos;
    public ArrayList<AppMediaObj> mVideos;

    public class ViewHolder extends RecyclerView.ViewHolder {
        // Owning adapter, read by the generated view binding
        public LockDetailVideoInVaultAdapter adapter;

        public ImageButton btnOpenMore;
        public AppCompatCheckBox ckbSelectCenter;
        public ImageView imgCenter;
        /**
         * Item from the latest onBindViewHolder; the click handlers act on it, so after recycling
         * they follow the row's current position.
         */
        public AppMediaObj mCurrItems;
        public TextView tvNameCenter;

        public ViewHolder(View itemView) {
            super(itemView);
            this.adapter = LockDetailVideoInVaultAdapter.this;
            // Binding stores the row's views on this holder and attaches click handlers that later
            // read adapter and mCurrItems.
            ButterKnife.bind(this, itemView);
        }

        public void openMore() {
            PopupMenu popupMenu = new PopupMenu(mContext, btnOpenMore);
            popupMenu.inflate(R.menu.option_open_media_menu);
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public final boolean onMenuItemClick(MenuItem item) {
                    ViewHolder holder = ViewHolder.this;
                    int itemId = item.getItemId();
                    // open goes to onVideoClick, the same path as a container tap outside
                    // selection mode; open_with hands the item to openWithMediaFile; any other id
                    // is consumed with no action.
                    if (itemId != R.id.open) {
                        if (itemId == R.id.open_with) {
                            MyViewUtilsLock.openWithMediaFile(mContext, holder.mCurrItems);
                        }
                    } else if (mListener != null) {
                        mListener.onVideoClick(holder.mCurrItems);
                    }
                    return true;
                }
            });
            popupMenu.show();
        }
    }

    public interface ItfDetailVideoInVaultListener {
        void onVideoClick(AppMediaObj appMediaObj);

        void onVideoSelect(AppMediaObj appMediaObj);

        void onVideoSelectedAll(boolean isSelectedAll, ArrayList<AppMediaObj> list);
    }

    public LockDetailVideoInVaultAdapter(Context context, ArrayList<AppMediaObj> list) {
        this.mIsAllSelectVideos = false;
        this.mIsEnableSelectVideos = false;
        mContext = context;
        this.mVideos = list;
    }

    /**
     * Sets every item's selected flag, redraws all rows so their checkboxes match, then reports
     * the new state and the full list to the listener.
     */
    public final void refreshAllVideoSelectStatus() {
        Iterator<AppMediaObj> it = this.mVideos.iterator();
        while (it.hasNext()) {
            it.next().setSelected(this.mIsAllSelectVideos);
        }
        notifyDataSetChanged();
        mListener.onVideoSelectedAll(this.mIsAllSelectVideos, this.mVideos);
    }

    @Override
    public int getItemCount() {
        ArrayList<AppMediaObj> list = this.mVideos;
        // A null list counts as empty, so no rows are shown.
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ViewHolder holder = (ViewHolder) viewHolder;
        holder.mCurrItems = holder.adapter.mVideos.get(position);
        LockDetailVideoInVaultAdapter adapter = holder.adapter;
        MyViewUtilsLock.loadPhoto(mContext, holder.mCurrItems.getUri(), holder.imgCenter);
        holder.tvNameCenter.setText(holder.mCurrItems.getRealName());
        // The checkbox state is reset from the item on each bind, because a recycled holder still
        // shows the previous row's check.
        holder.ckbSelectCenter.setChecked(holder.mCurrItems.isSelected());
        // Exactly one of checkbox and more button ends up visible; the early return skips the
        // non-selection branch.
        if (holder.adapter.mIsEnableSelectVideos) {
            MyViewUtilsLock.setVisibility(View.VISIBLE, holder.ckbSelectCenter);
            MyViewUtilsLock.setVisibility(View.GONE, holder.btnOpenMore);
            return;
        }
        MyViewUtilsLock.setVisibility(View.GONE, holder.ckbSelectCenter);
        MyViewUtilsLock.setVisibility(View.VISIBLE, holder.btnOpenMore);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(AlbumDebugLog.inflateView(viewGroup, R.layout.item_video_in_private_vault, viewGroup, false));
    }

    /**
     * Writes the static field, replacing the listener for every adapter instance.
     */
    public void setItfDetailVideoInVaultListener(ItfDetailVideoInVaultListener listener) {
        mListener = listener;
    }
}
