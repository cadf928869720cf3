package pin.pattern.protector.locker.applock.p007ui.diysetup.confirmpass.presenter;

import android.content.Intent;

import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.diysetup.confirmpass.view.DiySetupConfirmPassMvpViewApp;

/**
 * Holds the two-entry state used by the confirm screen's password listener.
 */
public class MyDiySetupConfirmPassPresenter extends AppBasePresenter<DiySetupConfirmPassMvpViewApp> {

    public static final int STATE_VERIFYING = 1;
    public static final int STATE_CONFIRMING = 2;

    public String mSavedPassword;

    /**
     * Each new presenter waits for the first entry; mSavedPassword stays null until then.
     */
    public int mState = STATE_VERIFYING;

    public void setIntent(Intent intent) {
    }
}
