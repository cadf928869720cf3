/*
 * Marker view contract for the theme store screens; it adds nothing to the base MVP view.
 */
package pin.pattern.protector.locker.applock.p007ui.theme.themestore.view.fragment.view;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;

public interface MyStoreMvpView extends AppBaseMvpView {
}
