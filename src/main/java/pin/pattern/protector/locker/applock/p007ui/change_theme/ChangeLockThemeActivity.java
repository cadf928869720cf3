package pin.pattern.protector.locker.applock.p007ui.change_theme;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.change_theme.presenter.ChangeLockThemePresenter;
import pin.pattern.protector.locker.applock.p007ui.change_theme.view.ChangeLockThemeMvpView;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.AppSetupPasswordFragment;

import pinandpattern.protector.locker.applock.R;

/**
 * Applies the theme chosen in the theme screens (request 9023). The new theme takes a new password
 * of its type, set in AppSetupPasswordFragment with the type toggle hidden. Once it is confirmed,
 * the fragment calls goToNextStep, which stores the theme and answers RESULT_OK.
 */
public class ChangeLockThemeActivity extends BaseActivityApp implements ChangeLockThemeMvpView {
    public AppSetupPasswordFragment mSetPasswordFrm;
    public ChangeLockThemePresenter mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_lock_theme);
        mPresenter = new ChangeLockThemePresenter();
        mPresenter.mvpView = this;
        mPresenter.initData(getIntent());
        // A restored fragment comes back through onAttachFragment.
        if (mSetPasswordFrm == null) {
            mSetPasswordFrm = new AppSetupPasswordFragment();
            getSupportFragmentManager().beginTransaction().add(R.id.main_container, mSetPasswordFrm).commit();
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        if (fragment instanceof AppSetupPasswordFragment) {
            mSetPasswordFrm = (AppSetupPasswordFragment) fragment;
        }
    }

    /**
     * The fragment's view exists from here on: its page is set to the theme's type.
     */
    @Override
    public void onStart() {
        super.onStart();
        mSetPasswordFrm.hideFirstSetupIcons(true);
        if (mPresenter.getThemeType() == 1) {
            mSetPasswordFrm.showPasscodeUnlock();
        } else {
            mSetPasswordFrm.showPatternUnlock();
        }
    }

    @Override
    public void onBackPressed() {
        if (!mSetPasswordFrm.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    public void goToNextStep() {
        mPresenter.applyTheme();
        setResult(Activity.RESULT_OK);
        finish();
    }
}
