/*
 * Singleton that holds the three built-in theme lists and resolves a type code and an index, as
 * stored through MyThemeModules, to one theme object. getListThemes maps type 0 to pattern, 1 to
 * passcode and 2 to DIY themes. getTheme treats any type other than 1 or 2 as pattern. The setters
 * write the chosen index and style back through MyThemeModules. The lists are built once, in the
 * constructor.
 */
package pin.pattern.lock.themes.data.theme;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import pin.pattern.lock.themes.MyThemeModules;
import pin.pattern.lock.themes.data.entity.AppBaseTheme;
import pin.pattern.lock.themes.data.entity.AppDiyTheme;
import pin.pattern.lock.themes.data.entity.AppPasscodeTheme;
import pin.pattern.lock.themes.data.entity.AppPatternTheme;

import pinandpattern.protector.locker.applock.R;

/**
 * T is only enforced through unchecked casts in getTheme, so callers must ask for the subtype that
 * matches the type code.
 */
public class AppThemeHelper<T extends AppBaseTheme> {

    public static AppThemeHelper mInstance;

    public ArrayList<AppPatternTheme> mPatternThemes;
    public ArrayList<AppPasscodeTheme> mPasscodeThemes;
    public ArrayList<AppDiyTheme> mDiyThemes;

    @Deprecated
    public AppThemeHelper(Context context) {
        // Init diy theme
        DiyThemeHelperApp diyThemeHelper = new DiyThemeHelperApp();
        diyThemeHelper.diyThemes = new ArrayList<>();
        AppDiyTheme diyTheme = new AppDiyTheme();
        diyTheme.style = 2;
        diyTheme.indicatorColorNormal = R.color.black;
        diyTheme.indicatorColorActive = R.color.white;
        diyTheme.imgBgId = R.drawable.bg1;
        diyTheme.layoutId = R.layout.layout_diy_1;
        diyTheme.layoutIdSmall = R.layout.layout_diy_1_small;
        // The template is cloned before each add, so later changes to it do not alter the entries
        // already in the list. The first entry keeps themeIndex 0.
        diyThemeHelper.diyThemes.add(diyTheme.clone());

        // Only themeIndex and the two layouts change between entries; style, colors and background
        // stay the same for all five DIY themes.
        diyTheme.themeIndex = 1;
        diyTheme.layoutId = R.layout.layout_diy_2;
        diyTheme.layoutIdSmall = R.layout.layout_diy_2_small;
        diyThemeHelper.diyThemes.add(diyTheme.clone());

        diyTheme.themeIndex = 2;
        diyTheme.layoutId = R.layout.layout_diy_3;
        diyTheme.layoutIdSmall = R.layout.layout_diy_3_small;
        diyThemeHelper.diyThemes.add(diyTheme.clone());

        diyTheme.themeIndex = 3;
        diyTheme.layoutId = R.layout.layout_diy_4;
        diyTheme.layoutIdSmall = R.layout.layout_diy_4_small;
        diyThemeHelper.diyThemes.add(diyTheme.clone());

        diyTheme.themeIndex = 4;
        diyTheme.layoutId = R.layout.layout_diy_5;
        diyTheme.layoutIdSmall = R.layout.layout_diy_5_small;
        diyThemeHelper.diyThemes.add(diyTheme.clone());

        mDiyThemes = diyThemeHelper.diyThemes;

        // Init passcode theme
        LockPasscodeThemeHelper lockPasscodeThemeHelper = new LockPasscodeThemeHelper();
        // getDefaultThemes is called only when the helper's default list is empty; the list itself
        // is then stored.
        if (lockPasscodeThemeHelper.mDefaultThemes.isEmpty()) {
            lockPasscodeThemeHelper.getDefaultThemes();
        }
        mPasscodeThemes = lockPasscodeThemeHelper.mDefaultThemes;

        //Init pattern theme
        LockPatternThemeHelper lockPatternThemeHelper = new LockPatternThemeHelper();
        if (lockPatternThemeHelper.mDefaultThemes.isEmpty()) {
            lockPatternThemeHelper.getDefaultThemes();
        }
        mPatternThemes = lockPatternThemeHelper.mDefaultThemes;
    }

