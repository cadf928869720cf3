/*
 * Controls the splash timing: initData schedules a one-second delayed jump to setup and records in
 * preferences that the splash was shown.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.splash.presenter;

import android.os.Handler;

import java.util.concurrent.TimeUnit;

import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.setup.splash.view.MySplashMvpView;

public class SplashPresenterApp extends AppBasePresenter<MySplashMvpView> {
    public void initData() {
        // The no-argument Handler uses the calling thread's Looper, so initData must run on a
        // Looper thread such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getMvpView().processToSetupPasswordApp();
            }
        }, TimeUnit.SECONDS.toMillis(1));
        // The flag is saved right away, before the delay ends.
        MyApplicationModules.getInstant().dataManager.mPrefs.saveBoolean("IS_SPLASH_SCREEN_SHOWN", true);
    }
}
