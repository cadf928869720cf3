/*
 * Runs the lock password setup as a two-page pager: page 0 is the pattern setup fragment and page
 * 1 the passcode setup fragment. A toggle switches pages, and its label and icon always name the
 * page not shown. onCreateView builds the pages and the presenter, hands the presenter the
 * activity intent and calls initData. Each child reports back through the password check listener
 * set on it. When a password is confirmed, it is stored either as the second password or as the
 * main lock password with a theme index and type, and then the host activity is asked to move on.
 * The current pager item decides the password type, the back handling and which page gets
 * refreshed.
 */
package pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.util.ArrayList;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.custom.CheckAuthUnlockListenerApp;
import pin.pattern.protector.locker.applock.p007ui.base.AppBaseFragment;
import pin.pattern.protector.locker.applock.p007ui.change_theme.ChangeLockThemeActivity;
import pin.pattern.protector.locker.applock.p007ui.custom.LockedSwipeViewpager;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager;
import pin.pattern.protector.locker.applock.p007ui.setup.SetupActivityApp;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.presenter.SetupPasswordPresenterApp;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.SetupPasswordMvpViewApp;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.adapter.MySetupPasswordPagerAdapter;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment.BaseSetupPasswordFragmentApp;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment.passcode.SetupPassCodeFragmentApp;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.view.fragment.pattern.SetupPatternFragmentApp;
import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;

import pinandpattern.protector.locker.applock.R;

public class AppSetupPasswordFragment extends AppBaseFragment implements View.OnClickListener, SetupPasswordMvpViewApp, CheckAuthUnlockListenerApp {

    /**
     * Its mFragments list is indexed by page position in onPageSelected and onRefresh.
     */
    public MySetupPasswordPagerAdapter mPagerAdapter;

    public SetupPasswordPresenterApp mPresenter;

    public LinearLayout mLayoutChangePassType;

    public ImageView mImgChangePassType;

    public TextView mTvChangePassType;

    public LockedSwipeViewpager mViewPager;

    /**
     * Holds the pages in pager order, pattern first and passcode second. It is rebuilt each time
     * onCreateView runs.
     */
    public ArrayList<BaseSetupPasswordFragmentApp> setupFragments = new ArrayList<>();

    /**
     * Cached child fragments. onCreateView reuses them instead of creating duplicates once the
     * child fragment manager has attached them.
     */
    public SetupPatternFragmentApp patternFrm;
    public SetupPassCodeFragmentApp passcodeFrm;

