package pin.pattern.lock.themes.custom.diy;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

/**
 * One DIY key: a photo or a theme image cut to the theme's shape, with the theme's mask drawn
 * over it.
 */
public class CustomShapeImageViewApp extends MyPorterShapeImageView {

    public Drawable mMask;

    public CustomShapeImageViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 0 (a theme without a shape) keeps the shape from the layout.
     */
    @Override
    public void setShape(int shapeID) {
        if (shapeID != 0) {
            super.setShape(shapeID);
        }
    }

    /**
     * The keys are small, so a quarter of the photo's size is decoded.
     */
    public void setPhoto(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 4;
        setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    public void setBackgroundDrawable(int drawableId) {
        setImageResource(drawableId);
    }

    public void setMask(int maskId) {
        mMask = maskId != 0 ? ContextCompat.getDrawable(getContext(), maskId) : null;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mMask != null) {
            mMask.setBounds(0, 0, getWidth(), getHeight());
            mMask.draw(canvas);
        }
    }
}
