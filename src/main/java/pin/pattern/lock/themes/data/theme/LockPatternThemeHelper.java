/*
 * Builds and serves a fixed catalogue of eighteen pattern-lock themes, each pairing a background
 * colour and text colour resource with a background drawable and white dot icons. A lazily created
 * shared instance fills the list once, in its constructor. Callers then either take the whole list
 * or pick one theme by position. Entries come from editing a single template object and adding a
 * clone of it after each edit, so ids run 0 to 17 in list order and each id equals its list
 * position. Lookup by position rebuilds the list if it has been emptied, and falls back to the
 * first theme for any out-of-range position.
 */
package pin.pattern.lock.themes.data.theme;

import java.util.ArrayList;
import java.util.Arrays;

import pin.pattern.lock.themes.data.entity.AppPatternTheme;

import pinandpattern.protector.locker.applock.R;

public class LockPatternThemeHelper {

    /**
     * Public and non-final, so any code can replace or clear the shared instance; getInstance only
     * creates a new one while this is null.
     */
    public static LockPatternThemeHelper instance;

    /**
     * Creates the helper on the first call, which also builds the theme list, and returns that
     * same object on every later call.
     */
    public static LockPatternThemeHelper getInstance() {
        if (instance == null) {
            instance = new LockPatternThemeHelper();
        }
        return instance;
    }

    /**
     * Holds the built themes in id order. It is created empty before the constructor fills it, and
     * getDefaultThemes clears and refills it in place, so references handed out earlier see the
     * rebuilt contents.
     */
    public ArrayList<AppPatternTheme> mDefaultThemes;

    /**
     * The list must be allocated before getDefaultThemes runs, because that method clears it and
     * adds to it.
     */
    public LockPatternThemeHelper() {
        mDefaultThemes = new ArrayList<>();
        getDefaultThemes();
    }

    /**
     * Returns the live list, not a copy, so a change a caller makes to it, such as clearing it,
     * affects every later lookup.
     */
    public ArrayList<AppPatternTheme> getDefaultThemeSubject() {
        return mDefaultThemes;
    }

    /**
     * Rebuilds the catalogue from scratch; the leading clear makes repeated calls yield eighteen
     * entries instead of appending duplicates.
     */
    public final void getDefaultThemes() {
        mDefaultThemes.clear();
        // One template is edited for every theme. The fields set only here (style 0, black normal
        // and white active indicator colours) are never reassigned, so every clone carries them.
        AppPatternTheme appOldPatternTheme = new AppPatternTheme();
        appOldPatternTheme.style = 0;
        appOldPatternTheme.indicatorColorNormal = R.color.black;
        appOldPatternTheme.indicatorColorActive = R.color.white;

        // Ids start at 0 and each later block pre-increments, giving 1, 2, up to 17, which matches
        // each theme's position in the list.
        int index = 0;
        appOldPatternTheme.id = index;
        appOldPatternTheme.backgroundColor = R.color.line_color_1;
        appOldPatternTheme.textColor = R.color.text_color_1;
        appOldPatternTheme.imgBgId = R.drawable.bg1;
        // Every block fills all slots of both icon arrays with the same white button drawables, so
        // all themes share one dot look.
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        // The clone snapshots the template's current values. Adding the template itself would put
        // eighteen references to one object in the list, all showing the last block's values.
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_2;
        appOldPatternTheme.textColor = R.color.text_color_2;
        appOldPatternTheme.imgBgId = R.drawable.bg2;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_3;
        appOldPatternTheme.textColor = R.color.text_color_3;
        appOldPatternTheme.imgBgId = R.drawable.bg3;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_4;
        appOldPatternTheme.textColor = R.color.text_color_4;
        appOldPatternTheme.imgBgId = R.drawable.bg4;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_5;
        appOldPatternTheme.textColor = R.color.text_color_5;
        appOldPatternTheme.imgBgId = R.drawable.bg5;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_6;
        appOldPatternTheme.textColor = R.color.text_color_6;
        appOldPatternTheme.imgBgId = R.drawable.bg6;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_7;
        appOldPatternTheme.textColor = R.color.text_color_7;
        appOldPatternTheme.imgBgId = R.drawable.bg7;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_8;
        appOldPatternTheme.textColor = R.color.text_color_8;
        appOldPatternTheme.imgBgId = R.drawable.bg8;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_9;
        appOldPatternTheme.textColor = R.color.text_color_9;
        appOldPatternTheme.imgBgId = R.drawable.bg9;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_10;
        appOldPatternTheme.textColor = R.color.text_color_10;
        appOldPatternTheme.imgBgId = R.drawable.bg10;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_11;
        appOldPatternTheme.textColor = R.color.text_color_11;
        appOldPatternTheme.imgBgId = R.drawable.bg11;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_12;
        appOldPatternTheme.textColor = R.color.text_color_12;
        appOldPatternTheme.imgBgId = R.drawable.bg12;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        // From id 12 through id 17 the colours stay at line_color_12 and text_color_12, as for id
        // 11. These seven themes therefore differ only in background drawable, bg12 through bg18.
        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_12;
        appOldPatternTheme.textColor = R.color.text_color_12;
        appOldPatternTheme.imgBgId = R.drawable.bg13;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_12;
        appOldPatternTheme.textColor = R.color.text_color_12;
        appOldPatternTheme.imgBgId = R.drawable.bg14;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_12;
        appOldPatternTheme.textColor = R.color.text_color_12;
        appOldPatternTheme.imgBgId = R.drawable.bg15;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_12;
        appOldPatternTheme.textColor = R.color.text_color_12;
        appOldPatternTheme.imgBgId = R.drawable.bg16;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_12;
        appOldPatternTheme.textColor = R.color.text_color_12;
        appOldPatternTheme.imgBgId = R.drawable.bg17;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());

        appOldPatternTheme.id = ++index;
        appOldPatternTheme.backgroundColor = R.color.line_color_12;
        appOldPatternTheme.textColor = R.color.text_color_12;
        appOldPatternTheme.imgBgId = R.drawable.bg18;
        Arrays.fill(appOldPatternTheme.imgIconIds, R.drawable.btn_white);
        Arrays.fill(appOldPatternTheme.imgActiveIconIds, R.drawable.btn_active_white);
        mDefaultThemes.add(appOldPatternTheme.clone());
        // Each theme's index is its id, so writing a theme back as selected keeps it.
        for (AppPatternTheme theme : mDefaultThemes) {
            theme.themeIndex = theme.id;
        }
    }

    /**
     * Returns the theme at the given position, which equals its id. For example, index 5 yields id
     * 5 with bg6 and line_color_6. Index 18 or -1 makes get throw; the exception is swallowed and
     * the theme with id 0 is returned.
     */
    public AppPatternTheme getThemeDefaultByIndex(int index) {
        try {
            // Refills the list if a caller has emptied it through the live reference, so get has
            // entries to read.
            if (mDefaultThemes.isEmpty()) getDefaultThemes();
            return mDefaultThemes.get(index);
        } catch (Exception e) {

        }
        // Reached only when the lookup threw; because an empty list was refilled above, position 0
        // exists here.
        return mDefaultThemes.get(0);
    }
}
