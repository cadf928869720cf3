/*
 * The binding is built with the fragment and its root view. It assigns the two fields, attaches
 * click listeners, and undoes all of it once in unbind.
 */
package pin.pattern.protector.locker.applock.p007ui.settings.view;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

/**
 * Binds tvOk, viewPager and the OK and Cancel clicks, which route to the fragment's onClick.
 */
public class HideMySelfGuideDialogFragmentLock_ViewBinding implements Unbinder {
    public HideMySelfGuideDialogFragmentLock target;
    /**
     * Both click views are kept so that unbind can detach their listeners.
     */
    public View tvOkView;
    public View tvCancelView;

    public HideMySelfGuideDialogFragmentLock_ViewBinding(final HideMySelfGuideDialogFragmentLock hideMySelfGuideDialogFragmentLock, View view) {
        this.target = hideMySelfGuideDialogFragmentLock;
        hideMySelfGuideDialogFragmentLock.tvOk = Utils.findRequiredViewAsType(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        hideMySelfGuideDialogFragmentLock.viewPager = Utils.findRequiredViewAsType(view, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        // tv_ok is looked up a second time, this time as a plain View for the click, separately
        // from the typed tvOk field above.
        View findRequiredView = Utils.findRequiredView(view, R.id.tv_ok, "method 'onClick'");
        this.tvOkView = findRequiredView;
        // Clicks pass through ButterKnife's debouncing listener, and onClick then applies its own
        // isFastDoubleClick check as well.
        findRequiredView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                hideMySelfGuideDialogFragmentLock.onClick(clickedView);
            }
        });
        // Cancel shares the same onClick; it is told apart there by its view id.
        View findRequiredView2 = Utils.findRequiredView(view, R.id.tv_cancel, "method 'onClick'");
        this.tvCancelView = findRequiredView2;
        findRequiredView2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                hideMySelfGuideDialogFragmentLock.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        HideMySelfGuideDialogFragmentLock hideMySelfGuideDialogFragmentLock = this.target;
        if (hideMySelfGuideDialogFragmentLock == null) {
            // unbind may run only once; the second call finds target null and throws.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        hideMySelfGuideDialogFragmentLock.tvOk = null;
        hideMySelfGuideDialogFragmentLock.viewPager = null;
        // The listeners are detached before the views are dropped, so they no longer hold the
        // fragment.
        this.tvOkView.setOnClickListener(null);
        this.tvOkView = null;
        this.tvCancelView.setOnClickListener(null);
        this.tvCancelView = null;
    }
}
