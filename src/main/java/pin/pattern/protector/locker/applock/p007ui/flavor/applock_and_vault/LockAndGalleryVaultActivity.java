/*
 * Shows the installed-apps and locked-apps lists as two tabs, with a back arrow in place of a
 * navigation drawer. initViews creates the search view and both tab fragments, which share one
 * presenter, then wires the pager, tabs and drawer toggle to them. When hasPendingFlag is set, it
 * first tries to reuse fragments the fragment manager already holds rather than creating new ones.
 * A back press closes an open search before it finishes the activity.
 */
package pin.pattern.protector.locker.applock.p007ui.flavor.applock_and_vault;

import android.os.Build;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import pin.pattern.protector.locker.applock.p007ui.custom.MySearchView;
import pin.pattern.protector.locker.applock.p007ui.main.AppMainActivity;
import pin.pattern.protector.locker.applock.p007ui.main.AppMainActivityDrawerToggle;
import pin.pattern.protector.locker.applock.p007ui.main.AppMainActivityPageChangeListener;
import pin.pattern.protector.locker.applock.p007ui.main.locked.view.fragment.DeviceInstalledAppsFragment;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLockLayoutListener;

import pinandpattern.protector.locker.applock.R;

public class LockAndGalleryVaultActivity extends AppMainActivity {
    /**
     * Overridden with an empty body, so this screen skips whatever the inherited initLibRate does.
     */
    @Override
    public void initLibRate() {
    }

    @Override
    public void onBackPressed() {
        // An open search takes priority: the first back press resets and dismisses it, and only a
        // later press finishes the activity.
        if (this.mSearchView.isShowing()) {
            this.mSearchView.resetSearchView();
            onDismissSearch();
            return;
        }
        finish();
    }

    @Override
    public void initViews() {
        if (getWindow() != null) {
            getWindow().setSoftInputMode(2);
        }
        // The loading label stays visible until the application reports that at least one app has
        // been fetched.
        this.tvLoading.setVisibility(getBaseApplication().isAtleastOneAppGet() ? View.GONE : View.VISIBLE);
        this.mSearchView = new MySearchView(this, this.viewRoot);
        this.mSearchView.setItfViewSearchListener(this);
        View mainSearchView = this.mSearchView.mainSearchView;
        // Both branches apply the same white drawable; only the setter differs by SDK level.
        if (Build.VERSION.SDK_INT >= 21) {
            mainSearchView.setBackground(ContextCompat.getDrawable(mainSearchView.getContext(), R.color.white));
        } else {
            mainSearchView.setBackgroundDrawable(ContextCompat.getDrawable(mainSearchView.getContext(), R.color.white));
        }
        this.mViewPager = findViewById(R.id.viewpager);
        // Looks up the fragments tagged for pager positions 0 and 1. The instanceof checks leave a
        // field untouched when its tag is missing or holds another fragment type.
        if (hasPendingFlag) {
            // Reuse the tab fragments already attached by the pager adapter.
            Fragment all = getSupportFragmentManager().findFragmentByTag("android:switcher:2131296926:0");
            if (all != null && (all instanceof DeviceInstalledAppsFragment)) {
                this.mAllAppsFrm = (DeviceInstalledAppsFragment) all;
            }
            Fragment locked = getSupportFragmentManager().findFragmentByTag("android:switcher:2131296926:1");
            if (locked != null && (locked instanceof DeviceInstalledAppsFragment)) {
                this.mLockedAppFrm = (DeviceInstalledAppsFragment) locked;
            }
        }
        // Either fallback creates a fresh fragment, so after these checks both fields are non-null
        // whether or not reuse found them.
        if (this.mAllAppsFrm == null) {
            this.mAllAppsFrm = DeviceInstalledAppsFragment.newInstance("INSTALLED_APPS_TAB");
        }
        // The presenter is set on reused and new fragments alike, so both tabs always share
        // mAppPresenter.
        this.mAllAppsFrm.setInstalledAppsPresenter(this.mAppPresenter);
        if (this.mLockedAppFrm == null) {
            this.mLockedAppFrm = DeviceInstalledAppsFragment.newInstance("LOCKED_APPS_TAB");
        }
        this.mLockedAppFrm.setInstalledAppsPresenter(this.mAppPresenter);
        // Only the locked-apps tab reports back to this activity, through installAppsListener.
        this.mLockedAppFrm.installAppsListener = this;
        this.mViewpagerAdapter = new AppMainActivity.ViewPagerAdapter(getSupportFragmentManager());
        // The adapter order puts all apps at position 0 and locked apps at position 1, matching
        // the tags looked up above.
        this.mViewpagerAdapter.addFragment(this.mAllAppsFrm, getString(R.string.title_all_apps).toUpperCase());
        this.mViewpagerAdapter.addFragment(this.mLockedAppFrm, getString(R.string.title_locked_apps).toUpperCase());
        this.mViewPager.setAdapter(this.mViewpagerAdapter);
        this.mViewPager.addOnPageChangeListener(new AppMainActivityPageChangeListener(this));
        this.btnAd.setVisibility(isVaultTabIsShowing() ? View.VISIBLE : View.GONE);
        this.slidingTabs.setTabGravity(0);
        this.slidingTabs.setTabMode(1);
        this.slidingTabs.setupWithViewPager(this.mViewPager);
        // The toggle is registered and synced first. The drawer is then disabled, and the back
        // icon and click listener are set afterwards so they replace the toggle's indicator.
        this.mActToggle = new AppMainActivityDrawerToggle(this, this, this.mDrawerLayout, this.mToolbar, R.string.open_drawer, R.string.close_drawer);
        this.mDrawerLayout.addDrawerListener(this.mActToggle);
        final ActionBarDrawerToggle drawerToggle = this.mActToggle;
        drawerToggle.syncState();
        View view = findViewById(R.id.main_container);
        view.getViewTreeObserver().addOnGlobalLayoutListener(new MyViewUtilsLockLayoutListener(view, this.adBottomCotainer));
        this.mProgressBar.setVisibility(View.GONE);
        setDrawerEnabled(false);
        this.mToolbar.setNavigationIcon(R.drawable.ic_back);
        // The back arrow goes through onBackPressed, so a toolbar tap also closes an open search
        // before finishing.
        this.mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                LockAndGalleryVaultActivity.this.onBackPressed();
            }
        });
    }
}
