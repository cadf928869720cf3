package pin.pattern.protector.locker.applock.p007ui.diysetup.confirmpass.presenter;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import pin.pattern.lock.themes.data.theme.AppThemeHelper;
import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.diysetup.confirmpass.view.DiySetupConfirmPassMvpViewApp;
import pin.pattern.protector.locker.applock.p007ui.media.base.obj.AppMediaObj;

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

    public int mThemeIndex;
    public boolean mIsSecondaryPassword;
    public ArrayList<String> mPhotoPaths = new ArrayList<>();

    /**
     * Reads what the photo pick hands on: the chosen photos (their paths), the DIY theme index and
     * the secondary-password flag.
     */
    public void setIntent(Intent intent) {
        mThemeIndex = intent.getIntExtra("INDEX_THEME", 0);
        mIsSecondaryPassword = intent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD");
        for (AppMediaObj photo : (ArrayList<AppMediaObj>) intent.getSerializableExtra("EXTRA_SELECTED_PHOTOS")) mPhotoPaths.add(photo.uri);
    }

    /**
     * Stores the photos and the confirmed password with the DIY theme (style 2) as the lock; a
     * secondary-password setup stores it as the second password and its theme type instead.
     */
    public void saveDiyTheme(String password) {
        Context context = mvpView.getContext();
        getThemeModules().saveDiyPhotos(context, mPhotoPaths);
        if (mIsSecondaryPassword) {
            getThemeModules().save2ndPassword(context, password);
            getThemeModules().setCurrentTypeTheme2nd(context, 2);
        } else {
            getThemeModules().setLockedPassword(context, password);
            AppThemeHelper.getInstance(context).setSelectedTheme(context, AppThemeHelper.getInstance(context).getTheme(mThemeIndex, 2));
        }
    }
}
