/*
 * Main screen of the app lock. It opens on a grid of buttons (photos, videos, password, app lock,
 * rate, share), and the app-lock button swaps that grid for a two-tab pager: page 0 shows all
 * installed apps and page 1 shows locked apps. A DeviceInstalledAppsPresenter loads the installed
 * apps and reports back through displayAllApps and displayLockedApps, which fill the two
 * DeviceInstalledAppsFragment instances and recount the locked tab title. Search text from
 * MySearchView goes to whichever tab is showing. Back presses step from search, to the app list,
 * to the button grid, and finally to a rating or exit screen.
 */
package pin.pattern.protector.locker.applock.p007ui.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.linchaolong.android.floatingpermissioncompat.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pin.pattern.lib.AppSelfLibLock;
import pin.pattern.lib.CoreServiceLock;
import pin.pattern.protector.locker.applock.data.ApplockDataManager;
import pin.pattern.protector.locker.applock.data.MyApplicationModules;
import pin.pattern.protector.locker.applock.data.model.AppEntity;
import pin.pattern.protector.locker.applock.helper.Constants;
import pin.pattern.protector.locker.applock.helper.CustomProgressDialog;
import pin.pattern.protector.locker.applock.helper.StoreModel;
import pin.pattern.protector.locker.applock.hidegallery.PhotoLockDirectory;
import pin.pattern.protector.locker.applock.hidegallery.VideoLockDirectory;
import pin.pattern.protector.locker.applock.p007ui.base.BaseActivityApp;
import pin.pattern.protector.locker.applock.p007ui.custom.AppChangeSecurityMailDialog;
import pin.pattern.protector.locker.applock.p007ui.custom.AppEmptyView;
import pin.pattern.protector.locker.applock.p007ui.custom.MySearchView;
import pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer.MyNavigationView;
import pin.pattern.protector.locker.applock.p007ui.main.locked.presenter.DeviceInstalledAppsPresenter;
import pin.pattern.protector.locker.applock.p007ui.main.locked.view.DeviceInstalledAppsMvpView;
import pin.pattern.protector.locker.applock.p007ui.main.locked.view.fragment.DeviceInstalledAppsFragment;
import pin.pattern.protector.locker.applock.p007ui.media.base.MyFileManager;
import pin.pattern.protector.locker.applock.p007ui.settings.model.LockSettingsHelperApp;
import pin.pattern.protector.locker.applock.p007ui.settings.presenter.LockSettingsPresenterApp;
import pin.pattern.protector.locker.applock.p007ui.settings.view.AppSettingsMvpView;
import pin.pattern.protector.locker.applock.p007ui.theme.themestore.AppThemeStoreActivity;
import pin.pattern.protector.locker.applock.service.AppCheckServicesLock;
import pin.pattern.protector.locker.applock.utils.ChinaDeviceUtilsLock;
import pin.pattern.protector.locker.applock.utils.EventLock;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.LockUtils;
import pin.pattern.protector.locker.applock.utils.MyAnimationUtils;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;
import pin.utility.DebugLog;

import pinandpattern.protector.locker.applock.R;

import timber.log.Timber;

public class AppMainActivity extends BaseActivityApp implements AppChangeSecurityMailDialog.ChangeSecurityMailListener, MySearchView.ItfSearchViewListener, DeviceInstalledAppsMvpView, DeviceInstalledAppsFragment.ItfInstallAppsFrmListener, AppSettingsMvpView {

    /**
     * Set just before the user is sent to the usage-access settings screen. onResume reads it
     * once, after access has been granted, to run the service restart check, and then clears it so
     * the check runs only once per trip to settings.
     */
    public boolean isShowEnableUsageAccessSettings = false;

    /**
     * Kept so that showSettingEnableAccess can tell whether a prompt is already on screen and
     * avoid stacking a second one over it.
     */
    public AlertDialog mEnableAccessDialog;

    public ApplockDataManager mDataManager;

