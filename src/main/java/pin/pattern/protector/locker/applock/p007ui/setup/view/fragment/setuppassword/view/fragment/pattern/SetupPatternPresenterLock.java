/*
 * Checks each drawn pattern in two steps: the first acceptable drawing is stored, and the second
 * must equal it exactly as a string before the listener receives it. Drawings of fewer than four
 * points are rejected at either step without changing the step. Prompts and pattern resets are
 * written directly into SetupPatternFragmentApp fields, so mvpView must be that fragment.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment.pattern;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.util.List;

import pin.pattern.lock.themes.custom.CheckAuthUnlockListenerApp;
import pin.pattern.lock.themes.custom.pattern.MyPoint;
import pin.pattern.lock.themes.data.entity.AppBaseTheme;
import pin.pattern.lock.themes.data.entity.AppPatternTheme;
import pin.pattern.lock.themes.data.theme.AppThemeHelper;
import pin.pattern.protector.locker.applock.p007ui.base.AppBasePresenter;

import pinandpattern.protector.locker.applock.R;

public class SetupPatternPresenterLock extends AppBasePresenter<MySetupPatternMvpView> {

    /**
     * 1 means waiting for the first drawing, 2 means waiting for the confirmation; only the
     * fragment's onRefresh sets it back to 1.
     */
    public int mState = 1;
    public String mSavedPassword;

    /**
     * Only once setup has finished is the selected theme read and applied, and only when it is a
     * pattern theme.
     */
    public <T extends AppBaseTheme>  void initData() {
        if (Utils.isSetupFinished()) {
            T passTheme = (T) AppThemeHelper.getInstance(mvpView.getContext()).getSelectedTheme(mvpView.getContext());
            // style 0 is the pattern theme
            if (passTheme.style == 0) {
                ((SetupPatternFragmentApp) mvpView).setPassTheme((AppPatternTheme) passTheme);
            }
        }
    }

    public void onPatternDetected(String patternJson) {

        // check acceptable pattern.
        List<MyPoint> myPatternList = new Gson().fromJson(patternJson, new TypeToken<List<MyPoint>>(){}.getType());
        // For example a three-dot drawing shows the warning and clears the view, leaving mState
        // and mSavedPassword as they were.
        if (myPatternList.size() < 4) {
            ((SetupPatternFragmentApp) mvpView).mTvState.setText(((SetupPatternFragmentApp) mvpView).getResources().getText(R.string.warning_pattern_not_acceptable));
            ((SetupPatternFragmentApp) mvpView).mPatternView.resetPattern();
        } else {
            if (mState == 1) {
                mSavedPassword = patternJson;

                ((SetupPatternFragmentApp) mvpView).mTvState.setText(((SetupPatternFragmentApp) mvpView).getText(R.string.draw_pattern_again));
                ((SetupPatternFragmentApp) mvpView).mPatternView.resetPattern();
                mState = 2;
            } else if (mState == 2) {
                String matchMessage = "is match" + (mSavedPassword.equals(patternJson));
                // A mismatch keeps mState at 2, so the next drawing is again compared with the
                // first one; a match also leaves mState at 2.
                if (mSavedPassword.equals(patternJson)) {
                    CheckAuthUnlockListenerApp listener = ((SetupPatternFragmentApp) mvpView).mPasswordCheckListener;
                    if (listener != null) {
                        listener.onPasswordConfirmed(patternJson);
                    }
                } else {
                    ((SetupPatternFragmentApp) mvpView).mTvState.setText(((SetupPatternFragmentApp) mvpView).getResources().getText(R.string.pattern_not_matched));
                    ((SetupPatternFragmentApp) mvpView).mPatternView.resetPattern();
                }
            }
        }
    }

}
