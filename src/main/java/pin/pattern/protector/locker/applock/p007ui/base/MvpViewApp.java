/*
 * Minimal view contract: a presenter needs only a Context from its view.
 */
package pin.pattern.protector.locker.applock.p007ui.base;

import android.content.Context;

public interface MvpViewApp {
    Context getContext();
}
