/*
 * Fills MySearchView's text field and its two container views from the source layout, and forwards
 * clicks on the clear icon to MySearchView.onClick. unbind clears all of these and can run only
 * once.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MySearchView_ViewBinding implements Unbinder {
    public MySearchView target;

    public View viewImgDimmis;

    public MySearchView_ViewBinding(final MySearchView target, View source) {
        this.target = target;

        View view;
        target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_dimmis, "field 'imvDelStrSearch' and method 'onClick'");
        // The cast result is discarded; the call only checks that the clear icon is an ImageView
        // and fails construction otherwise.
        Utils.castView(view, R.id.img_dimmis, "field 'imvDelStrSearch'", ImageView.class);
        viewImgDimmis = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mainSearchView = Utils.findRequiredView(source, R.id.main_search_view, "field 'mainSearchView'");
        target.searchView = Utils.findRequiredView(source, R.id.search_view, "field 'searchView'");
    }

    @Override
    public void unbind() {
        MySearchView target = this.target;
        // A repeated unbind throws because the first call set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.edtSearch = null;
            target.mainSearchView = null;
            target.searchView = null;
            // The click listener captured the constructor's target, so detaching it stops clicks
            // from reaching a released search view.
            viewImgDimmis.setOnClickListener(null);
            viewImgDimmis = null;
        }
    }
}
