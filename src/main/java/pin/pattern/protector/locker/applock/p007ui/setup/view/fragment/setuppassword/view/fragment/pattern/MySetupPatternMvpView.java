/*
 * View contract for the pattern setup screen; it adds nothing to AppBaseMvpView.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment.pattern;

import pin.pattern.protector.locker.applock.p007ui.base.AppBaseMvpView;

public interface MySetupPatternMvpView extends AppBaseMvpView {
}
