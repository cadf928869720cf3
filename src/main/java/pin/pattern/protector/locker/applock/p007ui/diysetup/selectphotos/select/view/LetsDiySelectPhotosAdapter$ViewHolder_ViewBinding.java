/*
 * Wires the views of one photo-selection row into a LetsDiySelectPhotosAdapter.ViewHolder and
 * sends clicks on its delete icon and on its card container to the holder's onClick, which tells
 * them apart by view id. The constructor fills the holder's fields and keeps the two clicked views
 * so that unbind can detach their listeners and drop every reference. Unbind may run only once per
 * binding.
 */
package pin.pattern.protector.locker.applock.p007ui.diysetup.selectphotos.select.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class LetsDiySelectPhotosAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LetsDiySelectPhotosAdapter.ViewHolder target;
    /**
     * Both view fields are held only so unbind can remove the click listeners set on them.
     */
    public View viewDeleteItem;
    public View viewContainer;

    public LetsDiySelectPhotosAdapter$ViewHolder_ViewBinding(final LetsDiySelectPhotosAdapter.ViewHolder target2, View source) {
        this.target = target2;
        target2.imgCover = Utils.findRequiredViewAsType(source, R.id.imv_covert, "field 'imgCover'", ImageView.class);
        // The description strings appear in the error raised when a required view is absent from
        // the row layout. This one names both the field and the onClick method because the same
        // view fills imgDele and also receives clicks.
        View view = Utils.findRequiredView(source, R.id.img_delete_item_diy_photo_select, "field 'imgDele' and method 'onClick'");
        target2.imgDele = Utils.castView(view, R.id.img_delete_item_diy_photo_select, "field 'imgDele'", ImageView.class);
        this.viewDeleteItem = view;
        // The debouncing listener drops clicks that follow one another too closely, so a double
        // tap does not fire onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
        target2.imgPhoto = Utils.findRequiredViewAsType(source, R.id.imv_photo, "field 'imgPhoto'", ImageView.class);
        target2.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        View view2 = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        this.viewContainer = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target2.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LetsDiySelectPhotosAdapter.ViewHolder target2 = this.target;
        // A null target means unbind already ran, so a second call throws instead of touching the
        // cleared views.
        if (target2 != null) {
            this.target = null;
            target2.imgCover = null;
            target2.imgDele = null;
            target2.imgPhoto = null;
            target2.tvName = null;
            this.viewDeleteItem.setOnClickListener(null);
            this.viewDeleteItem = null;
            this.viewContainer.setOnClickListener(null);
            this.viewContainer = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
