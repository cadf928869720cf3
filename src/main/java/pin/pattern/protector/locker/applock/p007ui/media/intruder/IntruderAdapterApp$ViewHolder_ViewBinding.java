/*
 * Binds an IntruderAdapterApp.ViewHolder's checkbox and image fields to views found in its item
 * view, and nulls them again on unbind.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.R;

public class IntruderAdapterApp$ViewHolder_ViewBinding implements Unbinder {
    public IntruderAdapterApp.ViewHolder target;

    /**
     * Each lookup is required, so an item layout missing either id fails here instead of leaving a
     * field null.
     */
    public IntruderAdapterApp$ViewHolder_ViewBinding(IntruderAdapterApp.ViewHolder viewHolder, View view) {
        this.target = viewHolder;
        viewHolder.checkbox = (CheckBox) Utils.findRequiredViewAsType(view, R.id.checkbox, "field 'checkbox'", CheckBox.class);
        viewHolder.imageView = (ImageView) Utils.findRequiredViewAsType(view, pinandpattern.protector.locker.applock.R.id.imageView, "field 'imageView'", ImageView.class);
    }

    @Override
    public void unbind() {
        IntruderAdapterApp.ViewHolder viewHolder = this.target;
        if (viewHolder == null) {
            // A second unbind throws, because the first call sets target to null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        viewHolder.checkbox = null;
        viewHolder.imageView = null;
    }
}
