/*
 * Binds the theme store activity's layout views through ButterKnife and releases them in unbind.
 * Every id looked up here must exist in the layout with the stated type, or construction throws.
 * Five of the lookups are stored on the activity: the passcode and pattern buttons, the
 * backgrounds grid, the bottom banner container and the root view. unbind nulls exactly those five
 * and throws if it is called a second time.
 */
package pin.pattern.protector.locker.applock.p007ui.theme.themestore;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import pinandpattern.protector.locker.applock.R;

public class AppThemeStoreActivity_ViewBinding implements Unbinder {
    public AppThemeStoreActivity target;

    public AppThemeStoreActivity_ViewBinding(AppThemeStoreActivity target, View source) {
        this.target = target;
        // These lookups still require each view to exist with the given type, even though the
        // results stay local to the constructor.
        ImageView imgLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'imgLeft'", ImageView.class);
        TextView tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        ImageView imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        TextView tvLoading = Utils.findRequiredViewAsType(source, R.id.tv_loading, "field 'tvLoading'", TextView.class);
        TabLayout tabLayout = Utils.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'mTabLayout'", TabLayout.class);
        target.btnchangepasscode = Utils.findRequiredViewAsType(source, R.id.btnchangepasscode, "field 'btnchangepasscode'", Button.class);
        target.btnchangepattern = Utils.findRequiredViewAsType(source, R.id.btnchangepattern, "field 'btnchangepattern'", Button.class);
        target.laybackgrounds = Utils.findRequiredViewAsType(source, R.id.laybackgrounds, "field 'laybackgrounds'", RecyclerView.class);
        ViewPager viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
        target.viewBannerAdsBottom = Utils.findRequiredViewAsType(source, R.id.view_banner_ads_bottom, "field 'viewBannerAdsBottom'", FrameLayout.class);
        // Uses findRequiredView without a type, so viewRoot can be any View with the
        // activity_theme_store id.
        target.viewRoot = Utils.findRequiredView(source, R.id.activity_theme_store, "field 'viewRoot'");
    }

    public void unbind() {
        AppThemeStoreActivity target = this.target;
        // Clearing target first makes a repeated unbind fall through to the IllegalStateException.
        if (target != null) {
            this.target = null;
            target.btnchangepasscode = null;
            target.btnchangepattern = null;
            target.laybackgrounds = null;
            target.viewBannerAdsBottom = null;
            target.viewRoot = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