    /**
     * The handler and runnable below are started from onBackPressed only when the rating library
     * shows its screen. They then poll every 100 ms until that library reports it has stopped.
     */
    public Handler mRateHandler = new Handler();
    public Runnable mRateRunnable = new Runnable() {
        @Override
        public void run() {
            // When the library's static stop flag turns true, the runnable removes itself and
            // drops both references, then closes this activity.
            if (AppSelfLibLock.isStopped) {
                mRateHandler.removeCallbacks(mRateRunnable);
                mRateRunnable = null;
                mRateHandler = null;
                //finish activity
                finish();
            } else {
                // Not stopped yet, so the runnable schedules itself again on the same handler 100
                // ms later.
                mRateHandler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Callback from the app list after the user agrees to turn on app locking. It forwards the
     * request to the navigation drawer, which holds the enable switch.
     */
    public void onUserConfirmEnableApplockFromListApp() {
        if (mMyNavigationView != null) {
            mMyNavigationView.enableAppLock(true);
        }
    }

    /**
     * Container of the home button grid. onBackPressed uses its visibility to tell the screens
     * apart: GONE means the app-list pager is showing.
     */
    @BindView(R.id.laybtns)
    public LinearLayout laybtns;
    @BindView(R.id.btnphoto)
    public ImageView btnphoto;
    @BindView(R.id.btnvideo)
    public ImageView btnvideo;
    @BindView(R.id.btnpassword)
    public ImageView btnpassword;
    @BindView(R.id.btnapplock)
    public ImageView btnapplock;
    @BindView(R.id.btnrateapp)
    public ImageView btnrateapp;
    @BindView(R.id.btnshareapp)
    public ImageView btnshareapp;
    @BindView(R.id.mainContent)
    public CoordinatorLayout mainContent;
    @BindView(R.id.tabLayout)
    public TabLayout slidingTabs;
    @BindView(R.id.tv_loading)
    public TextView tvLoading;
    @BindView(R.id.adBottomCotainer)
    public ViewGroup adBottomCotainer;
    @BindView(R.id.appBarSlidingTab)
    public AppBarLayout appBarSlidingTab;

    public AdView adView;

    @BindView(R.id.adsbottom)
    public FrameLayout adsBottom;

    /**
     * Visible only while the pager sits on the page that indexFrmVault returns. initViews and the
     * page-change listener set this.
     */
    @BindView(R.id.interstialads)
    public ImageButton btnAd;
    public InterstitialAd mInterestialad;

    public StoreAdapter storadpt;

    public MenuItem menuSearch;
    public MenuItem menuPro;
    public DrawerLayout mDrawerLayout;
    public ActionBarDrawerToggle mActToggle;
    public Toolbar mToolbar;
    public View mProgressBar;

    public MySearchView mSearchView;
    public View viewRoot;
    public ViewPager mViewPager;
    public MyNavigationView mMyNavigationView;

    /**
     * Plays the shared click animation and hides the button again unless the vault page is
     * current.
     */
    @OnClick(R.id.interstialads)
    public void addToVault() {
        btnAd.startAnimation(MyAnimationUtils.ANIM_BTN_CLICKED);
        if (!isVaultTabIsShowing()) {
            btnAd.setVisibility(View.GONE);
        }
    }

    /**
     * Filled in onCreate with one entry per index of the parallel arrays in Constants. The exit
     * dialog in onBackPressed shows these entries in a grid.
     */
    public ArrayList<StoreModel> storelist = new ArrayList<>();

    public LockSettingsPresenterApp mSettingPresenter;

    public LockSettingsHelperApp mSettingHelper;
    public DeviceInstalledAppsPresenter mAppPresenter;
    public DeviceInstalledAppsFragment mAllAppsFrm;
    public DeviceInstalledAppsFragment mLockedAppFrm;
    public ViewPagerAdapter mViewpagerAdapter;

    /**
     * True between onPause and onResume. isInterstitialOPALoaded reports false during that time,
     * so no full-screen ad is treated as ready while the activity is in the background.
     */
    public boolean onPause = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView. Every @BindView field used below, such as
        // mainContent and slidingTabs, is null until this call.
        ButterKnife.bind(this);
        // new progressbar
        new CustomProgressDialog();
        // The app list and its tabs start hidden, so the first thing the user sees is the button
        // grid. The btnapplock listener reveals them.
        mainContent.setVisibility(View.GONE);

        slidingTabs.setVisibility(View.GONE);
        Constants.setSystemBarLight(this);
        Constants.setSystemBarColor(this, R.color.white);
        mSettingPresenter = new LockSettingsPresenterApp();
        mSettingPresenter.mvpView = this;
        mSettingHelper = new LockSettingsHelperApp(this);
        mSettingPresenter.setSettingsHelper(mSettingHelper);
        mSettingPresenter.setSettingsHelper(mSettingHelper);
        if (this.storelist.size() > 0) {
            this.storelist.clear();
        }
        // Builds one StoreModel per entry of Constants.appname. This assumes imgapp and playlink
        // have at least as many elements as appname; a shorter array throws
        // ArrayIndexOutOfBoundsException here.
        for (int item = 0; item < Constants.appname.length; item++) {
            StoreModel storeModel = new StoreModel();
            storeModel.itemimg = Constants.imgapp[item];
            storeModel.itemname = Constants.appname[item];
            storeModel.itemlink = Constants.playlink[item];
            this.storelist.add(storeModel);
        }

        // This interstitial is shown by onBackPressed when leaving the app list. Its listener
        // calls backdialog when the ad closes, so the exit prompt appears after the ad rather than
        // instead of it.
        mInterestialad = new InterstitialAd(this);
        mInterestialad.setAdUnitId(getResources().getString(R.string.adinterstitial));

        AdRequest interestialad = new AdRequest.Builder().build();
        mInterestialad.loadAd(interestialad);

        mInterestialad.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                backdialog();
            }
        });

        adView = new AdView(this);

        adView.setAdUnitId(getResources().getString(R.string.adbanner));

        adsBottom.addView(adView);

        // The banner request registers one device ID as a test device. The interstitial request
        // above carries no such setting.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        // The next steps turn the screen width from pixels into density-independent units for the
        // adaptive banner. For example, 1080 px at density 2.625 gives 411.43, which the int cast
        // truncates to 411.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // Asks the ads library for an anchored adaptive banner height that fits that width in the
        // current orientation.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

