/*
 * Binds one app row of the selection list. It looks up the container card, thumbnail, lock
 * checkbox, name and note views by id and type, requiring each one, and keeps none of them. It
 * keeps two clickable views, the off view and the fingerprint button, in fields and gives each a
 * debounced click listener.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.selectapptolockApp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MySelectAppsLockAdapter$ViewHolder_ViewBinding implements Unbinder {
    public View offView;
    public View useFingerprintView;

    public MySelectAppsLockAdapter$ViewHolder_ViewBinding(MySelectAppsLockAdapter$ViewHolder target, View source) {
        // findRequiredViewAsType also casts the found view to the given class, so it fails if the
        // id exists but belongs to a view of another type.
        CardView cvContainer = Utils.findRequiredViewAsType(source, R.id.cv_container, "field 'cvContainer'", CardView.class);
        ImageView imvThumbnail = Utils.findRequiredViewAsType(source, R.id.imv_thumbnail, "field 'imvThumbnail'", ImageView.class);
        AppCompatCheckBox switchLock = Utils.findRequiredViewAsType(source, R.id.switch_lock, "field 'switchLock'", AppCompatCheckBox.class);
        TextView tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        TextView tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
        // The off id comes from the material library's R class, not the app's R.
        View view = Utils.findRequiredView(source, com.google.android.material.R.id.off, "method 'onClick'");
        this.offView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The holder has no click handler, so a click fails
                throw null;
            }
        });
        // Reassigning view loses nothing here, because the off view was already saved in offView.
        view = Utils.findRequiredView(source, R.id.btn_use_fingerprint, "method 'onClick'");
        this.useFingerprintView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                throw null;
            }
        });
    }

    @Override
    public void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
