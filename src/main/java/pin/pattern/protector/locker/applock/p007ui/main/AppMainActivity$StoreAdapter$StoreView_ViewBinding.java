/*
 * Fills a store row's view fields from its item view and clears them again. The constructor looks
 * up each id and casts it to the field's type through ButterKnife. unbind nulls the fields and may
 * run only once per binding.
 */
package pin.pattern.protector.locker.applock.p007ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

/**
 * Binds the store row's card, image and name.
 */
public class AppMainActivity$StoreAdapter$StoreView_ViewBinding implements Unbinder {
    public AppMainActivity.StoreAdapter.StoreView target;

    public AppMainActivity$StoreAdapter$StoreView_ViewBinding(AppMainActivity.StoreAdapter.StoreView target, View source) {
        this.target = target;
        // The quoted field name goes into the error thrown when the id is missing or the view has
        // another type.
        target.imgitem = Utils.findRequiredViewAsType(source, R.id.imgitem, "field 'imgitem'", ImageView.class);
        target.txtitemname = Utils.findRequiredViewAsType(source, R.id.txtitemname, "field 'txtitemname'", TextView.class);
        target.carditem = Utils.findRequiredViewAsType(source, R.id.carditem, "field 'carditem'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        AppMainActivity.StoreAdapter.StoreView target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgitem = null;
        target.txtitemname = null;
        target.carditem = null;
    }
}
