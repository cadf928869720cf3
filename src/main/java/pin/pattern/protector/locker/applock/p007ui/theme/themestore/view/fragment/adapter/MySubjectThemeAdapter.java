/*
 * Lists the theme subjects of one theme type, each as a row with a display name, a preview image
 * and a check mark on the subject currently in use. The list starts empty, and mTypeTheme fixes
 * which type the rows belong to. onBindViewHolder compares that type and each subject with the
 * current type, default flag and selected package from MyThemeModules. Previews come from Picasso,
 * either from a drawable resource or from the subject's remote thumbnail, with a per-subject
 * placeholder. Row taps reach the holder's onClick through its view binding and go to the
 * MyStoreSubjectThemeFragment held in mListener.
 */
package pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.MyThemeSubjectHelper;
import pin.pattern.lock.themes.object.MyThemeSubject;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.MyStoreSubjectThemeFragment;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.MyTextUtilsLock;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

public class MySubjectThemeAdapter extends RecyclerView.Adapter {

    public Context mContext;
    public ArrayList<MyThemeSubject> mList;
    public ItfSubjectThemesListener mListener;
    /**
     * Compared with the current theme type, so only an adapter built for that type can show a
     * check mark.
     */
    public int mTypeTheme;

    public MySubjectThemeAdapter(Context context, int typeTheme) {
        MySubjectThemeAdapter.class.getSimpleName();
        this.mList = new ArrayList<>();
        AlbumDebugLog.log("SubjectThemeAdapter", typeTheme);
        this.mContext = context;
        this.mTypeTheme = typeTheme;
    }

    public MyThemeModules getThemeModules() {
        return MyThemeModules.getInstance();
    }

    @Override
    public int getItemCount() {
        if (this.mList != null) {
            return this.mList.size();
        }
        AlbumDebugLog.builder("getItemCount SubjectThemeAdapter").append(this.mList.size()).toString();
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MyViewHolder holder1 = (MyViewHolder) holder;
        MyThemeSubject subject = this.mList.get(position);
        holder1.mCurThemeSubject = subject;
        holder1.tvName.setText(MyThemeSubjectHelper.getInstance().getDisplayName(mContext, subject));
        // Default subjects and subjects without a thumbnail URL use the resource from
        // getThumbDrawId; all others use the remote thumbnail.
        if (subject.isThemeDefault || MyTextUtilsLock.isEmpty(subject.getThumbnail())) {
            final ImageView target = holder1.imgPreview;
            // Placeholder chosen per subject, shown while Picasso loads the preview.
            int defaultThumb = getThemeModules().getPreviewOfThemeSubject(subject);
            int thumbDrawId = subject.getThumbDrawId();
            RequestCreator creator = Picasso.get()
                    .load(thumbDrawId);
            creator.placeholder(defaultThumb);
            creator.into(target, null);
            creator = Picasso.get()
                    .load(subject.getThumbDrawId());
            creator.placeholder(defaultThumb);
            creator.into(target, null);
        } else {
            String thumb = subject.getThumbnail();
            final ImageView target = holder1.imgPreview;
            final Context context = mContext;
            int defaultThumb = getThemeModules().getPreviewOfThemeSubject(subject);
            // Nothing is loaded when the context, URL or view is missing, which leaves the view's
            // previous image.
            if (context != null && !MyTextUtilsLock.isEmpty(thumb) && target != null) {
                RequestCreator creator = Picasso.get()
                        .load(thumb);
                creator.placeholder(defaultThumb);
                creator.into(target, null);
            }
        }
        // In Java, && binds tighter than ||, so the installed-app check applies only when defaults
        // are off. For example, with the matching type and defaults on, a default subject is
        // checked. With defaults off, the subject needs an appId equal to the selected package,
        // and that package must be installed.
        holder1.imgCheck.setVisibility(mTypeTheme == getThemeModules().getCurrentTypeTheme(mContext) &&
                (
                        (
                                getThemeModules().isUseThemeDefaults(mContext) && holder1.mCurThemeSubject.isThemeDefault)
                                || (!getThemeModules().isUseThemeDefaults(mContext) && getThemeModules().getApkThemeSelected(mContext).equals(holder1.mCurThemeSubject.appId)) && LockTimeOutUtils.isAppInstalled(mContext, holder1.mCurThemeSubject.appId)
                )
                ? View.VISIBLE : View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(AlbumDebugLog.inflate(parent, R.layout.item_theme_store_subject, parent, false));
    }

    public interface ItfSubjectThemesListener {
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyThemeSubject mCurThemeSubject;
        public ImageView imgPreview;
        public ImageView imgCheck;
        public TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * The listener must be a MyStoreSubjectThemeFragment, or the cast throws
         * ClassCastException; with no listener the tap is ignored.
         */
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_container:
                    if (mListener != null) {
                        ((MyStoreSubjectThemeFragment) mListener).onThemeSubjectClick(mCurThemeSubject);
                    }
                    break;
            }
        }

    }

    /**
     * unbind nulls the holder's three views and removes the container's click listener. Calling it
     * again throws because target is already null.
     */
    public class SubjectThemeAdapter$MyViewHolder_ViewBinding implements Unbinder {
        public MyViewHolder target;

        public View viewContainer;

        @Override
        public void unbind() {
            MyViewHolder target = this.target;
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            this.target = null;


            target.imgCheck = null;
            target.imgPreview = null;
            target.tvName = null;

            viewContainer.setOnClickListener(null);
            viewContainer = null;
        }
    }


}
