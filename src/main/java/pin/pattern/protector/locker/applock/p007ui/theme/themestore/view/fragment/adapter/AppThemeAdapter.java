/*
 * Lists the themes of one theme subject in a RecyclerView, showing each theme's thumbnail and a
 * check mark on the theme currently applied. onBindViewHolder compares each row with the current
 * theme index, type and source reported by the MyThemeModules singleton. It then loads the
 * thumbnail from a drawable resource, from a preview built from the subject's installed package
 * and cached per theme, or from a remote URL through Picasso. Taps on a row reach the holder's
 * onClick through its view binding and are passed to mListener as the chosen AppTheme.
 */
package pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.HashMap;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.object.AppTheme;
import pin.pattern.lock.themes.object.MyThemeSubject;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class AppThemeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context mContext;
    public ArrayList<AppTheme> mList;
    public ItfThemeSelectListener mListener;
    public MyThemeSubject mSubject;
    /**
     * Holds previews built from the installed theme package, keyed by AppTheme, and entries are
     * never removed. A null preview is stored but reads as a miss, so it is rebuilt on the next
     * bind.
     */
    public HashMap<AppTheme, Drawable> mCacheDrawableMaps = new HashMap<>();

    public AppThemeAdapter(Context context, ArrayList<AppTheme> list, MyThemeSubject subject) {
        this.mContext = context;
        this.mList = list;
        AlbumDebugLog.builder("ThemeAdapter").append(mList.size()).toString();
        mSubject = subject;
    }

    @Override
    public int getItemCount() {
        AlbumDebugLog.builder("item Count").append(mList.size()).toString();
        if (mList != null) {
            return mList.size();
        } else {
            return 0;
        }
    }

    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        AppTheme theme = this.mList.get(position);
        holder1.mCurTheme = theme;
        // indexOf returns the first equal element, so two equal themes in the list both get the
        // first one's index.
        int themeIndex = mList.indexOf(theme);
        int currentThemeIndex = getThemeModules().getCurrentThemeIndex(mContext);
        int currentTypeTheme = getThemeModules().getCurrentTypeTheme(mContext);
        // The index and type must match the current theme, and the subject must match the current
        // source. For example, at position 2 with current index 2, the same type and defaults in
        // use, the mark shows only if this subject is the default one. With defaults off, the
        // selected package name must equal mSubject.appId.
        holder1.imvSelected.setVisibility(themeIndex == currentThemeIndex && mSubject.typeTheme == currentTypeTheme
                && (getThemeModules().isUseThemeDefaults(mContext) && mSubject.isThemeDefault
                || !getThemeModules().isUseThemeDefaults(mContext)
                && getThemeModules().getApkThemeSelected(mContext).equals(mSubject.appId))
                ? View.VISIBLE : View.GONE);
        // A positive thumbDrawId means a bundled resource; zero or less falls back to the remote
        // thumbnail URL.
        if (holder1.mCurTheme.thumbDrawId > 0) {
            if (!LockTimeOutUtils.isAppInstalled(mContext, mSubject.appId)) {
                holder1.imvTheme.setImageDrawable(ContextCompat.getDrawable(mContext, theme.thumbDrawId));
            } else {
                if (mCacheDrawableMaps.get(holder1.mCurTheme) != null) {
                    holder1.imvTheme.setImageDrawable(mCacheDrawableMaps.get(holder1.mCurTheme));
                } else {
                    // Building the preview is deferred to the image view's message queue, so
                    // binding returns at once; the drawable is set and cached when the runnable
                    // runs.
                    holder1.imvTheme.post(new Runnable() {
                        @Override
                        public void run() {
                            MyThemeModules themeModules = getThemeModules();
                            Drawable drawable = themeModules.getPreviewTheme(mContext, mSubject, holder1.mCurTheme.thumbDrawId);
                            holder1.imvTheme.setImageDrawable(drawable);
                            mCacheDrawableMaps.put(holder1.mCurTheme, drawable);
                        }
                    });
                }
            }
        } else {
            String thumbnail = theme.thumbnail;
            final ImageView target = holder1.imvTheme;
            final Context context = mContext;
            // With an empty thumbnail no request is made and the view keeps its previous image.
            if (context != null && !MyTextUtilsLock.isEmpty(thumbnail) && target != null) {
                RequestCreator creator = Picasso.get()
                        .load(thumbnail);
                creator.placeholder(R.drawable.ic_theme_loading);
                // fit() scales the image to the view's measured size, so Picasso waits until the
                // view has been laid out.
                creator.fit();
                creator.into(target, null);
            }
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(AlbumDebugLog.inflate(parent, R.layout.item_theme, parent, false));
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {

        public ImageView imvSelected;
        public ImageView imvTheme;
        public AppTheme mCurTheme;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }


        /**
         * Only the cv_container card is bound to this method; without a listener the tap is
         * ignored.
         */
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.cv_container:
                    if (mListener != null) {
                        mListener.onThemeSelect(mCurTheme);
                    }
                    break;
            }
        }
    }

    /**
     * unbind clears the holder's views and the container's click listener. A second call throws
     * IllegalStateException because target is already null.
     */
    public class ThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
        public MyViewHolder target;

        public View cvContainer;

        @Override
        public void unbind() {
            MyViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;


            target.imvSelected = null;
            target.imvTheme = null;

            cvContainer.setOnClickListener(null);
            cvContainer = null;
        }
    }

    public interface ItfThemeSelectListener {
        void onThemeSelect(AppTheme appTheme);
    }


}
