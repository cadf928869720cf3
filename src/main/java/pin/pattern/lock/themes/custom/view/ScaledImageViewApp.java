/*
 * Shows a drawable resource scaled to a percentage of its natural pixel size inside a small
 * inflated layout. The resource id and the percentage come from XML attributes. The image can
 * later be tinted or replaced.
 */
package pin.pattern.lock.themes.custom.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import pinandpattern.protector.locker.applock.R;

public class ScaledImageViewApp extends RelativeLayout {

    public ImageView scaledImage;

    /**
     * mDrawableId is -1 when no image was given; mScaleRatio is a percentage.
     */
    public int mDrawableId, mScaleRatio;

    public ScaledImageViewApp(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        // The array order sets the TypedArray indexes: 0 is scaleRatio and 1 is srcIcon.
        int[] styleables = {R.attr.scaleRatio, R.attr.srcIcon};
        TypedArray typedArray = getContext().obtainStyledAttributes(attributeSet, styleables, 0, 0);
        try {
            mDrawableId = typedArray.getResourceId(1, -1);
            if(mDrawableId == -1){
                // If the custom srcIcon attribute is absent, the standard android:src attribute on
                // the same tag is used instead.
                mDrawableId = attributeSet.getAttributeResourceValue("http://schemas.android.com/apk/res/android", "src", -1);
            }
            // The default is 90 percent when scaleRatio is not set.
            mScaleRatio = typedArray.getInt(0, 90);
            // The TypedArray is recycled before init, and again in the catch path, so it is
            // released whether or not reading the attributes fails.
            typedArray.recycle();
            init();
        } catch (Throwable th) {
            typedArray.recycle();
            throw th;
        }
    }

    public ScaledImageViewApp(Context context) {
        super(context);
        // The code-only constructor never sets a ratio, and the -1 id makes init skip decoding
        // entirely.
        mDrawableId = -1;
        init();
    }

    public final void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_scaled_imageview, this);
        scaledImage = findViewById(R.id.img_scaled_image_view);
        if(mDrawableId != -1){
            Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), mDrawableId);
            int width = decodeResource.getWidth();
            int height = decodeResource.getHeight();
            // Integer division truncates the size: a 200x100 bitmap at 90 gives 180x90, and a
            // 45x45 one gives 4050/100 = 40x40. The true flag requests filtered scaling.
            scaledImage.setImageBitmap(Bitmap.createScaledBitmap(decodeResource, (mScaleRatio * width) / 100, (mScaleRatio * height) / 100, true));
        }
    }

    public void setColorFilter(int color) {
        scaledImage.setColorFilter(color);
    }

    public void setDrawableIcon(Drawable drawable){
        if(drawable != null){
            scaledImage.setImageDrawable(drawable);
        } else {
            // A null drawable falls back to the app's default icon instead of clearing the image.
            scaledImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.icon));
        }
    }
}
