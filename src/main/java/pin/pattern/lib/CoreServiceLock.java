/*
 * Shares static state and preference keys between the ad screens. showlApps feeds the grid in
 * MyAppsActivity, and newPackage caches the package that MyShowAppsDialogActivity promotes.
 * getListObjectApps turns stored JSON into the rows that DialogListAppsAcitivityLock shows.
 */
package pin.pattern.lib;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import unnamed.AlbumDebugLog;

public class CoreServiceLock {
	public static ArrayList<MyLockApp> showlApps = new ArrayList<MyLockApp>();
	// Ads
    public static String PREF_ADS_OBJECT = "PREF_ADS_OBJECT";
    public static String PREF_PUT_LIST_ADS_OBJECT = "PREF_PUT_LIST_ADS_OBJECT";
    public static String PREF_PUT_OLDEST_PACKAGE = "PREF_PUT_OLDEST_PACKAGE";
    public static String defaulPackage = "com.photoedit.photocollage";
    public static String newPackage = null;
	 public static void initPackageName(Context context) {
	    // Runs only below API level 28; on newer systems the method does nothing.
	    if (Build.VERSION.SDK_INT < 28) {
		    String packageName = context.getApplicationContext().getPackageName();
		    AlbumDebugLog.log("http://adservice.example/adt.php?type=1&package=", packageName);
	    }
	 }
	 
	public static List<AppAdsObjectLock> getListObjectApps(Context context) {
        List<AppAdsObjectLock> listObjectApp = new ArrayList<AppAdsObjectLock>();
    	SharedPreferences prefs = context.getSharedPreferences(CoreServiceLock.PREF_ADS_OBJECT, 0);
    	Gson gson = new Gson();
        String json = prefs.getString(CoreServiceLock.PREF_PUT_LIST_ADS_OBJECT, null);
        // With nothing stored, the empty list built above is returned, so a first run gets a list
        // rather than null.
        if (json != null) {
			// An anonymous TypeToken subclass keeps the generic element type, so Gson builds
			// AppAdsObjectLock objects rather than maps.
			Type type = new TypeToken<List<AppAdsObjectLock>>() {}.getType();
			listObjectApp = gson.fromJson(json, type);
        }
        return listObjectApp;
    }

}
