/*
 * Feeds a ViewPager with one zoomable image page per photo in a Vector, loading each photo from
 * its URI without caching and forwarding single and double taps to an optional listener. Because
 * getItemPosition returns POSITION_NONE for every page, each notifyDataSetChanged makes the pager
 * rebuild all pages instead of reusing them. saveState returns null, so the adapter keeps no pager
 * state across a restore.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.photo.view.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.Vector;

import pin.pattern.protector.locker.applock.p007ui.custom.zoom_image.ImageViewTouchMy;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

public class MySlidingImageAdapter extends PagerAdapter {
    /**
     * Held by reference, not copied, so getCount and instantiateItem read whatever the caller's
     * Vector holds at the time.
     */
    public Vector<AppMediaObj> mPhotos;
    public LayoutInflater inflater;
    public Context mContext;
    /**
     * True when assertions are disabled for this class; it gates the null check on the inflated
     * page in instantiateItem.
     */
    public static final boolean $assertionsDisabled = !MySlidingImageAdapter.class.desiredAssertionStatus();

    public interface ItfSlidingImageListener {
        void onTapInPhoto();

        void onDoubleTapInPhoto();
    }

    /**
     * Assigned directly by the caller and may stay null, in which case taps are ignored.
     */
    public ItfSlidingImageListener mListener;

    public MySlidingImageAdapter(Context context, Vector<AppMediaObj> imgArr) {
        mContext = context;
        mPhotos = imgArr;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        // The key object from instantiateItem is the page view itself, so it can be removed
        // directly.
        arg0.removeView((View) arg2);

    }

    @Override
    public int getCount() {
        // A null list gives an empty pager with zero pages.
        return (mPhotos != null ? mPhotos.size() : 0);
    }

    @Override
    public Object instantiateItem(final ViewGroup view, final int position) {

        // attachToRoot is false because the page is added to the container explicitly below.
        View imageLayout = inflater.inflate(R.layout.sliding_photo_layout, view, false);

        if (!$assertionsDisabled && imageLayout == null) {
            throw new AssertionError();
        }
        final ImageViewTouchMy imageView = imageLayout.findViewById(com.google.android.material.R.id.image);
        imageView.setSingleTapListener(new ImageViewTouchMy.OnImageViewTouchSingleTapListener() {
            @Override
            public void onSingleTapConfirmed() {
                if (mListener != null) {
                    mListener.onTapInPhoto();
                }
            }
        });
        imageView.setDoubleTapListener(new ImageViewTouchMy.OnImageViewTouchDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                if (mListener != null) {
                    mListener.onDoubleTapInPhoto();
                }
            }
        });

        // position indexes mPhotos directly, so the list must hold at least position + 1 photos
        // when the pager asks for this page.
        MyViewUtilsLock.loadPhotoFitXyNoCache(mContext, mPhotos.get(position).getUri(),
                imageView);
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Works because instantiateItem returns the inflated page view as its key object.
        return arg0.equals(arg1);
    }

    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    public int getItemPosition(Object object) {
        // refresh all pages when data set changed
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
