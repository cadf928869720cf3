/*
 * Builds the default passcode themes once for the whole process through a lazily created single
 * instance. Each theme is cloned from one template that is updated in place. Lookups by index fall
 * back to the first theme.
 */
package pin.pattern.lock.themes.data.theme;

import java.util.ArrayList;

import pin.pattern.lock.themes.data.entity.AppPasscodeTheme;

import pinandpattern.protector.locker.applock.R;

public class LockPasscodeThemeHelper {

    public static LockPasscodeThemeHelper instance;

    public static LockPasscodeThemeHelper getInstance() {
        if (instance == null) {
            instance = new LockPasscodeThemeHelper();
        }
        return instance;
    }

    public ArrayList<AppPasscodeTheme> mDefaultThemes;

    public LockPasscodeThemeHelper() {
        mDefaultThemes = new ArrayList<>();
        getDefaultThemes();
    }

    public ArrayList<AppPasscodeTheme> getDefaultThemeSubject() {
        return mDefaultThemes;
    }

    /**
     * Eighteen passcode themes (style 1) on the backgrounds and text colours of the eighteen
     * pattern themes; the position in the list is the theme index.
     */
    public final void getDefaultThemes() {
        mDefaultThemes.clear();
        int[] bgIds = {R.drawable.bg1, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4, R.drawable.bg5, R.drawable.bg6,
                R.drawable.bg7, R.drawable.bg8, R.drawable.bg9, R.drawable.bg10, R.drawable.bg11, R.drawable.bg12,
                R.drawable.bg13, R.drawable.bg14, R.drawable.bg15, R.drawable.bg16, R.drawable.bg17, R.drawable.bg18};
        // Paired with bgIds by position. The last seven entries all use text_color_12, and the
        // array must stay as long as bgIds, since the loop indexes both.
        int[] textColors = {R.color.text_color_1, R.color.text_color_2, R.color.text_color_3, R.color.text_color_4,
                R.color.text_color_5, R.color.text_color_6, R.color.text_color_7, R.color.text_color_8,
                R.color.text_color_9, R.color.text_color_10, R.color.text_color_11, R.color.text_color_12,
                R.color.text_color_12, R.color.text_color_12, R.color.text_color_12, R.color.text_color_12,
                R.color.text_color_12, R.color.text_color_12};
        AppPasscodeTheme appPasscodeTheme = new AppPasscodeTheme();
        appPasscodeTheme.style = 1;
        appPasscodeTheme.indicatorColorNormal = R.color.black;
        appPasscodeTheme.indicatorColorActive = R.color.white;
        // The template's fields are overwritten on each pass and a clone is added, so the list
        // does not hold one object eighteen times.
        for (int i = 0; i < bgIds.length; i++) {
            appPasscodeTheme.themeIndex = i;
            appPasscodeTheme.imgBgId = bgIds[i];
            appPasscodeTheme.imagePreviewId = bgIds[i];
            appPasscodeTheme.textColor = textColors[i];
            mDefaultThemes.add(appPasscodeTheme.clone());
        }
    }

    /**
     * An index outside the list falls back to the first theme.
     */
    public AppPasscodeTheme getThemeDefaultByIndex(int index) {
        // Index 18 or -1 both return the theme at index 0.
        return index >= 0 && index < mDefaultThemes.size() ? mDefaultThemes.get(index) : mDefaultThemes.get(0);
    }
}
