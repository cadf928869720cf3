/*
 * Adds nothing to ImageViewTouch. Its two-argument constructor is the one a layout inflater calls,
 * so it can be used in XML.
 */
package pin.pattern.protector.locker.applock.p007ui.custom.zoom_image;

import android.content.Context;
import android.util.AttributeSet;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * The zoomable photo of the photo pagers.
 */
public class ImageViewTouchMy extends ImageViewTouch {

    public ImageViewTouchMy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
