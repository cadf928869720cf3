package pin.pattern.protector.locker.applock.p007ui.main;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * On a tab change the main screen closes its search, expands the tabs and shows the vault button
 * only on the vault tab.
 */
public class AppMainActivityPageChangeListener implements ViewPager.OnPageChangeListener {
    public final AppMainActivity mainActivity;

    public AppMainActivityPageChangeListener(AppMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        mainActivity.onDismissSearch();
        mainActivity.expandSlidingTab();
        mainActivity.btnAd.setVisibility(mainActivity.isVaultTabIsShowing() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
