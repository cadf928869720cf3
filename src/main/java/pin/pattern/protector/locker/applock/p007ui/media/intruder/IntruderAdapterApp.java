/*
 * Shows intruder photos in a RecyclerView and tracks a multi-select set of adapter positions. A
 * tap opens the photo through the listener until a long press selects an item. From then on taps
 * toggle selection, and whether the set is empty decides which mode applies. Changes to the set
 * made through addToSelectedPos, clearSelectedPos or the tap toggle are reported through
 * onSelectedImageChanged, so the host can update its own controls.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;

import java.util.HashSet;
import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class IntruderAdapterApp extends RecyclerView.Adapter {
    public Vector<AppMediaObj> mListPhotos = new Vector();
    public OnItemClickListener mListener;
    /**
     * Holds adapter positions rather than photo objects, so each entry refers to the current order
     * of mListPhotos.
     */
    public HashSet<Integer> mSelectedPos = new HashSet();

    public class IntruderAdapter$ViewHolder_ViewBinding implements Unbinder {
        public ViewHolder target;

        @Override
        public void unbind() {
            IntruderAdapterApp.ViewHolder target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.target = null;
                target.imageView = null;
                target.checkbox = null;
            }
        }

    }

    public interface OnItemClickListener {

        void onClickViewImage(int position);

        void onSelectedImageChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(2131296401)
        public CheckBox checkbox;

        @BindView(2131296450)
        public ImageView imageView;

        public final View mItemView;


        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            this.mItemView = view;
        }
    }

    public boolean isSelectMode() {
        return !this.mSelectedPos.isEmpty();
    }

    /**
     * Emptying the set also ends select mode, and the full rebind hides every checkbox.
     */
    public void clearSelectedPos() {
        this.mSelectedPos.clear();
        OnItemClickListener onItemClickListener = this.mListener;
        if (onItemClickListener != null) {
            onItemClickListener.onSelectedImageChanged();
        }
        notifyDataSetChanged();
    }

    /**
     * Only records the position and tells the listener; the caller must call notifyItemChanged for
     * the row to redraw. Adding a position that is already selected leaves the set unchanged.
     */
    public void addToSelectedPos(int position) {
        this.mSelectedPos.add(position);
        OnItemClickListener onItemClickListener = this.mListener;
        if (onItemClickListener != null) {
            onItemClickListener.onSelectedImageChanged();
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new ViewHolder(AlbumDebugLog.inflate(viewGroup, R.layout.item_intruder_image, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int i) {
        final ViewHolder holder1 = (ViewHolder) viewHolder;
        Context context = holder1.imageView.getContext();
        String uri = ((AppMediaObj) this.mListPhotos.get(i)).getUri();

        ImageView imageView = holder1.imageView;
        // Glide is started only when there is a non-empty uri and a view to load it into.
        if (context != null && !MyTextUtilsLock.isEmpty(uri) && imageView != null) {
            Glide.with(context).load(uri).into(imageView);
        }

        holder1.mItemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Example: with nothing selected, a tap calls onClickViewImage. After a long press
                // on 3 the set is {3}. Tapping 5 gives {3,5}, tapping 3 again gives {5}, and
                // tapping 5 empties it, which returns to view mode.
                if (IntruderAdapterApp.this.isSelectMode()) {

                    if (!IntruderAdapterApp.this.mSelectedPos.contains(i)) {

                        IntruderAdapterApp.this.addToSelectedPos(i);
                    } else {
                        // Removes the boxed Integer value, and the listener is told before
                        // notifyItemChanged below redraws the row.
                        IntruderAdapterApp.this.mSelectedPos.remove(i);
                        OnItemClickListener onItemClickListener = IntruderAdapterApp.this.mListener;
                        if (onItemClickListener != null) {
                            onItemClickListener.onSelectedImageChanged();
                        }
                    }
                    IntruderAdapterApp.this.notifyItemChanged(i);
                } else if (IntruderAdapterApp.this.mListener != null) {
                    IntruderAdapterApp.this.mListener.onClickViewImage(i);
                }
            }
        });
        // A long press always adds and never toggles; returning true consumes the event, so the
        // tap handler does not also run.
        holder1.mItemView.setOnLongClickListener(new View.OnLongClickListener() {
            public boolean onLongClick(View view) {
                IntruderAdapterApp.this.addToSelectedPos(i);

                IntruderAdapterApp.this.notifyItemChanged(i);
                return true;
            }
        });

        // Visibility is recomputed on every bind, which is how notifyItemChanged and
        // notifyDataSetChanged make selection changes visible.
        holder1.checkbox.setVisibility(IntruderAdapterApp.this.mSelectedPos.contains(i) ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {
        return this.mListPhotos.size();
    }
}
