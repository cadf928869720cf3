/*
 * Shows the screen where a new lock pattern is drawn, and hands each finished drawing to its
 * presenter. onCreateView builds the presenter, links it back to this view and finds the widgets
 * before calling initData, because initData may call setPassTheme on those same widgets. The
 * presenter keeps the draw/confirm step in its public mState and writes prompts and resets
 * straight into mTvState and mPatternView. onRefresh puts both back to the first step, and a
 * confirmed pattern leaves through the listener given to setPasswordCheckListener.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment.pattern;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import pin.andrognito.patternlockview.PatternLockView;
import pin.andrognito.patternlockview.listener.PatternLockViewListener;
import pin.andrognito.patternlockview.utils.PatternLockUtils;
import pin.pattern.lock.themes.custom.CheckAuthUnlockListenerApp;
import pin.pattern.lock.themes.custom.view.ScaledImageViewApp;
import pin.pattern.lock.themes.data.entity.AppPatternTheme;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragmentApp;

import pinandpattern.protector.locker.applock.R;

public class SetupPatternFragmentApp extends BaseSetupPasswordFragmentApp implements MySetupPatternMvpView {
    public PatternLockView mPatternView;
    public TextView mTvState;
    public ScaledImageViewApp mImgDefaultIcon;

    public SetupPatternPresenterLock mPresenter;
    public CheckAuthUnlockListenerApp mPasswordCheckListener;

    /**
     * Reports the presenter's step: 1 while the first pattern is drawn, 2 while it is being
     * confirmed.
     */
    @Override
    public int getCurrentState() {
        return mPresenter.mState;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_setup_pattern, container, false);

        mPresenter = new SetupPatternPresenterLock();
        // Must be set before initData, which reads mvpView for its context and casts it back to
        // this fragment.
        mPresenter.mvpView = this;

        mPatternView = view.findViewById(R.id.pv_setup_pattern);
        mTvState = view.findViewById(R.id.tv_state_setup_pattern);
        mImgDefaultIcon = view.findViewById(R.id.img_setup_pattern_default_icon);
        mImgDefaultIcon.setVisibility(View.VISIBLE);
        mPatternView.addPatternLockListener(mPatternLockViewListener);

        mPresenter.initData();

        return view;
    }

    @Override
    public void onRefresh() {
        // The presenter exists only after onCreateView, so a refresh before then does nothing;
        // otherwise the screen returns to the first draw step with its prompt.
        if (null != mPresenter) {
            mPresenter.mState = 1;
            mPatternView.resetPattern();
            mTvState.setText(getResources().getText(R.string.draw_locker_pattern));
        }
    }

    public PatternLockViewListener mPatternLockViewListener = new PatternLockViewListener() {
        @Override
        public void onStarted() {

        }

        @Override
        public void onProgress(List<PatternLockView.Dot> progressPattern) {

        }

        @Override
        public void onComplete(List<PatternLockView.Dot> pattern) {
            // Each completed drawing reaches the presenter as a string, which the presenter parses
            // back as a JSON list of points.
            mPresenter.onPatternDetected(PatternLockUtils.patternToString(mPatternView, pattern));
        }

        @Override
        public void onCleared() {
        }
    };

    /**
     * If the icon has not been found yet, a 500 ms timer retries about every 50 ms and applies the
     * visibility once the icon exists; after that it just runs out.
     */
    @Override
    public void setDefaultIconVisibility(final boolean isShow) {
        if (mImgDefaultIcon != null) {
            mImgDefaultIcon.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        } else {
            new CountDownTimer(500, 50){
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mImgDefaultIcon != null) {
                        mImgDefaultIcon.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                    }
                }

                @Override
                public void onFinish() {

                }
            }.start();
        }
    }

    /**
     * Applies a pattern theme: styling on the pattern view, the theme's colour resource on the
     * state label, and the default icon only for the theme with id 1, using the same delayed retry
     * as setDefaultIconVisibility when the icon is missing. A null theme changes nothing.
     */
    public void setPassTheme(AppPatternTheme AppPatternTheme) {
        if (AppPatternTheme != null) {
            if (mPatternView != null) {
                mPatternView.setTheme(AppPatternTheme);
            }
            if (mTvState != null) {
                mTvState.setTextColor(getResources().getColor(AppPatternTheme.textColor));
            }
            final boolean isShow = AppPatternTheme.id == 1; // 默认主题
            if (mImgDefaultIcon != null) {
                mImgDefaultIcon.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            } else {
                new CountDownTimer(500, 50){
                    @Override
                    public void onTick(long millisUntilFinished) {
                        if (mImgDefaultIcon != null) {
                            mImgDefaultIcon.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                }.start();
            }
        }
    }

    /**
     * Stores the receiver the presenter notifies once both drawings match; if none is set, a match
     * triggers nothing.
     */
    @Override
    public void setPasswordCheckListener(CheckAuthUnlockListenerApp checkPasswordListener) {
        mPasswordCheckListener = checkPasswordListener;
    }
}
