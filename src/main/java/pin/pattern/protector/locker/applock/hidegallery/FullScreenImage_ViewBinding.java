/*
 * ButterKnife binding for FullScreenImage: the constructor only requires that the source layout
 * contain R.id.pager, and unbind clears the target reference.
 */
package pin.pattern.protector.locker.applock.hidegallery;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class FullScreenImage_ViewBinding implements Unbinder {
    public FullScreenImage target;

    public FullScreenImage_ViewBinding(FullScreenImage target, View source) {
        this.target = target;

        // Throws IllegalStateException if the view is missing or of another type; the found view
        // is not stored.
        ViewPager pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        FullScreenImage target = this.target;
        // A second unbind throws, since target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
    }
}
