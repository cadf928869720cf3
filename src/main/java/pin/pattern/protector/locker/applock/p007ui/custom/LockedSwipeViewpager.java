/*
 * Both touch hooks return false. The pager therefore never takes a drag from its pages and never
 * consumes a touch itself, while code-driven page changes still work.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager the user can't swipe: pages change only through setCurrentItem.
 */
public class LockedSwipeViewpager extends ViewPager {

    public LockedSwipeViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
