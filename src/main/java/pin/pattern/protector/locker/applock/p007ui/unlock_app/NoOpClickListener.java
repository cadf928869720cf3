/*
 * Shared click listener that forwards every click to StartupActivityLock.doNothing; callers use
 * the single INSTANCE.
 */
package pin.pattern.protector.locker.applock.p007ui.unlock_app;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
        StartupActivityLock.doNothing();
    }
}
