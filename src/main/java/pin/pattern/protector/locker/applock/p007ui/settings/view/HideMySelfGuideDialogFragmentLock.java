/*
 * A two-page guide dialog that ends in hiding the app's launcher icon. A ViewPager adapter
 * inflates one layout per page, and a page-change listener switches the OK label between "next"
 * and "hide now". onClick, wired by the view binding, first ignores fast double clicks. On page 0,
 * OK advances the pager. On the last page it updates the navigation drawer, saves the hidden flag,
 * shows a toast and removes the launcher entry. Any other click just dismisses the dialog.
 */
package pin.pattern.protector.locker.applock.p007ui.settings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.linchaolong.android.floatingpermissioncompat.Utils;

import pin.pattern.protector.locker.applock.p007ui.base.dialog.MyBaseDialogFragment;
import pin.pattern.protector.locker.applock.p007ui.custom.navigationdrawer.MyNavigationViewHideMySelfListener;
import pin.pattern.protector.locker.applock.utils.LockToastUtils;
import pin.pattern.protector.locker.applock.utils.MyViewUtilsLock;

import pinandpattern.protector.locker.applock.R;

public class HideMySelfGuideDialogFragmentLock extends MyBaseDialogFragment {
    public TextView tvOk;
    public Unbinder unbinder;
    public ViewPager viewPager;

    public void onClick(View view) {
        // A fast double click is ignored entirely: nothing changes and the dialog stays open.
        if (!MyViewUtilsLock.isFastDoubleClick()) {
            int id = view.getId();
            if (id != R.id.tv_cancel) {
                if (id == R.id.tv_ok) {
                    // The first page only advances the guide; the last one hides the app icon
                    if (this.viewPager.getCurrentItem() == 0) {
                        this.viewPager.setCurrentItem(1, true);
                        return;
                    } else if (this.dialogListener != null) {
                        // This assumes dialogListener is a MyNavigationViewHideMySelfListener; any
                        // other type throws ClassCastException here.
                        MyNavigationViewHideMySelfListener listener = (MyNavigationViewHideMySelfListener) this.dialogListener;
                        listener.navigationView.refreshUiItemHideMySelf(true);
                        listener.navigationView.mainActivity.getDataManager().mPrefs.saveBoolean("KEY_APP_ICON_IS_HIDED", true);
                        LockToastUtils.show(R.string.app_icon_will_be_hide_in_a_few_seconds);
                        Utils.showInLauncher(listener.navigationView.mainActivity, false);
                    }
                }
            }
            // This is reached by Cancel, by OK on the last page, and by OK when no listener is
            // set, in which case nothing is hidden.
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.dialog_guide_hide_myself, viewGroup, false);
        this.unbinder = ButterKnife.bind(this, inflate);
        // The label is set by hand because the pager starts on page 0 and onPageSelected does not
        // fire for that initial page.
        this.tvOk.setText(R.string.next);
        // titles is read only by getPageTitle and must be at least as long as layouts, since
        // getCount is based on layouts.
        final String[] titles = {"guile1", "guile2"};
        final int[] layouts = {R.layout.guide_hide_app_pager_1, R.layout.guide_hide_app_pager_2};
        this.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getCount() {
                return layouts.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The page is inflated with attachToRoot false and then added by hand. The page
                // view itself is returned as the key object, which is why isViewFromObject
                // compares by identity and destroyItem removes that same view.
                ViewGroup page = (ViewGroup) LayoutInflater.from(HideMySelfGuideDialogFragmentLock.this.getContext()).inflate(layouts[position], container, false);
                container.addView(page);
                return page;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }
        });
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                HideMySelfGuideDialogFragmentLock.this.tvOk.setText(position == 0 ? R.string.next : R.string.ok_hide_now);
            }
        });
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder comes from the bind in onCreateView; unbinding clears tvOk and viewPager, so
        // neither may be used after this point.
        this.unbinder.unbind();
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = this.mDialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 1.0f;
        // dimAmount 1.0 fully darkens the area behind the dialog; flag 2 is FLAG_DIM_BEHIND, which
        // turns that dimming on.
        attributes.flags |= 2;
        window.setAttributes(attributes);
    }
}
