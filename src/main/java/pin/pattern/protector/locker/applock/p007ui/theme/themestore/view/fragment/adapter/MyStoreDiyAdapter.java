/*
 * Shows the built-in DIY themes as a list of preview tiles and marks the tile whose themeIndex and
 * style equal the current theme reported by MyThemeModules. Tapping a tile plays a click animation
 * and starts DIY setup for that position on the StoreDiyFragmentApp reached through
 * mOnListItemClickListener.
 */
package pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.data.entity.AppBaseTheme;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.StoreDiyFragmentApp;
import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class MyStoreDiyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Starts empty, so the list has no rows until items are added to it.
     */
    public ArrayList<AppBaseTheme> mThemes = new ArrayList<>();
    public OnListItemClickListener mOnListItemClickListener;
    public Context mContext;

    public MyStoreDiyAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ThemeViewHolder(AlbumDebugLog.inflate(parent, R.layout.item_theme_store, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ThemeViewHolder themeViewHolder = (ThemeViewHolder) holder;
        themeViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
                // The listener must be a StoreDiyFragmentApp whose presenter's mvpView is also a
                // StoreDiyFragmentApp, or the casts throw ClassCastException. The position used is
                // the one captured at bind time.
                if (mOnListItemClickListener != null) {
                    ((StoreDiyFragmentApp) ((StoreDiyFragmentApp) mOnListItemClickListener).presenter.mvpView).startDiySetup(position);
                }
            }
        });
        themeViewHolder.imgPreview.setBackgroundResource(mThemes.get(position).imagePreviewId);
        // Both fields must match: a tile with the current themeIndex but a different style stays
        // unchecked.
        themeViewHolder.imgCheck.setVisibility((
                (mThemes.get(position).themeIndex ==
                        getThemeModules().getCurrentThemeIndex(mContext)
                        && mThemes.get(position).style == getThemeModules().getCurrentTypeTheme(mContext))

        ) ? View.VISIBLE : View.GONE);

    }

    @Override
    public int getItemCount() {

        if (mThemes != null) {
            return mThemes.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row uses the same item_theme_store layout, so the single view type 0 is enough.
        return 0;
    }

    /**
     * Declares no methods; it serves only as the type that the click handler casts to
     * StoreDiyFragmentApp.
     */
    public interface OnListItemClickListener {
    }

    class ThemeViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public ImageView imgPreview;
        public ImageView imgCheck;

        public ThemeViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            imgPreview = itemView.findViewById(R.id.img_item_theme_preview);
            imgCheck = itemView.findViewById(R.id.img_item_them_check);

        }


    }

}
