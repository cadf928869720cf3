package pin.pattern.protector.locker.applock.p007ui.change_theme.view;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;

/**
 * View of the theme-applying screen. It adds nothing beyond AppBaseMvpView.
 */
public interface ChangeLockThemeMvpView extends AppBaseMvpView {
}
