/*
 * Title-less screen that promotes one package. It takes the target from the
 * CoreServiceLock.newPackage cache, from stored preferences or from the built-in default. A tap on
 * the layout opens that package's store page and closes the screen.
 */
package pin.pattern.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RelativeLayout;

import com.google.android.material.R;

public class MyShowAppsDialogActivity extends Activity {
	public RelativeLayout moreAppsLayout;
	public String targetPackage = null;
	   @Override
	   public void onCreate(Bundle savedInstanceState) {
	   	super.onCreate(savedInstanceState);
	   	requestWindowFeature(Window.FEATURE_NO_TITLE);
	   	setContentView(R.layout.mtrl_picker_header_selection_text);
	   	// Get Target More Apps
	   	if (CoreServiceLock.newPackage == null || CoreServiceLock.newPackage.equalsIgnoreCase("")) {
	   		// The default is set first, so the cache still holds a value if reading preferences
	   		// throws.
	   		CoreServiceLock.newPackage = CoreServiceLock.defaulPackage;
	   		try {
		   		SharedPreferences prefs = getSharedPreferences(CoreServiceLock.PREF_ADS_OBJECT, 0);
		   		CoreServiceLock.newPackage = prefs.getString(CoreServiceLock.PREF_PUT_OLDEST_PACKAGE, CoreServiceLock.defaulPackage);
	   		} catch(Exception e){
	    		e.printStackTrace();
	    	}
	   	}
	   	
	   	// Once set, the static cache lasts for the life of the process, so later openings skip the
	   	// preferences read.
	   	targetPackage = CoreServiceLock.newPackage;
	   	// The layout comes from the material library's R class, while this id comes from the app's
	   	// own R class.
	   	moreAppsLayout = findViewById(pinandpattern.protector.locker.applock.R.id.activity_change_pass_theme);
	   	moreAppsLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (targetPackage != null) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+targetPackage));
					startActivity(browserIntent);
			   	}
			    // Closes the screen after every tap.
			    finish();
			}
		});
    }
	   
} // END CLASS
