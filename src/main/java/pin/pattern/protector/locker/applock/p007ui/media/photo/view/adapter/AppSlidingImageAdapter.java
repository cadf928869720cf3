/*
 * Feeds a ViewPager one zoomable image page for each entry of a photo vector, and passes single
 * and double taps to an optional listener. instantiateItem inflates each page fresh and
 * destroyItem removes it. getItemPosition always reports POSITION_NONE, so every
 * notifyDataSetChanged makes the pager rebuild all pages from the vector's current contents. The
 * field keeps the passed vector reference, so changes made to that vector elsewhere appear after
 * the next notify.
 */
package pin.pattern.protector.locker.applock.p007ui.media.photo.view.adapter;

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

public class AppSlidingImageAdapter extends PagerAdapter {

    public Vector<AppMediaObj> mPhotos;
    public LayoutInflater inflater;
    public Context mContext;

    public ItfSlidingImageListener mListener;

    public AppSlidingImageAdapter(Context context, Vector<AppMediaObj> photos) {
        mContext = context;
        this.mPhotos = photos;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null vector yields zero pages instead of throwing.
        return mPhotos != null ? mPhotos.size() : 0;
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        // attachToRoot is false because the page is added to the container explicitly below; the
        // inflated layout itself is returned as the page key that isViewFromObject compares
        // against.
        View imageLayout = inflater.inflate(R.layout.sliding_photo_layout, view, false);
        assert imageLayout != null;

        ImageViewTouchMy imageView = imageLayout.findViewById(R.id.image);

        imageView.setSingleTapListener(new ImageViewTouchMy.OnImageViewTouchSingleTapListener() {

            @Override
            public void onSingleTapConfirmed() {
                // The listener may be unset, so taps are ignored until setItfSlidingImageListener
                // supplies one.
                if(mListener != null) {
                    mListener.onTapInPhoto();
                }
            }
        });

        imageView.setDoubleTapListener(new ImageViewTouchMy.OnImageViewTouchDoubleTapListener() {
            @Override
            public void onDoubleTap() {
                if(mListener != null) {
                    mListener.onDoubleTapInPhoto();
                }
            }
        });

        // position must be a valid index into mPhotos, otherwise Vector.get throws; the photo's
        // URI is loaded into the zoom view.
        MyViewUtilsLock.loadPhotoFitXyNoCache(mContext, mPhotos.get(position).getUri(), imageView);

        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    /**
     * No state is saved, and restoreState ignores what it receives, so pages are always rebuilt
     * from mPhotos.
     */
    @Override
    public Parcelable saveState() {
        return null;
    }

    public interface ItfSlidingImageListener {
        void onTapInPhoto();
        void onDoubleTapInPhoto();
    }

    public void setItfSlidingImageListener(ItfSlidingImageListener listener) {
        mListener = listener;
    }

    @Override
    public int getItemPosition(Object object) {
        return PagerAdapter.POSITION_NONE;
    }
}
