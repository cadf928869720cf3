/*
 * Image view that always measures square, forcing its height to the width the normal measure pass
 * produced.
 */
package pin.pattern.protector.locker.applock.helper;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class MySquareImageView extends AppCompatImageView {
    public MySquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MySquareImageView(Context context) {
        // Both shorter constructors delegate to the three-argument one with null attributes or
        // style 0.
        this(context, null, 0);
    }
    public MySquareImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // e.g. a measure giving 300 px width yields 300 x 300, whatever heightMeasureSpec asked
        // for.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }
}
