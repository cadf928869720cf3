package pin.pattern.lib;

import android.app.Activity;

public class MyAppRateDialogActivity extends Activity {
    /**
     * The stored key differs from the constant name. Changing the value orphans the existing
     * counts.
     */
    public static String PRE_SHARING_COUNT_OPENED = "PRE_SHARING_COUNT_RECORD";
    public static String PRE_SHARING_CLICKED_MORE_APP = "PRE_SHARING_CLICKED_MORE_APP";
    public static String IS_NEW_DIALOG_HIGH_SCORE = "IS_NEW_DIALOG_HIGH_SCORE";
	public static String NEW_DIALOG_HIGH_SCORE_FBMAILTO = "IS_NEW_DIALOG_HIGH_SCORE_FBMAILTO";
	public static String NEW_DIALOG_HIGH_SCORE_APPNAME = "IS_NEW_DIALOG_HIGH_SCORE_APPNAME";
}
