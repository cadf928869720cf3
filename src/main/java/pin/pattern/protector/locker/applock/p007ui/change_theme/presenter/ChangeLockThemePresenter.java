package pin.pattern.protector.locker.applock.p007ui.change_theme.presenter;

import android.content.Context;
import android.content.Intent;

import pin.pattern.lock.themes.data.theme.AppThemeHelper;
import pin.pattern.lock.themes.object.MyThemeSubject;
import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;
import pin.pattern.protector.locker.applock.p007ui.change_theme.view.ChangeLockThemeMvpView;

/**
 * Holds the theme chosen in the theme screens ("INDEX_THEME" and "THEME_SUBJECT") and stores it
 * as the lock theme.
 */
public class ChangeLockThemePresenter extends AppBasePresenter<ChangeLockThemeMvpView> {
    public int mThemeIndex;
    public MyThemeSubject mThemeSubject;
    public boolean mIsSecondaryPassword;

    public void initData(Intent intent) {
        mThemeIndex = intent.getIntExtra("INDEX_THEME", 0);
        mThemeSubject = (MyThemeSubject) intent.getSerializableExtra("THEME_SUBJECT");
        mIsSecondaryPassword = intent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD");
    }

    /**
     * 0 pattern, 1 passcode: the subject's type. The store may send no subject; the current type
     * is kept then.
     */
    public int getThemeType() {
        return mThemeSubject != null ? mThemeSubject.typeTheme : getThemeModules().getCurrentTypeTheme(mvpView.getContext());
    }

    /**
     * A secondary-password setup stores only the second password (the setup fragment does), so
     * the lock theme is left as it is.
     */
    public void applyTheme() {
        if (mIsSecondaryPassword) {
            return;
        }
        Context context = mvpView.getContext();
        AppThemeHelper.getInstance(context).setSelectedThemeIndex(context, mThemeIndex);
        AppThemeHelper.getInstance(context).setSelectedThemeStyle(context, getThemeType());
    }
}
