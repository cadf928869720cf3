/*
 * Click handler that sends a view click into the activity's back-press handling, so the same ad
 * and confirm-dialog flow runs.
 */
package pin.pattern.protector.locker.applock.p007ui.media.intruder;

import android.view.View;

public class IntruderNavigationClickListener
        implements View.OnClickListener {
    public final MyIntruderManagerActivity activity;

    public IntruderNavigationClickListener(MyIntruderManagerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
