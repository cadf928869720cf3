/*
 * Binds one vault media row's views to the holder's fields by resource id and wires its two click
 * targets, following Butter Knife's generated binding pattern. The more button calls the holder's
 * openMore. The card container either toggles selection or reports a plain click, depending on the
 * adapter's selection mode. unbind undoes every assignment and listener, and it can succeed only
 * once per binding.
 */
package pin.pattern.protector.locker.applock.ui.mediahelper.media.photo.vault.detail.view.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class AppDetailMediaInVaultAdapter$ViewHolder_ViewBinding implements Unbinder {
    public AppDetailMediaInVaultAdapter.ViewHolder target;

    public View openMoreView;

    public View containerView;

    public AppDetailMediaInVaultAdapter$ViewHolder_ViewBinding(final AppDetailMediaInVaultAdapter.ViewHolder target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the row layout, and the description
        // string goes into that error message.
        view = Utils.findRequiredView(source, R.id.open_more, "field 'btnOpenMore' and method 'openMore'");
        target.btnOpenMore = Utils.castView(view, R.id.open_more, "field 'btnOpenMore'", ImageButton.class);
        // Kept so unbind can later detach the listener from this exact view.
        openMoreView = view;
        // Butter Knife's debouncing listener drops a second click that arrives before the first
        // has been handled, so one tap cannot open the menu twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.openMore();
            }
        });
        target.ckbSelect = Utils.findRequiredViewAsType(source, R.id.ckb_select, "field 'ckbSelect'", AppCompatCheckBox.class);
        target.imvPhoto = Utils.findRequiredViewAsType(source, R.id.imv_photo, "field 'imvPhoto'", ImageView.class);
        target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        view = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        containerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // With no listener set, taps do nothing at all, even in selection mode, so the
                // checkbox does not toggle either.
                if ( target.getAdapter().mListener != null && clickedView.getId() == R.id.cv_container) {
                    if (target.getAdapter().mIsEnableSelectPhotos) {
                        ((CheckBox)target.ckbSelect).setChecked(!target.ckbSelect.isChecked());
                        target.mCurrPhoto.setSelected(target.ckbSelect.isChecked());
                        if (target.getAdapter().mListener != null) {
                            target.getAdapter().mListener.onMediaSelect(target.mCurrPhoto);
                        }
                    } else {
                        if (target.getAdapter().mListener != null) {
                            target.getAdapter().mListener.onMediaClick(target.mCurrPhoto);
                        }
                    }
                }

            }
        });
    }

    @Override
    public void unbind() {
        AppDetailMediaInVaultAdapter.ViewHolder target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btnOpenMore = null;
        target.ckbSelect = null;
        target.imvPhoto = null;
        target.ivVideo = null;
        target.tvName = null;

        // Detaching the listeners drops the views' references to the holder through the anonymous
        // click classes.
        openMoreView.setOnClickListener(null);
        openMoreView = null;

        containerView.setOnClickListener(null);
        containerView = null;
    }
}
