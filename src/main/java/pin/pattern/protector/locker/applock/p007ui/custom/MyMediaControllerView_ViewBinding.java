/*
 * Connects a MyMediaControllerView to its inflated layout. The constructor finds the playback
 * buttons and seek bar under the source view, stores the pause button and progress bar on the
 * target, and sends clicks on the fast-forward, next, pause, previous and rewind buttons to the
 * target's single onClick. The five clicked views are kept in fields so unbind can detach their
 * listeners and drop every reference it set, after which the binding cannot be used again.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class MyMediaControllerView_ViewBinding implements Unbinder {
    public MyMediaControllerView target;

    public View viewBrowserActionsHeaderText;
    public View viewItemTouchHelperPreviousElevation;
    public View viewAdsBottom;
    public View viewBtn1;
    public View viewBrowserActionsMenuItemIcon;

    public MyMediaControllerView_ViewBinding(MyMediaControllerView target, View source) {
        this.target = target;

        // Required views that are only checked for presence
        Utils.findRequiredViewAsType(source, R.id.btn_ffwd, "field 'btnFfwd'", ImageView.class);
        // As with fast-forward, the result is discarded; the lookup only makes construction fail
        // with an IllegalStateException when the id is missing or the view is not an ImageView.
        Utils.findRequiredViewAsType(source, R.id.btn_next_video, "field 'btnNext'", ImageView.class);
        // btnPause and mProgress are the only views written onto the target, so they are the only
        // target fields that unbind must clear.
        target.btnPause = Utils.findRequiredViewAsType(source, R.id.btn_pause, "field 'btnPause'", ImageView.class);
        Utils.findRequiredViewAsType(source, R.id.btn_prev_video, "field 'btnPrev'", ImageView.class);
        Utils.findRequiredViewAsType(source, R.id.btn_rew, "field 'btnRew'", ImageView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.time_progress, "field 'mProgress'", SeekBar.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_ffwd, "method 'onClick'");
        viewBrowserActionsHeaderText = view;
        // The debouncing listener drops a click that arrives before the main thread has run again
        // after an earlier debounced click, so a rapid double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every button forwards to the same method, so the target must tell them apart by
                // the id of v.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source,
                R.id.btn_next_video, "method 'onClick'");
        viewItemTouchHelperPreviousElevation = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pause, "method 'onClick'");
        viewAdsBottom = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_prev_video, "method 'onClick'");
        viewBtn1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_rew, "method 'onClick'");
        viewBrowserActionsMenuItemIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        MyMediaControllerView target = this.target;
        // A second unbind finds target already null and throws instead of detaching the listeners
        // again.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.btnPause = null;
            target.mProgress = null;
            // The listeners hold the constructor's target directly rather than this.target, so
            // they must be removed here or clicks would still reach the released view.
            viewBrowserActionsHeaderText.setOnClickListener(null);
            viewBrowserActionsHeaderText = null;
            viewItemTouchHelperPreviousElevation.setOnClickListener(null);
            viewItemTouchHelperPreviousElevation = null;
            viewAdsBottom.setOnClickListener(null);
            viewAdsBottom = null;
            viewBtn1.setOnClickListener(null);
            viewBtn1 = null;
            viewBrowserActionsMenuItemIcon.setOnClickListener(null);
            viewBrowserActionsMenuItemIcon = null;
        }
    }
}
