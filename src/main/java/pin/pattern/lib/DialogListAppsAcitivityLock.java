/*
 * Shows the stored advertised apps from CoreServiceLock.getListObjectApps in a title-less list,
 * with each row built by AdapterListAppsLock.
 */
package pin.pattern.lib;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import pinandpattern.protector.locker.applock.R;

public class DialogListAppsAcitivityLock extends Activity {
    /** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
		// The no-title feature has to be requested before any content is set, so it comes ahead of
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);	
		setContentView(R.layout.layout_pattern_with_indicator_lanscape);
	    ListView popular = findViewById(R.id.imv_gallery_left);
	    AdapterListAppsLock adapter = new AdapterListAppsLock(this, CoreServiceLock.getListObjectApps(this));
	    popular.setAdapter(adapter);
	}
}