        adView.setAdSize(adSize);
        adView.loadAd(adRequest);

        // A non-null saved state means the activity is being recreated. initViews then looks up
        // the fragments that FragmentManager restored instead of creating duplicates.
        hasPendingFlag = savedInstanceState != null;
        // The presenter is attached to this view before any call that reports results back,
        // including createPrivateVaultFolder and the loads in onResume.
        mAppPresenter = new DeviceInstalledAppsPresenter(this);

        mAppPresenter.attachView(this);
        mAppPresenter.createPrivateVaultFolder();
        // Makes sure the intruder folder exists under the private vault folder. mkdirs returns
        // false when the folder already exists, and that result is ignored.
        File blockAppFile = new File(MyFileManager.pathPrivateVaultFolder("/dont_remove/.intruder/"));
        blockAppFile.mkdirs();
        // Singleton built from the application context, so it does not hold on to this activity.
        mDataManager = ApplockDataManager.getInstance(getApplicationContext());
        //------------------------------------------------- Toolbar -----------------------------------------------------------------------
        setSupportActionBar(mToolbar);

        // init Views
        initViews();
        // The rate library setup and the ad wait below are posted or delayed, so they run only
        // after onCreate has returned and the views exist.
        initLibRate();

        // load OPA for this Activity
        checkForLoadOpaAdApp();
        // Registration pairs with the unregister call in onDestroy. While registered,
        // onMessageEvent receives EventLock posts.
        EventBus.getDefault().register(this);
        mMyNavigationView.setTruefals();
        // The search action is hidden while the button grid shows. The menu may not be inflated
        // yet, and showSearchAction checks for null.
        showSearchAction(false);
        btnrateapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(i);
            }
        });

        btnshareapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "I have secured all my apps using this App Lock check out on : \n" + "http://play.google.com/store/apps/details?id=" + getPackageName());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share link using"));

            }
        });
        // Switches from the button grid to the app list. backdialog's OK button reverses these
        // same visibility changes.
        btnapplock.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showSearchAction(true);
                laybtns.setVisibility(View.GONE);
                mainContent.setVisibility(View.VISIBLE);
                slidingTabs.setVisibility(View.VISIBLE);
                getSupportActionBar().setTitle(getResources().getString(R.string.app_name));

            }
        });
        // toActivityNow opens the photo and video vault screens after a 200 ms delay on the main
        // thread.
        btnphoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivityNow(PhotoLockDirectory.class);
            }
        });
        btnvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toActivityNow(VideoLockDirectory.class);
            }
        });
        btnpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through the settings presenter, which calls back into changePassword below
                // and leads to startChangeTypeLock.
                mSettingPresenter.changePassword();
            }
        });

        // menuPro is only assigned in onCreateOptionsMenu, so this line has an effect only if the
        // menu already exists at this point.
        if (menuPro != null) {
            menuPro.setVisible(true);
        }
    }

    /**
     * Posting to a new main-thread handler defers initRateLib until after the current lifecycle
     * callback finishes.
     */
    public void initLibRate() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                initRateLib();
            }
        });
    }

    /**
     * Runs CoreServiceLock.initPackageName on a new background thread. Any exception, whether
     * thrown inside the thread or while starting it, is printed and otherwise ignored.
     */
    public void initRateLib() {

        try {
            new Thread() {
                @Override
                public void run() {
                    try {
                        CoreServiceLock.initPackageName(AppMainActivity.this);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 100 ms after onCreate before starting the full-screen ad check.
     */
    public void checkForLoadOpaAdApp() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                checkForLoadOnCreateFullAd();
            }
        }, 100);
    }

    /**
     * Ready only when the application-wide interstitial object exists, has finished loading, and
     * this activity is not paused.
     */
    public boolean isInterstitialOPALoaded() {
        return getBaseApplication().mInterstitialOPA != null
                && getBaseApplication().mInterstitialOPA.isLoaded()
                && !onPause;
    }


    @Override
    public void loadBannerAdds() {
        //Nothing to do here
    }

    @Override
    public void enableAppLock(boolean isEnable) {
        //Nothing to do here
    }


    @Override
    public void moreApp() {
        //Nothing to do here
    }

    /**
     * Page index that isVaultTabIsShowing and the btnAd visibility logic compare against.
     */
    public int indexFrmVault() {
        return 2;
    }

    public boolean isVaultTabIsShowing() {
        return mViewPager.getCurrentItem() == indexFrmVault();
    }

    /**
     * Page 1 is the locked-apps fragment, because initViews adds it second to the pager adapter.
     */
    public boolean isLockedAppsTabShowing() {
        return mViewPager.getCurrentItem() == 1;
    }

    /**
     * Cancels the inherited timer and then nulls it, so repeated calls do nothing and
     * checkForLoadOnCreateFullAd can start a new one.
     */
    @Override
    public void cancelCountDownTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    public void loadBannerAds() {
    }

    @Override
    public void showSettingEnableAccess() {
        // A new prompt is built only when there is none or the last one has closed, so repeated
        // calls from the presenter do not stack dialogs.
        if (mEnableAccessDialog == null || !mEnableAccessDialog.isShowing()) {
            mEnableAccessDialog = new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.msg_confirm_enable_use_access_data))
                    .setPositiveButton(getString(R.string.action_allow),
                            (dialog, which) -> {
                                dialog.cancel();
                                // The flag is set before leaving for settings, so the next
                                // onResume knows the user came back from the usage-access screen.
                                isShowEnableUsageAccessSettings = true;
                                MyViewUtilsLock.startUsageAccessSettings(AppMainActivity.this);
                            })
                    .setNegativeButton(getString(R.string.action_cancel),
                            (dialog, which) -> {
                                dialog.cancel();
                                // When access is declined, the queued lock requests are dropped
                                // and the installed apps are reloaded, so the list reflects what
                                // is actually locked.
                                mAppPresenter.resetQueueLockApps();
                                mAppPresenter.getInstalledApps();
                            })
                    .setCancelable(false).show();
        }
    }

    /**
     * Opens the drawer when the launching intent carries the extra "action" equal to
     * OPEN_NAVIGATION_SCREEN. It is called once the ad wait has finished.
     */
    public void checkOpenNavigationScreenIfNeed() {
        if ("OPEN_NAVIGATION_SCREEN".equals(getIntent().getStringExtra("action"))) {
            if (mDrawerLayout != null) {
                mDrawerLayout.openDrawer(GravityCompat.START, true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onPause = false;
        // While usage-data access is granted, the presenter may add the settings app to the
        // default lock list, and the one-time service check runs after a return from settings.
        if (MyApplicationModules.getInstant().checkPermissions.isEnabledUseDataAccess(this)) {
            mAppPresenter.checkForAddSettingsAppToLockDefault();
            if (isShowEnableUsageAccessSettings) {
                ChinaDeviceUtilsLock.checkEnableRestartService(this);
                isShowEnableUsageAccessSettings = false;
            }
        }
        // Load banner ads
        loadBannerAds();
        // check lock apps in Queue
        mAppPresenter.handleLockQueueAppsIfExist();
        // Load all installed apps on Device
        mAppPresenter.getInstalledApps();
        // The drawer refreshes its own state after the app list reload has been requested.
        mMyNavigationView.onActivityResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        onPause = true;
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and cancels the installed-app tasks before detaching the view,
        // all before the base class tears down.
        EventBus.getDefault().unregister(this);
        mAppPresenter.cancelGetInstalledTasks();
        mAppPresenter.detachView();
        // Drops the search view's listener reference to this activity.
        mSearchView.mListener = null;
        LockUtils.dismissProgress();
        cancelCountDownTimer();
        super.onDestroy();
    }

    /**
     * Refreshes both tabs. Any exception from either fragment is printed and swallowed, so the
     * second refresh is skipped if the first one throws.
     */
    public void reloadListApps() {
        try {
            mAllAppsFrm.refreshListApps();
            mLockedAppFrm.refreshListApps();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initViews() {
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        }
        // The loading label stays visible until the application reports that at least one app has
        // been fetched. displayAllApps hides it.
        tvLoading.setVisibility(getBaseApplication().isAtleastOneAppGet() ? View.GONE : View.VISIBLE);
        mSearchView = new MySearchView(this, viewRoot);
        mSearchView.mListener = this;
        View mainSearchView = mSearchView.mainSearchView;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mainSearchView.setBackground(ContextCompat.getDrawable(mainSearchView.getContext(), R.color.white));
        } else {
            mainSearchView.setBackgroundDrawable(ContextCompat.getDrawable(mainSearchView.getContext(), R.color.white));
        }
        mViewPager = findViewById(R.id.viewpager);
        // FragmentPagerAdapter tags its fragments as "android:switcher:<pager id>:<position>".
        // Looking those tags up reuses the restored page-0 and page-1 fragments after recreation.
        if (hasPendingFlag) {
            Fragment allAppFrm = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + 0);
            if (allAppFrm != null && allAppFrm instanceof DeviceInstalledAppsFragment) {
                mAllAppsFrm = (DeviceInstalledAppsFragment) allAppFrm;
            }
            Fragment lockedAppsFrm = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + 1);
            if (lockedAppsFrm != null && lockedAppsFrm instanceof DeviceInstalledAppsFragment) {
                mLockedAppFrm = (DeviceInstalledAppsFragment) lockedAppsFrm;
            }
        }
        // When no restored fragment was found, a new one is created. The TYPE_PAGE_APPS argument
        // tells it which list to show.
        if (mAllAppsFrm == null) {
            DeviceInstalledAppsFragment allAppsFrm = new DeviceInstalledAppsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TYPE_PAGE_APPS", "INSTALLED_APPS_TAB");
            allAppsFrm.setArguments(bundle);
            mAllAppsFrm = allAppsFrm;
        }
        mAllAppsFrm.setInstalledAppsPresenter(mAppPresenter);
        if (mLockedAppFrm == null) {
            DeviceInstalledAppsFragment frm = new DeviceInstalledAppsFragment();
            Bundle bundle = new Bundle();
            bundle.putString("TYPE_PAGE_APPS", "LOCKED_APPS_TAB");
            frm.setArguments(bundle);
            mLockedAppFrm = frm;
        }
        mLockedAppFrm.setInstalledAppsPresenter(mAppPresenter);
        // Only the locked-apps fragment gets this listener, so only that page can trigger
        // emptyLockedApps.
        mLockedAppFrm.installAppsListener = AppMainActivity.this;
        mViewpagerAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        // The order of the addFragment calls fixes the page indices: 0 is all apps and 1 is locked
        // apps. isLockedAppsTabShowing and setTextTitleAt(1, ...) rely on this order.
        mViewpagerAdapter.addFragment(mAllAppsFrm, getString(R.string.title_all_apps).toUpperCase());
        mViewpagerAdapter.addFragment(mLockedAppFrm, getString(R.string.title_locked_apps).toUpperCase());

        mViewPager.setAdapter(mViewpagerAdapter);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Switching pages closes any open search, re-expands the app bar, and shows btnAd
                // only on the vault page.
                onDismissSearch();
                expandSlidingTab();
                btnAd.setVisibility(isVaultTabIsShowing() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        btnAd.setVisibility(isVaultTabIsShowing() ? View.VISIBLE : View.GONE);
        slidingTabs.setTabGravity(TabLayout.GRAVITY_FILL);
        slidingTabs.setTabMode(TabLayout.MODE_FIXED);
        // The tabs take their labels from getPageTitle and are re-read when the adapter notifies a
        // change, as setTextSlidingTabLocked does.
        slidingTabs.setupWithViewPager(mViewPager);

        // The drawer toggle is tied to mToolbar and mDrawerLayout. syncState sets the indicator to
        // match the drawer's current open or closed state.
        mActToggle = new ActionBarDrawerToggle(this, mDrawerLayout,
                mToolbar, R.string.open_drawer, R.string.close_drawer) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                super.onDrawerSlide(drawerView, slideOffset);
            }
        };
        mDrawerLayout.addDrawerListener(mActToggle);
        mActToggle.syncState();
        MyViewUtilsLock.forceUpdateFullScreenLayout(findViewById(R.id.main_container), adBottomCotainer);

    }

    @Override
    public void emptyLockedApps(String typeScreen) {
        if ("LOCKED_APPS_TAB".equals(typeScreen)) {
            if (isLockedAppsTabShowing()) {
                if (mSearchView.isShowing()) {
                    onDismissSearch();
                }
                showSearchAction(false);
            }
        }
    }

    /**
     * Passing false locks the drawer closed and hides the toggle indicator. Passing true unlocks
     * the drawer and shows the indicator again. Nothing changes if there is no drawer.
     */
    public void setDrawerEnabled(boolean enabled) {
        boolean nextUnLockMode = !enabled;
        if (mDrawerLayout != null) {
            mDrawerLayout.setDrawerLockMode(nextUnLockMode ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);

            mActToggle.setDrawerIndicatorEnabled(enabled);
        }
    }

    /**
     * When showing, this focuses the search field and asks for the keyboard; when hiding, it hides
     * the keyboard. The toolbar becomes INVISIBLE, keeping its space, and the search menu item is
     * disabled while search is open. Any exception, for example from a menu that has not been
     * inflated yet, is only logged.
     */
    public void showHideSearchViews(boolean isShow) {
        try {
            View segView = mSearchView.edtSearch;
            if (isShow) {
                if (segView.requestFocus()) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(segView, InputMethodManager.SHOW_IMPLICIT);
                }
            } else {
                MyViewUtilsLock.hideKeyboardFrom(this, segView);
            }
            mToolbar.setVisibility(isShow ? View.INVISIBLE : View.VISIBLE);
            menuSearch.setEnabled(!isShow);

            mSearchView.resetSearchView();
            mSearchView.searchView.setVisibility(isShow ? View.VISIBLE : View.GONE);

            MyViewUtilsLock.setVisibility(!isShow ? View.VISIBLE : View.GONE, slidingTabs);
            AppEmptyView emptyView = mLockedAppFrm.emptyView;
            if (emptyView != null) {
                emptyView.setTextNoResultVisible(isShow ? View.VISIBLE : View.GONE);
            }

        } catch (Exception e) {
            Timber.d("showHideSearchViews: " + e);
        }
    }

    /**
     * The pro item is made visible on every call, whatever isShow is. Only the search item follows
     * the argument.
     */
    public void showSearchAction(boolean isShow) {
        if (menuSearch != null) {
            menuSearch.setVisible(isShow);
        }
        if (menuPro != null) {
            menuPro.setVisible(true);
        }
    }

    @Override
    public void onQuerySearch(String query) {
        try {
            boolean isLockedAppsTabShowing = isLockedAppsTabShowing();
            DeviceInstalledAppsFragment target = isLockedAppsTabShowing ? mLockedAppFrm : mAllAppsFrm;
            target.handleSearch(query);
        } catch (Exception e) {
            Timber.d("onQuerySearch: " + e);
        }
    }

    @Override
    public void onDismissSearch() {
        showHideSearchViews(false);
        getBaseApplication().resetIgnoreBySearchAll();
        if (isLockedAppsTabShowing()) {
            mLockedAppFrm.refreshListApps();
        } else {
            mAllAppsFrm.refreshListApps();
        }
        setTextSlidingTabLocked();
    }

    /**
     * Counts entries in the all-apps list that have isNeedLock set. For example, 5 flagged apps
     * with app locking enabled give the title "<locked title> (5)". A count of zero, or app
     * locking turned off, gives the plain title. notifyDataSetChanged makes the tabs pick up the
     * new label.
     */
    public void setTextSlidingTabLocked() {
        int countShownApps = 0;
        ArrayList<AppEntity> appsReal = mAllAppsFrm.mList;
        if (appsReal != null) {
            for (AppEntity appInfo : appsReal) {
                if (appInfo.isNeedLock) {
                    countShownApps++;
                }
            }
        }
        if (countShownApps != 0 && getDataManager().isAppLockEnabled()) {
            setTextTitleLockTab(countShownApps);
        } else {
            String title = getString(R.string.title_locked_apps);
            mViewpagerAdapter.setTextTitleAt(1, title);
        }
        mViewpagerAdapter.notifyDataSetChanged();
    }

    private void setTextTitleLockTab(int countShownApps) {
        String title = getString(R.string.title_locked_apps) + " (" + String.valueOf(countShownApps) + ")";
        mViewpagerAdapter.setTextTitleAt(1, title);
    }

    @Override
    public void showStatusLockApp(AppEntity appInfo) {
        String message = appInfo.isNeedLock ?
                getString(R.string.msg_lock_this_app) : getString(R.string.msg_unlock_this_app);
        if (mAllAppsFrm != null) {
            if (mAllAppsFrm.mList != null && mAllAppsFrm.mAdapter != null
                    && mAllAppsFrm.mList.indexOf(appInfo) >= 0
                    && mAllAppsFrm.isInAllAppsScreen()) {
                mAllAppsFrm.mAdapter.notifyDataSetChanged();
            }
            if (mLockedAppFrm != null) {
                mLockedAppFrm.refreshListApps();
                setTextSlidingTabLocked();
                mLockedAppFrm.loadBannerAdsIfEmpty();
            }

        }
        LockToastUtils.show(message + " " + appInfo.name);
    }

    @Override
    public void showWarningDisableHideMySelf(AppEntity appEntity) {
        Utils.showConfirmDialog(this, R.string.warning_unlock_app_hide_my_self,
                (dialogInterface, i) -> {
                    //++ unlock it now
                    mAppPresenter.changeLockApp(appEntity);
                    //+ show my icon now
                    getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", false);
                    Utils.showInLauncher(AppMainActivity.this, true);
                    LockToastUtils.show(R.string.app_icon_will_be_shown);
                },
                (dialogInterface, i) -> mAppPresenter.getInstalledApps());
    }

    @Override
    public void displayAllApps(List<AppEntity> apps, boolean isUpdated) {
        tvLoading.setVisibility(View.GONE);
        getBaseApplication().updateGroupApps(apps);
        try {
            getBaseApplication().isAtleastOneAppGet();
            if (mAllAppsFrm != null && mAllAppsFrm.rvAllApps != null) {

                //++++ Show All Apps list
                mAllAppsFrm.displayApps();

                if (isLockedAppsTabShowing()) {
                    //++++ Show Locked Apps list
                    displayLockedApps();
                    return;
                } else if (mSearchView.isShowing()) {
                    mAllAppsFrm.mPrequerySearch = "";
                    String query = mSearchView.getQuerySearch();
                    mAllAppsFrm.handleSearch(query);
                }
            }

            //++++ Show Locked Apps list
            displayLockedApps();

        } catch (Exception e) {
            Timber.d("displayAllApps ERROR: " + e);
            dieByOtherAppCleanKilled();
        }
    }

    /**
     * Fills the locked page and recounts its tab title. An open search is reapplied only when the
     * locked page is the one showing. Errors follow the same path as displayAllApps.
     */
    public void displayLockedApps() {
        tvLoading.setVisibility(View.GONE);
        try {
            if (mLockedAppFrm != null && mLockedAppFrm.rvAllApps != null) {
                //++++ Show Locked Apps list
                mLockedAppFrm.displayApps();

                setTextSlidingTabLocked();
                if (isLockedAppsTabShowing()) {
                    if (mSearchView.isShowing()) {
                        mLockedAppFrm.mPrequerySearch = "";
                        String query = mSearchView.getQuerySearch();
                        mLockedAppFrm.handleSearch(query);
                    }
                }
            }
        } catch (Exception e) {
            Timber.d("displayLockedApps ERROR: " + e);
            dieByOtherAppCleanKilled();
        }
    }

    /**
     * Holds two parallel lists: the fragment at each index and its tab title. addFragment keeps
     * them the same length.
     */
    public class ViewPagerAdapter extends FragmentPagerAdapter {
        public final ArrayList<Fragment> mFragmentList = new ArrayList<>();
        public final ArrayList<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        /**
         * Replaces the title at the given position. The change appears only after the adapter's
         * notifyDataSetChanged is called.
         */
        public void setTextTitleAt(int position, String title) {
            if (position <= mFragmentTitleList.size()) {
                mFragmentTitleList.set(position, title);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        savedInstanceState.getBoolean("menu_search");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("menu_search", menuSearch != null && menuSearch.isVisible());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.loge("\nrequestCode: " + requestCode + "\nresultCode: " + resultCode);
        if (requestCode == 3456) {
            return;
        } else if (requestCode == 173) {
            // back from the lock type screen: restart the lock service
            AppCheckServicesLock.resetLockView();
            startMyAppCheckService();
            return;
        } else if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            LockUtils.setPreventUninstallApp(true);
            mMyNavigationView.updatePreventUnInstallUi(true);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // Tints both menu icons black. This relies on menu_main listing the pro item first and the
        // search item second, matching the two assignments that follow.
        menu.getItem(0).getIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
        menu.getItem(1).getIcon().setColorFilter(getResources().getColor(R.color.black), PorterDuff.Mode.MULTIPLY);
        menuPro = menu.getItem(0);
        menuSearch = menu.getItem(1);
        showSearchAction(false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_search) {
            if (tvLoading.getVisibility() == View.VISIBLE) {
                return true;
            }
            showHideSearchViews(true);
            return true;
        } else if (id == R.id.action_pro) {
            Intent in = new Intent(Intent.ACTION_VIEW);
            in.setData(Uri.parse("https://play.google.com/store/apps/details?id=pinandpattern.protector.locker.applock.pro"));
            startActivity(in);
            Toast.makeText(AppMainActivity.this, "Click On Install Button to get Pro", Toast.LENGTH_LONG).show();
        }
        return true;
    }

    @Subscribe
    public void onMessageEvent(EventLock event) {

        if (event == EventLock.OFF_PREVENT_UNINSTALL_APP) {
            if (mMyNavigationView != null) {
                mMyNavigationView.disableDeviceAdmin();
            }
        }
    }

    @Override
    public void onBackPressed() {
        if (laybtns.getVisibility() == View.GONE && !mSearchView.isShowing()) {
            if (mInterestialad.isLoaded()) {
                mInterestialad.show();
            } else {
                backdialog();
            }
        } else if (mSearchView.isShowing()) {
            mSearchView.resetSearchView();
            onDismissSearch();
            return;
        } else {
            // When the rating library shows its own screen, the polling runnable is started and
            // will close this activity once the library reports it has stopped. Otherwise the exit
            // dialog appears, unless the stored preference says never to show it again, in which
            // case the activity finishes.
            if (AppSelfLibLock.showRateActivityNewStyleHighScore(this, 1, "feedback@mail.example", getString(R.string.app_name))) {
                mRateHandler.postDelayed(mRateRunnable, 100);

            } else {
                boolean neverShowAgain = mDataManager.mPrefs.prefs.getBoolean("NEVER_SHOW_AGAIN_LIB_RATE", false);
                if (!neverShowAgain) {

                    ArrayList<StoreModel> appstorelist = this.storelist;
                    Dialog dialog = new Dialog(this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.dialog_dark);
                    // A transparent window background lets the dialog_dark layout draw its own
                    // edges.
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    dialog.setCancelable(true);

                    // Copies the dialog window's attributes and sets them to fill the screen. They
                    // are applied after show().
                    WindowManager.LayoutParams newwindowlp = new WindowManager.LayoutParams();
                    newwindowlp.copyFrom(dialog.getWindow().getAttributes());
                    newwindowlp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    newwindowlp.height = WindowManager.LayoutParams.MATCH_PARENT;

                    LinearLayout laybannerrate = dialog.findViewById(R.id.laybanner);
                    laybannerrate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent objectIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/dev?id=0000000000000000000"));
                            AppMainActivity.this.startActivity(objectIntent);
                        }
                    });
                    ImageButton imgbtnclose = dialog.findViewById(R.id.bt_close);
                    imgbtnclose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();
                        }
                    });
                    Button btnexit = dialog.findViewById(R.id.exitbtn);
                    btnexit.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            AppMainActivity.this.finish();
                        }
                    });
                    Button btnrate = dialog.findViewById(R.id.ratebtn);
                    btnrate.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent objectIntent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + AppMainActivity.this.getPackageName()));
                            AppMainActivity.this.startActivity(objectIntent);
                        }
                    });
                    // Three-column vertical grid for the store entries built in onCreate.
                    GridLayoutManager mLayoutManager = new GridLayoutManager(this, 3);
                    mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                    ((RecyclerView) dialog.findViewById(R.id.recappstore)).setLayoutManager(mLayoutManager);
                    ((RecyclerView) dialog.findViewById(R.id.recappstore)).setHasFixedSize(true);
                    this.storadpt = new StoreAdapter(appstorelist, this);
                    ((RecyclerView) dialog.findViewById(R.id.recappstore)).setAdapter(this.storadpt);
                    if (appstorelist.size() > 0) {
                        this.storadpt.notifyDataSetChanged();
                    }

                    dialog.show();
                    dialog.getWindow().setAttributes(newwindowlp);

                } else
                    finish();
            }
        }
    }

    /**
     * Despite its text, the OK button does not close the activity. It hides the app list and
     * returns to the button grid. The No button only dismisses the dialog.
     */
    public void backdialog() {

        new AlertDialog.Builder(this)
                .setMessage("Do You Want To Exit???")
                .setPositiveButton(R.string.action_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        showSearchAction(false);
                        laybtns.setVisibility(View.VISIBLE);
                        mainContent.setVisibility(View.GONE);
                        slidingTabs.setVisibility(View.GONE);
                    }
                })
                .setNegativeButton(R.string.action_no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).setCancelable(false).show();
    }

    /**
     * Starts the given activity after 200 ms on the main thread. The class must be declared as an
     * activity in the manifest.
     */
    public void toActivityNow(Class<? extends Activity> cls) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(AppMainActivity.this, cls));
            }
        }, 200);

    }

    /**
     * Adapter for the store grid. Each cell shows an image and a name, and a tap opens that
     * entry's link.
     */
    public class StoreAdapter extends RecyclerView.Adapter {
        public ArrayList<StoreModel> storelist;
        public Context context;


        public StoreAdapter(ArrayList<StoreModel> storelist, Context context) {
            this.storelist = storelist;
            this.context = context;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemstore = LayoutInflater.from(context).inflate(R.layout.store_item_value, parent, false);
            final StoreView storeView = new StoreView(itemstore);
            return storeView;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            StoreView storeView = (StoreView) holder;
            StoreModel storeModel = storelist.get(position);
            storeView.imgitem.setImageResource(storeModel.itemimg);
            storeView.txtitemname.setText(storeModel.itemname);
            // The listener is set again on every bind, replacing the one left on a recycled
            // holder. It captures the model for this position.
            storeView.carditem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent objectIntent = new Intent("android.intent.action.VIEW", Uri.parse(storeModel.itemlink));
                    startActivity(objectIntent);
                }
            });
        }

        @Override
        public int getItemCount() {
            return storelist.size();
        }

        public class StoreView extends RecyclerView.ViewHolder {
            @BindView(R.id.imgitem)
            public ImageView imgitem;
            @BindView(R.id.txtitemname)
            public TextView txtitemname;
            @BindView(R.id.carditem)
            public LinearLayout carditem;

            public StoreView(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * If the application's full-screen ad failed to load, the progress view is hidden at once, the
     * drawer is opened if the intent asked for it, and updateProVersionAskCount runs. Otherwise a
     * 3000 ms timer ticks every 100 ms, about 30 ticks, and finishes early as soon as this
     * activity's interstitial is loaded.
     */
    public void checkForLoadOnCreateFullAd() {

        cancelCountDownTimer();
        if (getBaseApplication().mInterstitialOPAFailedToLoad) {
            mProgressBar.setVisibility(View.GONE);
            checkOpenNavigationScreenIfNeed();
            updateProVersionAskCount();
        } else {
            long millisInFuture = 3000;
            long countDownInterval = 100;
            countDownTimer = new CountDownTimer(millisInFuture, countDownInterval) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (mInterestialad.isLoaded()) {
                        onFinish();
                    }
                }

                @Override
                public void onFinish() {
                    // Hides the progress view, opens the drawer if requested, and clears the
                    // timer. Because onTick calls this method directly, cancelCountDownTimer is
                    // what stops further ticks.
                    mProgressBar.setVisibility(View.GONE);
                    checkOpenNavigationScreenIfNeed();
                    cancelCountDownTimer();
                }
            }.start();
        }
    }

    @Override
    public void shareApp() {
        //Nothing to do here
    }

    @Override
    public void changePassword() {
        startChangeTypeLock();
    }

    @Override
    public void changeSecurityMail() {
        //Nothing to do here
    }

    @Override
    public void changeMail(String email) {
        mMyNavigationView.changeMailSuccess(email);
    }

    /**
     * Opens AppThemeStoreActivity after 200 ms with request code 173. onActivityResult then resets
     * the lock view and restarts the check service.
     */
    public void startChangeTypeLock() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppMainActivity.this.startActivityForResult(new Intent(AppMainActivity.this, AppThemeStoreActivity.class),
                        173);
            }
        }, 200);
    }

    public void expandSlidingTab() {
        // Expands the app bar without animation, so the tabs are visible after a page change.
        appBarSlidingTab.setExpanded(true, false);
    }

    /**
     * Repeats the data steps of onResume: the default settings-app lock when access is granted,
     * queued locks, and a full app reload. It skips the settings-return flag, the banner, and the
     * drawer refresh.
     */
    public void reloadData() {
        if (MyApplicationModules.getInstant().checkPermissions.isEnabledUseDataAccess(this)) {
            mAppPresenter.checkForAddSettingsAppToLockDefault();
        }
        // check lock apps in Queue
        mAppPresenter.handleLockQueueAppsIfExist();
        // Load all installed apps on Device
        mAppPresenter.getInstalledApps();
    }
}
