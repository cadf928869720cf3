package pin.pattern.lib;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class AppSelfLibLock {
	public static boolean isStopped = false; 
	/**
	 * Saves the mail and name settings, then bumps the open counter. Returns true, and opens the rate
	 * dialog, only on the call where the counter equals minTimePerRate before the bump. With 3, the
	 * fourth call returns true.
	 */
	public static boolean showRateActivityNewStyleHighScore(Context ApplicationContext, int minTimePerRate, String mailTo, String appName) {
		boolean shouldICountCurrentEvent = false;
		SharedPreferences prefs = ApplicationContext.getApplicationContext().getSharedPreferences(MyAppRateDialogActivity.IS_NEW_DIALOG_HIGH_SCORE, 0);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(MyAppRateDialogActivity.IS_NEW_DIALOG_HIGH_SCORE, true);
		editor.putString(MyAppRateDialogActivity.NEW_DIALOG_HIGH_SCORE_FBMAILTO, mailTo);
		editor.putString(MyAppRateDialogActivity.NEW_DIALOG_HIGH_SCORE_APPNAME, appName);
		// apply writes to disk later, but the in-memory values are visible at once.
		editor.apply(); // async.
        prefs = ApplicationContext.getApplicationContext().getSharedPreferences(MyAppRateDialogActivity.PRE_SHARING_CLICKED_MORE_APP, 0);
        editor = prefs.edit();
        int countRecord = prefs.getInt(MyAppRateDialogActivity.PRE_SHARING_COUNT_OPENED, 0);
       	// Once past minTimePerRate the counter is never written again, so every later call returns
       	// false.
       	if (countRecord <= minTimePerRate) {
	        if (countRecord == minTimePerRate) {
	        	countRecord = countRecord + 1;
	        	editor.putInt(MyAppRateDialogActivity.PRE_SHARING_COUNT_OPENED, countRecord);
	        	isStopped = false;
	        	editor.apply(); // async
	        	shouldICountCurrentEvent = true;
	        	ApplicationContext.startActivity(new Intent(ApplicationContext, MyAppRateDialogActivity.class));
	        } else {
	        	countRecord = countRecord + 1;
	        	editor.putInt(MyAppRateDialogActivity.PRE_SHARING_COUNT_OPENED, countRecord);
	        	editor.apply(); // async		        	
	        	
	        }
    	} 
        return shouldICountCurrentEvent;
	}
	
}
