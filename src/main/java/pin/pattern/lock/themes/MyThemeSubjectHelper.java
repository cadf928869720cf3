/*
 * Supplies the theme subjects offered for pattern and passcode locks: one default subject per lock
 * style, built once and cached, plus one subject per built-in theme package listed in the two
 * parallel arrays below. Across these methods typeTheme 0 marks pattern subjects and 1 marks
 * passcode subjects. initThemes assembles the full list, while getDisplayName and
 * isThemeInDefaultApplied read the arrays and the stored theme preferences.
 */
package pin.pattern.lock.themes;

import android.content.Context;

import java.util.ArrayList;

import pin.pattern.lock.themes.data.entity.AppPasscodeTheme;
import pin.pattern.lock.themes.data.entity.AppPatternTheme;
import pin.pattern.lock.themes.data.preference.PreferencesThemeHelperLock;
import pin.pattern.lock.themes.data.theme.LockPasscodeThemeHelper;
import pin.pattern.lock.themes.data.theme.LockPatternThemeHelper;
import pin.pattern.lock.themes.object.AppTheme;
import pin.pattern.lock.themes.object.MyThemeSubject;

import pinandpattern.protector.locker.applock.R;

public class MyThemeSubjectHelper {
	
	public static MyThemeSubjectHelper instance;

	public static MyThemeSubjectHelper getInstance() {
		if (instance == null) {
			instance = new MyThemeSubjectHelper();
		}
		return instance;
	}
	
	/**
	 * Parallel to defaultThemeAppIds: the name at index i labels the package at index i, so both
	 * arrays must keep the same order and length.
	 */
	public static final int[] defaultNameIds = {R.string.theme_abstract, R.string.theme_entertainment,
			R.string.theme_holidays, R.string.theme_nature, R.string.theme_social_life};
			
	public static final String[] defaultThemeAppIds = {"com.tohsoft.applock.abstracts",
			"com.tohsoft.applock.entertainment", "com.tohsoft.applock.holidays",
			"com.tohsoft.applock.nature", "com.tohsoft.applock.sociallife"};
	
	/**
	 * Built on first request and cached, so their names come from the Context passed the first
	 * time and later calls return the same objects.
	 */
	public MyThemeSubject mDefaultPatterns;
	public MyThemeSubject mDefaultPassCodes;
	
	public MyThemeSubject getDefaultPasscodeThemeSubject(Context context) {
		if (mDefaultPassCodes == null) {
			mDefaultPassCodes = new MyThemeSubject();
			mDefaultPassCodes.name = context.getString(R.string.theme_default);
			mDefaultPassCodes.setIsThemeDefault(true);
			mDefaultPassCodes.typeTheme = 1;
			ArrayList<AppTheme> listThemes = new ArrayList<>();
			for (AppPasscodeTheme theme : LockPasscodeThemeHelper.getInstance().getDefaultThemeSubject()) {
				// The position is found with indexOf over the same default list, so equal entries
				// all report the index of the first match.
				int positionOfPasscode = LockPasscodeThemeHelper.getInstance().getDefaultThemeSubject()
						.indexOf(theme);
				AppTheme appTheme = new AppTheme();
				appTheme.thumbDrawId = theme.imagePreviewId;
				isThemeInDefaultApplied(context, positionOfPasscode, 1);
				listThemes.add(appTheme);
			}
			mDefaultPassCodes.setAllThemes(listThemes);
		}
		return mDefaultPassCodes;
	}
	
	public MyThemeSubject getDefaultPatternThemeSubject(Context context) {
		if (mDefaultPatterns == null) {
			mDefaultPatterns = new MyThemeSubject();
			mDefaultPatterns.name = context.getString(R.string.theme_default);
			mDefaultPatterns.setIsThemeDefault(true);
			mDefaultPatterns.typeTheme = 0;
			ArrayList<AppTheme> listThemes = new ArrayList<>();
			for (AppPatternTheme theme : LockPatternThemeHelper.getInstance().getDefaultThemeSubject()) {
				int positionOfPattern = LockPatternThemeHelper.getInstance().getDefaultThemeSubject()
						.indexOf(theme);
				AppTheme appTheme = new AppTheme();
				appTheme.thumbDrawId = theme.imagePreviewId;
				isThemeInDefaultApplied(context, positionOfPattern, 0);
				listThemes.add(appTheme);
			}
			mDefaultPatterns.setAllThemes(listThemes);
		}		
		return mDefaultPatterns;
	}
	
	/**
	 * Gives the loading drawable for a null or non-default subject and 0 for a default one.
	 */
	public int getDrawIdByIdTheme(MyThemeSubject myThemeSubject) {
	    if (myThemeSubject == null) return R.drawable.ic_theme_loading;
	    if (!myThemeSubject.isThemeDefault) {
	        String appId = myThemeSubject.appId;
	        int typeTheme = myThemeSubject.typeTheme;
	        for (int i = 0; i < defaultThemeAppIds.length; i++) {
	            defaultThemeAppIds[i].equals(appId);
	        }
	        return R.drawable.ic_theme_loading;
	    } else return 0;
	}
	
	public String getDisplayName(Context context, MyThemeSubject t) {
		for (int i = 0; i < defaultThemeAppIds.length; i++) {
			if (defaultThemeAppIds[i].equals(t.appId)) {
				// For example, an appId equal to the fourth package entry matches at i = 3 and
				// returns the string for the fourth name id.
				return context.getString(defaultNameIds[i]);
			}
		}
		// No package matched: custom subjects keep their stored name, default subjects give null,
		// which callers must handle; t must not be null.
		if (!t.isThemeDefault) return t.name;
		return null;
	}
	
	/**
	 * Returns twelve entries in a fixed order: default pattern subject, five pattern subjects,
	 * default passcode subject, five passcode subjects; the two defaults are the shared cached
	 * instances, the rest are new on each call.
	 */
	public ArrayList<MyThemeSubject> initThemes(Context context){
		ArrayList<MyThemeSubject> subjects = new ArrayList<>();
		subjects.add(getDefaultPatternThemeSubject(context));
		for (int i = 0; i < defaultThemeAppIds.length; i++) {
			MyThemeSubject subject = new MyThemeSubject();
			subject.name = context.getString(defaultNameIds[i]);
			subject.appId = defaultThemeAppIds[i];
			subject.typeTheme = 0;
			subjects.add(subject);
		}
		subjects.add(getDefaultPasscodeThemeSubject(context));
		for (int i = 0; i < defaultThemeAppIds.length; i++) {
			MyThemeSubject subject = new MyThemeSubject();
			subject.name = context.getString(defaultNameIds[i]);
			subject.appId = defaultThemeAppIds[i];
			subject.typeTheme = 1;
			subjects.add(subject);
		}
		return subjects;
	}
	
	// Helpers
	public final PreferencesThemeHelperLock getPreferencesThemeHelper(Context context){
		return PreferencesThemeHelperLock.getInstance(context);
	}
	
	/**
	 * True only when the stored lock style equals typeTheme and the stored default-theme index
	 * equals positionInTheme; with style 1 and index 2 stored, only (2, 1) matches.
	 */
	public final boolean isThemeInDefaultApplied(Context context, int positionInTheme, int typeTheme){
		return getPreferencesThemeHelper(context).getCurrentThemeStyle() == typeTheme &&
				getPreferencesThemeHelper(context).getIndexUseThemeDefault() == positionInTheme;
	}
}
