package pin.pattern.protector.locker.applock.p007ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * A view made of a layout: it reads its XML attributes, inflates getLayoutResource() into itself,
 * binds its fields, then runs initView.
 */
public abstract class BaseCustomViewApp extends FrameLayout {

    public BaseCustomViewApp(Context context) {
        super(context);
        init(null);
    }

    public BaseCustomViewApp(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public void init(AttributeSet attrs) {
        if (attrs != null) {
            initAttributes(attrs);
        }
        LayoutInflater.from(getContext()).inflate(getLayoutResource(), this, true);
        ButterKnife.bind(this);
        initView();
    }

    public void initAttributes(AttributeSet attrs) {
    }

    public abstract int getLayoutResource();

    public abstract void initView();
}
