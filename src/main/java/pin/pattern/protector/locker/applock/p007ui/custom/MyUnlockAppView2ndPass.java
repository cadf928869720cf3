/*
 * Unlock view for the second password. It reuses UnlockAppViewApp and overrides its getters to
 * read the second-password variants: the background, theme type, current theme, saved password and
 * defaults flag all come from the "2nd" methods of the theme modules and AppThemeHelper.
 */
package pin.pattern.protector.locker.applock.p007ui.custom;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.custom.UnlockAppViewApp;
import pin.pattern.lock.themes.data.entity.AppBaseTheme;
import pin.pattern.lock.themes.data.theme.AppThemeHelper;

public class MyUnlockAppView2ndPass<T extends AppBaseTheme> extends UnlockAppViewApp {

    public MyUnlockAppView2ndPass(Context ctx) {
        super(ctx);
    }

    public MyUnlockAppView2ndPass(Context ctx, AttributeSet attrs) {
        super(ctx, attrs);
    }

    @Override
    public Drawable getBkgApkThemeApplied() {
        // style 1 is the passcode style, anything else uses the pattern theme
        if (mThemStyle == 1) {
            // The theme's app id and background image id together select the drawable from that
            // theme.
            AppBaseTheme theme = getThemeModules().getPasscodeThemeApkSelected2nd(getContext());
            return getThemeModules().getDrawableFromApkTheme(getContext(), theme.appThemeId, theme.imgBgId);
        }

        AppBaseTheme theme = getThemeModules().getPatternThemeApkSelected2nd(getContext());
        return getThemeModules().getDrawableFromApkTheme(getContext(), theme.appThemeId, theme.imgBgId);
    }

    @Override
    public int getCurrentTypeTheme() {
        return getThemeModules().getCurrentTypeTheme2nd(getContext());
    }

    @Override
    public T getCurrentTheme() {
        // The cast to T is unchecked, so T must match the class AppThemeHelper returns, or a
        // ClassCastException appears where the result is used.
        return (T) AppThemeHelper.getInstance(getContext()).getCurrentTheme2nd(getContext());
    }

    @Override
    public String getSavedPassword() {
        return MyThemeModules.getInstance().get2ndPassword(getContext());
    }

    @Override
    public boolean isUseThemeDefaults() {
        return getThemeModules().isUseThemeDefaults2nd(getContext());
    }

}
