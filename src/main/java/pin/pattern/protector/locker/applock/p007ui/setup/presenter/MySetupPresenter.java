/*
 * Presenter for the setup screen: once setup is finished, it tells the view to hide the
 * first-setup icons and to show the selected theme's background.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.presenter;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import pin.pattern.lock.themes.data.theme.AppThemeHelper;
import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.setup.view.SetupMvpViewApp;

/**
 * Presenter for the setup screen. initData changes the view only when Utils.isSetupFinished() returns true.
 */
public class MySetupPresenter extends AppBasePresenter<SetupMvpViewApp> {

    public void initData() {
        if (Utils.isSetupFinished()) {
            mvpView.hideFirstSetupIcons();
            // The background resource id comes from the currently selected theme, which is looked
            // up with the view's context.
            mvpView.setBackgroundImage(AppThemeHelper.getInstance(mvpView.getContext()).getSelectedTheme(mvpView.getContext()).imgBgId);
        }
    }


}