    /**
     * Not synchronized; the context is used only while building the first instance.
     */
    public static AppThemeHelper getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AppThemeHelper(context);
        }
        return mInstance;
    }

    /**
     * A negative stored index falls back to 0. For example, type 1 with index -1 resolves to
     * getTheme(0, 1).
     */
    public T getCurrentTheme(Context context1) {
        int currentTypeTheme = MyThemeModules.getInstance().getCurrentTypeTheme(context1);
        String message = "gt Theme context" + context1;
        int currentThemeIndex = 0;
        if (currentTypeTheme == MyThemeModules.getInstance().getCurrentTypeTheme(context1)) {
            if (MyThemeModules.getInstance().getCurrentThemeIndex(context1) >= 0) {
                currentThemeIndex = MyThemeModules.getInstance().getCurrentThemeIndex(context1);
            }

        }
        message = "getTheme, type : " + currentTypeTheme + " index : " + currentThemeIndex;
        return getTheme(currentThemeIndex, currentTypeTheme);
    }

    public T getCurrentTheme2nd(Context context) {
        int currentTheme2ndType = MyThemeModules.getInstance().getCurrentTypeTheme2nd(context);
        // Same rule for the secondary theme: a negative secondary index becomes 0, then getTheme
        // picks the list by the secondary type.
        return getTheme((currentTheme2ndType != MyThemeModules.getInstance().getCurrentTypeTheme2nd(context) || MyThemeModules.getInstance().getCurrentThemeIndex2nd(context) < 0) ? 0 : MyThemeModules.getInstance().getCurrentThemeIndex2nd(context), currentTheme2ndType);
    }

    public ArrayList<String> getDiyPathPhotos(Context context) {
        try {
            // The stored value is parsed as a JSON array of path strings. Any parse exception
            // yields an empty list.
            ArrayList<String> photos = (ArrayList)new Gson().fromJson(MyThemeModules.getInstance().getDiyPhoto(context), new TypeToken<ArrayList<String>>() {
            }.getType());
            return photos;
        } catch (Exception e) {
        }
        return new ArrayList<>();
    }

    public AppDiyTheme getDiyThemeSelect(Context context) {
        // Type 2 selects the DIY list, so the cast to AppDiyTheme matches getTheme's choice.
        return (AppDiyTheme) getTheme(MyThemeModules.getInstance().getIndexDiyThemeSelect(context), 2);
    }

    public ArrayList<AppBaseTheme> getListThemes(int type) {
        // The lists come from the singleton instance, not from this object. Any type other than 0,
        // 1 or 2 returns null.
        switch (type) {
            case 0:
                return (ArrayList) mInstance.mPatternThemes;
            case 1:
                return (ArrayList) mInstance.mPasscodeThemes;
            case 2:
                return (ArrayList) mInstance.mDiyThemes;
        }
        return null;
    }

    public T getSelectedTheme(Context context) {
        // Unlike getCurrentTheme, the stored index is passed through without the negative-to-zero
        // fallback.
        return getTheme(MyThemeModules.getInstance().getCurrentThemeIndex(context), MyThemeModules.getInstance().getCurrentTypeTheme(context));
    }

    public T getTheme(int index, int type) {
        String message = "paamint1 " + index + "paramint2 " + type;
        // Types 1 and 2 are checked first; every other value, including 0, falls through to the
        // pattern list.
        if (type != 1) {
            if (type != 2) {
                ArrayList<AppPatternTheme> patternThemes = mPatternThemes;
                message = "localArrayList2" + patternThemes;
                message = "getPatternThemes" + mPatternThemes.size();
                message = "localArrayList1" + patternThemes;
                mPatternThemes.size();
                message = "localArrayList1" + patternThemes;
                // The index is not bounds-checked here, so it must be within the pattern list.
                return (T) patternThemes.get(index);
            }
            return (T) mDiyThemes.get(index);
        }
        ArrayList<AppPasscodeTheme> passcodeThemes = mPasscodeThemes;
        // Only passcode lookups clamp: with three passcode themes, index 5 becomes 0.
        if (index >= passcodeThemes.size()) {
            index = 0;
        }
        return (T) passcodeThemes.get(index);
    }

    public void setSelectedTheme(Context context, AppBaseTheme appBaseTheme) {
        // The index is saved before the style, and both come from the theme object itself.
        setSelectedThemeIndex(context, appBaseTheme.themeIndex);
        setSelectedThemeStyle(context, appBaseTheme.style);
    }

    public void setSelectedThemeIndex(Context context, int themeIndex) {
        MyThemeModules themeModules = MyThemeModules.getInstance();
        // The default-theme index is also updated only while defaults are in use; the selected
        // index is saved in every case.
        if (themeModules.isUseThemeDefaults(context)) {
            themeModules.setIndexUseThemeDefaults(context, themeIndex);
        }
        themeModules.saveThemeIndexSelected(context, themeIndex);
    }

    public void setSelectedThemeStyle(Context context, int style) {
        MyThemeModules.getInstance().setCurrentTypeTheme(context, style);
    }
}
