/*
 * View contract that restates getContext from MvpViewApp and adds nothing else.
 */
package pin.pattern.protector.locker.applock.p007ui.base;

import android.content.Context;

public interface AppBaseMvpView extends MvpViewApp {
    @Override
    Context getContext();
}
