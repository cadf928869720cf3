/*
 * Splash screen activity that is also its own presenter's view. It creates SplashPresenterApp,
 * which after a delay calls processToSetupPasswordApp to open the setup activity and close the
 * splash.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.splash;

import android.os.Bundle;
import android.view.View;

import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.setup.SetupActivityApp;
import pin.pattern.protector.locker.applock.p007ui.setup.splash.presenter.SplashPresenterApp;
import pin.pattern.protector.locker.applock.p007ui.setup.splash.view.MySplashMvpView;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

public class SplashActivityApp extends BaseActivityApp implements View.OnClickListener, MySplashMvpView {

    public SplashPresenterApp mSplashPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashPresenter = new SplashPresenterApp();
        // The view must be assigned before initData, because the delayed callback reaches the
        // activity through it.
        mSplashPresenter.mvpView = this;
        mSplashPresenter.initData();
        DebugLog.loge("");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void processToSetupPasswordApp() {
        overridePendingTransition(0, 0);
        startActivityNowMy(SetupActivityApp.class);
        // Finishing removes the splash from the back stack, so pressing back in setup does not
        // return here.
        finish();
    }
}
