/*
 * Wires the select-videos layout to the activity. It looks up the RecyclerView and the root view,
 * and it routes the OK button's clicks to the activity's onClick. unbind reverses every assignment
 * and may run only once.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.gallery.select;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class SelectVideosActivityApp_ViewBinding implements Unbinder {
    public SelectVideosActivityApp target;
    public View view7f090095;

    public SelectVideosActivityApp_ViewBinding(final SelectVideosActivityApp target, View source) {
        this.target = target;
        // Each required lookup fails with an exception naming the field if the view is missing
        // from the layout, rather than leaving the field null.
        target.rvVideos = Utils.findRequiredViewAsType(source, R.id.rv_videos, "field 'rvVideos'", RecyclerView.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
        View view = Utils.findRequiredView(source, R.id.btn_ok, "method 'onClick'");
        this.view7f090095 = view;
        // The debouncing listener drops rapid repeated taps, so a double tap does not trigger
        // validation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        SelectVideosActivityApp target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvVideos = null;
        target.viewRoot = null;
        // The click listener is removed and the view reference is cleared, so the button no longer
        // holds the activity.
        this.view7f090095.setOnClickListener(null);
        this.view7f090095 = null;
    }
}
