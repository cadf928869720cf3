/*
 * Binds the select-media layout to LockSelectMediaActivity: it fills rvPhotos and viewRoot and
 * looks up the other required views by id and type. A debouncing listener sends clicks on the OK
 * button to the activity's onClick. The OK view is kept so that unbind can detach its listener. A
 * second unbind call throws, because the target is already null.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.photo.gallery.select;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pin.pattern.protector.locker.applock.p007ui.custom.MyCustomButton;

import pinandpattern.protector.locker.applock.R;

public class LockSelectMediaActivity_ViewBinding implements Unbinder {
    public LockSelectMediaActivity target;
    public View viewBtnOk;

    public LockSelectMediaActivity_ViewBinding(final LockSelectMediaActivity target, View source) {
        this.target = target;
        Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        // The lookup fails at bind time if the layout has no view with this id.
        View view = Utils.findRequiredView(source, R.id.btn_ok, "field 'btnOk' and method 'onClick'");
        Utils.castView(view, R.id.btn_ok, "field 'btnOk'", ImageView.class);
        this.viewBtnOk = view;
        // The debouncing listener drops rapid repeat taps, so a burst of taps sends one click to
        // onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        Utils.findRequiredViewAsType(source, R.id.btn_diy_confirm, "field 'btnDiyConfirm'", MyCustomButton.class);
        target.rvPhotos = (RecyclerView) Utils.findRequiredViewAsType(source, R.id.rv_photos, "field 'rvPhotos'", RecyclerView.class);
        target.viewRoot = Utils.findRequiredView(source, R.id.view_root, "field 'viewRoot'");
    }

    @Override
    public void unbind() {
        LockSelectMediaActivity target = this.target;
        // A null target means the bindings were already cleared by an earlier unbind.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rvPhotos = null;
        target.viewRoot = null;
        // Detaches the click listener so that the button no longer calls into the activity.
        this.viewBtnOk.setOnClickListener(null);
        this.viewBtnOk = null;
    }
}