    /**
     * Records only the first attached child of each setup type, because of the null checks. This
     * lets children the manager brings back be reused by onCreateView rather than replaced.
     */
    @Override
    public void onAttachFragment(Fragment childFragment) {
        if (childFragment instanceof SetupPatternFragmentApp) {
            if (patternFrm == null) {
                patternFrm = (SetupPatternFragmentApp) childFragment;
            }
        } else if (childFragment instanceof SetupPassCodeFragmentApp) {
            if (passcodeFrm == null) {
                passcodeFrm = (SetupPassCodeFragmentApp) childFragment;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_setup_password, container, false);

        // A new presenter is created for each view. Setting mvpView to this fragment is how the
        // presenter calls back here, including from onPasswordConfirmed.
        mPresenter = new SetupPasswordPresenterApp();
        mPresenter.mvpView = this;

        mViewPager = rootView.findViewById(R.id.vp_setup_password);
        mLayoutChangePassType = rootView.findViewById(R.id.layout_change_pass_type);
        mTvChangePassType = rootView.findViewById(R.id.tv_change_pass_type);
        mImgChangePassType = rootView.findViewById(R.id.img_change_pass_type);

        // Setup Pattern, Passcode fragment
        setupFragments = new ArrayList<>();
        if (patternFrm == null) {
            patternFrm = new SetupPatternFragmentApp();
        }
        // Pattern must be added first so it is page 0. getPasswordType, the toggle and
        // showPatternUnlock all assume this order.
        setupFragments.add(patternFrm);
        if (passcodeFrm == null) {
            passcodeFrm = new SetupPassCodeFragmentApp();
        }
        setupFragments.add(passcodeFrm);

        mPagerAdapter = new MySetupPasswordPagerAdapter(getChildFragmentManager(), setupFragments);
        mViewPager.setAdapter(mPagerAdapter);
        // The toggle names the page not shown. Page 0 (pattern) opens first, so the label starts
        // as passcode.
        mTvChangePassType.setText(getText(R.string.passcode));
        mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // An exception from a page's refresh is only printed, so page selection still
                // completes.
                try {
                    mPagerAdapter.mFragments.get(position).onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        mLayoutChangePassType.setOnClickListener(this);

        // Pass the password check listener to each fragment
        for (BaseSetupPasswordFragmentApp fragment : setupFragments) {
            // Every child reports password events to this fragment, the
            // CheckAuthUnlockListenerApp.
            fragment.setPasswordCheckListener(this);
        }

        // getActivity() must be non-null here, so the fragment must be attached. The intent is
        // stored before initData runs, and onPasswordConfirmed later reads it to check for the
        // secondary password extra.
        mPresenter.activityIntent = getActivity().getIntent();
        mPresenter.initData();
        return rootView;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.layout_change_pass_type) {
            onClickChangePassType(v);
        }
    }

    public void onClickChangePassType(View v) {

        // The animation plays before the guards, so a tap animates even when nothing switches.
        v.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);

        // These guards cover taps before onCreateView has set the views, or while the pager has no
        // pages.
        if (mViewPager == null || mTvChangePassType == null || mImgChangePassType == null)
            return;

        if (mViewPager.getAdapter() == null || mViewPager.getAdapter().getCount() == 0)
            return;

        // Example: on page 0 (pattern) it jumps to page 1 without a smooth scroll and relabels the
        // toggle pattern. From any other page it returns to 0 and relabels it passcode.
        if (mViewPager.getCurrentItem() == 0) {
            mViewPager.setCurrentItem(1, false);
            mTvChangePassType.setText(getText(R.string.pattern));
            mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pattern));
        } else {
            mViewPager.setCurrentItem(0, false);
            mTvChangePassType.setText(getText(R.string.passcode));
            mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));
        }
    }

    @Override
    public void finishActivity() {
        getActivity().finish();
    }

    @Override
    public boolean handleBackPressed() {
        // Passes the current page's state to the presenter. setupFragments is in pager order, so
        // the current item indexes it directly. Before the view exists it returns false, leaving
        // the back press unhandled.
        if (mPresenter != null && setupFragments != null && !setupFragments.isEmpty() && mViewPager != null)
            return mPresenter.handleBackPressed(setupFragments.get(mViewPager.getCurrentItem()).getCurrentState());

        return false;
    }

    @Override
    public void onRefresh() {
        // Refreshes only the page currently shown, not both.
        if (mPagerAdapter != null && mViewPager != null) {
            int currentIndex = mViewPager.getCurrentItem();
            mPagerAdapter.mFragments.get(currentIndex).onRefresh();
        }
    }

    /**
     * Maps page 0 to type 0. Any other current item maps to 1.
     */
    @Override
    public int getPasswordType() {
        // Page 0 is the pattern page, page 1 the passcode page
        return mViewPager.getCurrentItem() == 0
                ? 0
                : 1;
    }


    @Override
    public void goToNextStep() {
        // Only these two host activities are told to advance. Under any other activity the call
        // does nothing.
        if (getActivity() instanceof SetupActivityApp) {
            ((SetupActivityApp) getActivity()).goToNextStep();
        } else if (getActivity() instanceof ChangeLockThemeActivity) {
            ((ChangeLockThemeActivity) getActivity()).goToNextStep();
        }
    }

    /**
     * Sets the toggle to GONE, so it takes no layout space and the user can no longer switch
     * between pattern and passcode.
     */
    @Override
    public void hideFirstSetupIcons(boolean visible) {
        if (mLayoutChangePassType != null) {
            mLayoutChangePassType.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards the flag to each setup page in pager order. setupFragments is only filled once
     * onCreateView has run.
     */
    public void showDefaultIconVisibility(boolean visible) {
        for (BaseSetupPasswordFragmentApp fragment :
                setupFragments) {
            fragment.setDefaultIconVisibility(visible);
        }
    }

    /**
     * No action on a successful check here. Saving happens in onPasswordConfirmed.
     */
    @Override
    public void onAuthenSuccess() {
    }

    @Override
    public void onPasswordNotCorrect(String password) {
        //Password not correct
    }

    @Override
    public void forgotPassword() {
        //nothing
    }

    /**
     * Only mViewPager is null-checked. The label and icon views are set in the same onCreateView
     * call, before any page can trigger this.
     */
    @Override
    public void showPatternUnlock() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(0, false);
            mTvChangePassType.setText(getText(R.string.passcode));
            mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_change_to_passcode));
        }
    }

    @Override
    public void showPasscodeUnlock() {
        if (mViewPager != null) {
            mViewPager.setCurrentItem(1, false);
            mTvChangePassType.setText(getText(R.string.pattern));
            mImgChangePassType.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_pattern));
        }

    }

    /**
     * Example: with EXTRA_SETUP_SECONDARY_PASSWORD in the intent and the passcode page shown, the
     * password is saved as the second password with type 1. Without the extra it becomes the
     * locked password with the type of the page shown. Either way, the host activity is then asked
     * to advance.
     */
    @Override
    public void onPasswordConfirmed(String password) {
        // mvpView is this fragment, so this is this fragment's own context.
        Context context = ((SetupPasswordMvpViewApp) mPresenter.mvpView).getContext();
        int defaultThemeIndex = 4;
        MyFileManager.updateState(4);
        Intent activityIntent = mPresenter.activityIntent;
        // Secondary password setup only stores the second password
        if (activityIntent != null && activityIntent.hasExtra("EXTRA_SETUP_SECONDARY_PASSWORD")) {
            MyThemeModules.getInstance().save2ndPassword(context, password);
            MyThemeModules.getInstance().setCurrentTypeTheme2nd(context, ((SetupPasswordMvpViewApp) mPresenter.mvpView).getPasswordType());
        } else {
            // When Utils.isSetupFinished() is false the theme index falls back to defaultThemeIndex, 4.
            // Otherwise the current theme index is written back unchanged.
            int themeIndex = Utils.isSetupFinished()
                    ? MyThemeModules.getInstance()
                    .getCurrentThemeIndex(((SetupPasswordMvpViewApp) mPresenter.mvpView).getContext())
                    : defaultThemeIndex;
            // Read from the current page: 0 for pattern, 1 for passcode.
            int passwordType = ((SetupPasswordMvpViewApp) mPresenter.mvpView).getPasswordType();
            // The theme index and type are written before the locked password itself.
            MyThemeModules.getInstance().setCurrentThemeIndex(context, themeIndex);
            MyThemeModules.getInstance().setCurrentTypeTheme(context, passwordType);
            MyThemeModules.getInstance().setLockedPassword(context, password);
        }
        ((SetupPasswordMvpViewApp) mPresenter.getMvpView()).goToNextStep();
    }
}
