/*
 * Runs the first-time setup flow as a swipe pager: a password page, an access page and, only when
 * fingerprint status is NOT_YET_READY, a fingerprint page, with a step indicator image that
 * follows the current page. onCreate builds the pages in a posted Runnable, reusing any page
 * fragments that onAttachFragment captured after recreation. It then starts a 5-second countdown
 * that either shows a loaded interstitial or hides the splash and progress overlays. goToNextStep
 * moves forward and, on the last page, saves the finished flag, starts the checking service and
 * opens the main screen. The onPause flag, kept by the lifecycle callbacks, blocks showing the ad
 * while paused.
 */
package pin.pattern.protector.locker.applock.p007ui.setup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.gms.ads.AdListener;
import com.linchaolong.android.floatingpermissioncompat.FloatingPermissionCompat;
import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.util.ArrayList;
import java.util.List;

import pin.pattern.lock.themes.utils.MyFingerPrintStatus;
import pin.pattern.lock.themes.utils.MyThemeAndroidUtils;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.data.model.AppEntity;
import pin.pattern.protector.locker.applock.data.model.OnGetInstalledAppResult;
import pin.pattern.protector.locker.applock.data.db.sqlite.MyAppDbHelper;
import pin.pattern.protector.locker.applock.p007ui.base.AppBaseFragment;
import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.LockedSwipeViewpager;
import pin.pattern.protector.locker.applock.p007ui.main.locked.model.InstalledAppsHelper;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager;
import pin.pattern.protector.locker.applock.p007ui.setup.presenter.MySetupPresenter;
import pin.pattern.protector.locker.applock.p007ui.setup.view.SetupMvpViewApp;
import pin.pattern.protector.locker.applock.p007ui.setup.view.adapter.MySetupPagerAdapter;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.fingerprint.FingerPrintFragmentApp;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.grandaccess.AppGrandAccessFragment;
import pin.pattern.protector.locker.applock.p007ui.setup.view.fragment.setuppassword.AppSetupPasswordFragment;
import pin.pattern.protector.locker.applock.utils.ChinaDeviceUtilsLock;
import pin.pattern.protector.locker.applock.utils.LockTimeOutUtils;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

import unnamed.AlbumDebugLog;

/**
 * Setup activityApp which helps user create their password and give some permissions.
 */
public class SetupActivityApp extends BaseActivityApp implements View.OnClickListener, OnGetInstalledAppResult, SetupMvpViewApp {

    /**
     * Background image
     */
    public ImageView mImgBackground;

    public LockedSwipeViewpager mViewPager;
    public ImageView mImgSetupStep;

    public ArrayList<AppBaseFragment> appFragments;

    public MySetupPagerAdapter mPagerAdapter;

    /**
     * Indexed by pager position in onPageSelected; its three entries cover the largest page count
     * of three.
     */
    public int[] imgSetupStepIds = new int[]{R.drawable.check1, R.drawable.check2, R.drawable.check3};
    /**
     * Set either by onAttachFragment when a restored fragment is re-attached, or created in
     * onCreate's posted Runnable if still null.
     */
    public AppSetupPasswordFragment setPasswordFrm;
    public AppGrandAccessFragment grandAccessFrm;
    public FingerPrintFragmentApp fingerPrintFrm;
    public MySetupPresenter mPresenter;
    /**
     * Computed once in onCreate; decides whether the fingerprint page is added, and is passed to
     * the access page as IS_SUPPORT_FINGER_PRINT.
     */
    public boolean mIsFingerPrintNotYetReady = false;

    public InstalledAppsHelper mAppHelper;

    public ImageButton btnEnableBackgroundService;
    public View frSplash;
    public View mProgressBar;
    public Button nextButton;

    /**
     * Click target wired by the binding class: starts the restart-service enabling flow, hides the
     * button and stores that this screen was opened.
     */
    public void enableBackgroundService() {
        ChinaDeviceUtilsLock.startEnableRestartService(this);
        btnEnableBackgroundService.setVisibility(View.GONE);
        getDataManager().setScreenEnableBackgroundOpen(true);
    }
    /**
     * Saves the fingerprint preference only when status is READY_FOR_USE, starts the checking
     * service, writes IS_APP_SETUP_FINISHED, then finishes this activity and starts the main
     * activity with a cleared task.
     */
    public void establishedAndGoToMain(){
        periodicCheckRunServiceLockApp();
        if (MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.READY_FOR_USE) {
            getThemeModules().saveIsUseFingerPrint(getContext(), true);
        }
        startMyAppCheckService();
        MyApplicationModules.getInstant().dataManager.mPrefs.saveBoolean("IS_APP_SETUP_FINISHED", true);
        finish();
        AppstartActivityClearTask(mainActivity());
    }
    /**
     * Polled on every countdown tick; true only when the interstitial exists, has loaded and the
     * activity is not paused.
     */
    public boolean fullAdOnCreateIsLoadedSuccess() {
        return getBaseApplication().mInterstitialOPA != null
                && getBaseApplication().mInterstitialOPA.isLoaded()
                && !onPause;
    }
    /**
     * With three pages, positions 0 and 1 advance by one and position 2 completes setup; with two
     * pages, position 1 already completes it.
     */
    public void goToNextStep() {
        if (mViewPager.getCurrentItem() < (appFragments.size() - 1)) {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        } else {
            establishedAndGoToMain();
        }
    }
    @Override
    public void hideFirstSetupIcons() {
        mImgSetupStep.setVisibility(View.GONE);
    }
    /**
     * Null checks guard against calls after unbind has cleared these bound views.
     */
    public void hideProgressBar(){
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        if (frSplash != null) {
            frSplash.setVisibility(View.GONE);
        }
    }

