/*
 * Binds one video row of the vault detail list to its views using ButterKnife's Unbinder contract.
 * The constructor finds four views in the row and stores them on the holder: the more-options
 * button, the selection checkbox, the thumbnail and the name label. It also attaches debounced
 * click listeners to the more button and to the card container. A container click either toggles
 * selection or reports a plain click, depending on the owning adapter's selection mode, and always
 * goes through the adapter's static listener. unbind clears the holder fields, detaches both
 * listeners and may run only once.
 */
package pin.pattern.protector.locker.applock.p007ui.mediahelper.media.video.vault.detail.view.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class LockDetailVideoInVaultAdapter$ViewHolder_ViewBinding implements Unbinder {
    public LockDetailVideoInVaultAdapter.ViewHolder target;
    public View viewOpenMore;
    public View viewUseFingerprint;

    public LockDetailVideoInVaultAdapter$ViewHolder_ViewBinding(final LockDetailVideoInVaultAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredView throws if the id is absent, so the row layout must contain open_more;
        // the raw view is kept separately so unbind can still remove its listener after the typed
        // field is nulled.
        View findRequiredView = Utils.findRequiredView(source, R.id.open_more, "field 'btnOpenMore' and method 'openMore'");
        target.btnOpenMore = Utils.castView(findRequiredView, R.id.open_more, "field 'btnOpenMore'", ImageButton.class);
        this.viewOpenMore = findRequiredView;
        // The debouncing listener ignores a rapid repeat click, so a double tap opens one popup
        // rather than two.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.openMore();
            }
        });
        target.ckbSelectCenter = Utils.findRequiredViewAsType(source, R.id.ckb_select_center, "field 'ckbSelectCenter'", AppCompatCheckBox.class);
        target.imgCenter = Utils.findRequiredViewAsType(source, R.id.imv_video_center, "field 'imgCenter'", ImageView.class);
        target.tvNameCenter = Utils.findRequiredViewAsType(source, R.id.tv_name_video_center, "field 'tvNameCenter'", TextView.class);
        View findRequiredView2 = Utils.findRequiredView(source, R.id.cv_container, "method 'onClick'");
        this.viewUseFingerprint = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Nothing happens until some adapter has set a listener; since mListener is
                // static, the last listener set on any adapter instance receives the event.
                if (LockDetailVideoInVaultAdapter.mListener != null && p0.getId() == R.id.cv_container) {
                    if (target.adapter.mIsEnableSelectVideos) {
                        // In selection mode the tap flips the checkbox and copies its new state
                        // onto the row's item before notifying. For example, an unchecked row
                        // becomes checked and setSelected(true) runs first, so onVideoSelect sees
                        // the updated flag.
                        target.ckbSelectCenter.setChecked(!target.ckbSelectCenter.isChecked());
                        target.mCurrItems.setSelected(target.ckbSelectCenter.isChecked());
                        LockDetailVideoInVaultAdapter.mListener.onVideoSelect(target.mCurrItems);
                    } else {
                        LockDetailVideoInVaultAdapter.mListener.onVideoClick(target.mCurrItems);
                    }
                }
            }
        });
    }

    @Override
    public void unbind() {
        LockDetailVideoInVaultAdapter.ViewHolder target = this.target;
        if (target == null) {
            // A second unbind fails here because the first call nulled target.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.btnOpenMore = null;
        target.ckbSelectCenter = null;
        target.imgCenter = null;
        target.tvNameCenter = null;
        this.viewOpenMore.setOnClickListener(null);
        this.viewOpenMore = null;
        this.viewUseFingerprint.setOnClickListener(null);
        this.viewUseFingerprint = null;
    }
}
