/*
 * Connects AllThemeInSubjectActivityApp to its layout using ButterKnife. The constructor looks up
 * the swipe-refresh layout, the theme grid and the subject title and stores them in the activity's
 * fields. It also makes the back image call onClickBack. unbind reverses this once and clears
 * every reference it set.
 */
package pin.pattern.protector.locker.applock.p007ui.theme;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pinandpattern.protector.locker.applock.R;

public class AllThemeInSubjectActivityApp_ViewBinding implements Unbinder {
    public View imvBack;
    public AllThemeInSubjectActivityApp target;

    public AllThemeInSubjectActivityApp_ViewBinding(final AllThemeInSubjectActivityApp target, View source) {
        this.target = target;
        // findRequiredViewAsType fails with an exception naming the quoted field if the id is
        // missing or has another type, so the layout must contain all of these views.
        target.mSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefresh'", SwipeRefreshLayout.class);
        target.rvThemes = Utils.findRequiredViewAsType(source, R.id.rv_themes, "field 'rvThemes'", RecyclerView.class);
        target.tvSubject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tvSubject'", TextView.class);
        View view = Utils.findRequiredView(source, R.id.imv_back, "method 'onClickBack'");
        this.imvBack = view;
        // DebouncingOnClickListener drops extra clicks that arrive right after one is handled, so
        // a quick double tap calls onBackPressed only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    public void unbind() {
        AllThemeInSubjectActivityApp target = this.target;
        // target is cleared first so a second unbind reaches the exception below instead of
        // repeating the cleanup.
        if (target != null) {
            this.target = null;
            target.mSwipeRefresh = null;
            target.rvThemes = null;
            target.tvSubject = null;
            // Removes the click listener because it holds a reference to the activity.
            this.imvBack.setOnClickListener(null);
            this.imvBack = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