    /**
     * After recreation the fragment manager re-attaches saved page fragments here; keeping the
     * first instance of each type lets the page-building Runnable reuse them instead of adding
     * duplicates.
     */
    @Override
    public void onAttachFragment(Fragment fragment) {
        AlbumDebugLog.concat("on onAttachFragment", fragment);
        if (fragment instanceof AppSetupPasswordFragment && setPasswordFrm == null) {
            setPasswordFrm = (AppSetupPasswordFragment) fragment;
            AlbumDebugLog.builder("on setPasswordFrm").append(setPasswordFrm).toString();
        } else if (fragment instanceof AppGrandAccessFragment && grandAccessFrm == null) {
            grandAccessFrm = (AppGrandAccessFragment) fragment;
            AlbumDebugLog.builder("on setPasswordFrm").append(grandAccessFrm).toString();
        } else if (fragment instanceof FingerPrintFragmentApp && fingerPrintFrm == null) {
            fingerPrintFrm = (FingerPrintFragmentApp) fragment;
            AlbumDebugLog.builder("on setPasswordFrm").append(fingerPrintFrm).toString();
        }
    }

    @Override
    public void onBackPressed() {
        // Falls through to default handling when the pages have not been built yet.
        if (mViewPager != null && appFragments != null && !appFragments.isEmpty()) {
            if (mViewPager.getCurrentItem() != 0) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1, true);
                AlbumDebugLog.builder("on lockedSwipeViewpager").append(mViewPager).toString();
                return;
            } else if (appFragments.get(0).handleBackPressed()) {
                return;
            }
        }
        getOnBackPressedDispatcher().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setup);
        ButterKnife.bind(this);
        // A non-null bundle means the activity is being recreated from saved state.
        hasPendingFlag = (savedInstanceState != null);
        mPresenter = new MySetupPresenter();
        mPresenter.mvpView = this;
        mAppHelper = new InstalledAppsHelper(this, this);
        initTheme();
        mIsFingerPrintNotYetReady = MyThemeAndroidUtils.myFingerPrintStatus(this) == MyFingerPrintStatus.NOT_YET_READY;
        mViewPager = findViewById(R.id.vp_setup);
        mImgSetupStep = findViewById(R.id.img_setup_step_viewer);
        mImgBackground = findViewById(R.id.img_setup_bg);

        MyFileManager.identity(R.drawable.bg5);
        setBackgroundImage(R.drawable.bg5);
        // Pages are built on a later message-loop turn; fields already filled by onAttachFragment
        // are kept, and any failure is only logged, leaving the pager without an adapter.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                try {
                    appFragments = new ArrayList<>();
                    if (setPasswordFrm == null)
                        setPasswordFrm = new AppSetupPasswordFragment();
                    appFragments.add(setPasswordFrm);
                    if (grandAccessFrm == null) {
                        AppGrandAccessFragment fragment = new AppGrandAccessFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("IS_SUPPORT_FINGER_PRINT", mIsFingerPrintNotYetReady);
                        fragment.setArguments(bundle);
                        grandAccessFrm = fragment;
                    }
                    appFragments.add(grandAccessFrm);
                    if (mIsFingerPrintNotYetReady) {
                        if (fingerPrintFrm == null) {
                            FingerPrintFragmentApp fragment = new FingerPrintFragmentApp();
                            fragment.setArguments(new Bundle());
                            fingerPrintFrm = fragment;
                        }
                        appFragments.add(fingerPrintFrm);
                    }
                    mPagerAdapter = new MySetupPagerAdapter(getSupportFragmentManager(), appFragments);
                    mViewPager.setAdapter(mPagerAdapter);
                    // Keeps every page alive: three pages give a limit of 2, two pages a limit of
                    // 1.
                    mViewPager.setOffscreenPageLimit(appFragments.size() - 1);
                } catch (Exception e) {
                    DebugLog.loge(e);
                }
            }
        });

        // Registered here although the adapter is set later by the posted Runnable.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                try {
                    appFragments.get(position).onRefresh();
                    mImgSetupStep.setImageDrawable(ContextCompat.getDrawable(getContext(), imgSetupStepIds[position]));
                    // Position 1 is always the access page, the only one that can involve the
                    // background-service button.
                    if (position == 1) {
                        showEnableBackgroundService();
                    } else {
                        btnEnableBackgroundService.setVisibility(View.GONE);
                    }
                    // The indicator is hidden on the fingerprint page, which only exists at
                    // position 2.
                    mImgSetupStep.setVisibility((position == 2) ? View.GONE : View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        mPresenter.initData();
        mAppHelper.getAppsInstalled();

        // When this returns true, no splash or ad wait happens and the overlays are hidden at
        // once.
        boolean isPurchase = Utils.isSetupFinished();

        if (isPurchase) {
            hideProgressBar();
        } else {
            cancelCountDownTimer();
            // If the interstitial already failed to load, there is nothing to wait for.
            if (getBaseApplication().mInterstitialOPAFailedToLoad) {
                hideProgressBar();
            } else {
                frSplash.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.VISIBLE);
                // Runs 5000 ms with a tick every 100 ms; onTick receives the remaining time, so
                // 5000 - duration is elapsed time.
                countDownTimer = new CountDownTimer(5000, 100) {
                    @Override
                    public void onTick(long duration) {
                        if (fullAdOnCreateIsLoadedSuccess()) {
                            // A loaded ad that canShowOPA refuses still ends the wait by hiding
                            // the overlays; either way the timer is cancelled so the ad is shown
                            // at most once from ticks.
                            if (fullAdOnCreateIsLoadedSuccess() && getBaseApplication().canShowOPA()) {
                                getBaseApplication().showInterstitialOPA();
                                // The listener is attached after showing, so the overlays stay up
                                // until the user closes the ad.
                                getBaseApplication().mInterstitialOPA.setAdListener(new AdListener() {
                                    @Override
                                    public void onAdClosed() {
                                        hideProgressBar();
                                    }
                                });
                            } else {
                                hideProgressBar();
                            }
                            countDownTimer.cancel();
                        } else {
                            // Example: remaining 2900 ms means 2100 ms elapsed, so the splash is
                            // hidden while the progress overlay stays until the ad or the finish.
                            if ((5000 - duration) >= 2000) {
                                if (null != frSplash) {
                                    frSplash.setVisibility(View.GONE);
                                }
                            }
                        }

                    }

                    @Override
                    public void onFinish() {
                        // Last chance at the end of the wait: show the ad if possible, otherwise
                        // just remove the overlays.
                        if (fullAdOnCreateIsLoadedSuccess() && getBaseApplication().canShowOPA()) {
                            getBaseApplication().showInterstitialOPA();
                            getBaseApplication().mInterstitialOPA.setAdListener(new AdListener() {
                                @Override
                                public void onAdClosed() {
                                    hideProgressBar();
                                }
                            });
                        } else {
                            hideProgressBar();
                        }

                    }
                };
                countDownTimer.start();
            }
        }


        // The progress dialog shown here is dismissed by checkFloatWindowPermissions after the 500
        // ms delay.
        if (!LockTimeOutUtils.hasFloatingPermission(this)) {
            LockUtils.showProgress(this);
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkFloatWindowPermissions(SetupActivityApp.this);
                }
            }, 500);
        }
        DebugLog.loge("");
    }

    @Override
    public void onGetInstalledAppsSuccess(List<AppEntity> lstInfo, boolean isLoadCache) {
        //cache to db
        MyAppDbHelper.getInstance(this).saveCacheApps(lstInfo);
    }

    /**
     * Volatile because it is written by lifecycle callbacks and read from the timer callbacks.
     */
    public volatile boolean onPause = false;

    @Override
    public void onPause() {
        super.onPause();
        onPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        onPause = false;
    }

    @Override
    public void setBackgroundImage(int imgRes) {
        mImgBackground.setImageDrawable(ContextCompat.getDrawable(this, imgRes));
    }

    /**
     * Static and given the activity explicitly; dismisses the progress first, re-checks because
     * permission may have been granted during the delay, and swallows any exception.
     */
    public static void checkFloatWindowPermissions(SetupActivityApp activity) {
        LockUtils.dismissProgress();
        try {
            boolean hasFloatingWindowPermission = LockTimeOutUtils.hasFloatingPermission(activity);
            if (!hasFloatingWindowPermission) {
                FloatingPermissionCompat.get().apply(activity);
                Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.please_enable_display_popup_window), Toast.LENGTH_LONG).show();
            }

        } catch (Exception ignored) {
        }

    }

    public void showEnableBackgroundService() {
        if (btnEnableBackgroundService != null) {
            btnEnableBackgroundService.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {

    }

    @SuppressLint("CheckResult")
    public void initTheme() {



    }

}
