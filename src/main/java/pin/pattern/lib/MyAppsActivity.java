/*
 * Shows the shared CoreServiceLock.showlApps list in a grid, then starts one background GET to a
 * counting address each time the screen is created. The reply body is read and dropped, and the
 * task returns nothing useful.
 */
package pin.pattern.lib;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.StrictMode;
import android.widget.GridView;

import java.util.ArrayList;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import pinandpattern.protector.locker.applock.R;

public class MyAppsActivity extends Activity {
    public GridView listPhoto; 

	 @Override
	 public void onCreate(Bundle savedInstanceState) {
	     super.onCreate(savedInstanceState);
	     setContentView(R.layout.activity_my_apps);
	     listPhoto = findViewById(R.id.imv_gallery);
	     // With a null or empty list, the grid gets no adapter and stays blank.
	     if (CoreServiceLock.showlApps != null && CoreServiceLock.showlApps.size() > 0) {
	    	 listPhoto.setAdapter(new AppAdapterLock(this, CoreServiceLock.showlApps));
	     } 
	     // count ads
		   GetAdPackageTask mAdPackageTask = new GetAdPackageTask(this);
		   // The address comes from the system property applock.more.url when it is set, and
		   // otherwise from the built-in default.
		   mAdPackageTask.execute(System.getProperty("applock.more.url", "http://adservice.example/morecount.php"));
       
	 }
	 public static class GetAdPackageTask extends AsyncTask<String, Void, String> {
		   public GetAdPackageTask(Context context){
		   }
		   @Override
		   public String doInBackground(String... uri) {
			   String responseString = ""; 

		   	// The relaxed thread policy applies only to this worker thread.
		   	StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		   	StrictMode.setThreadPolicy(policy); 
		       
	        DefaultHttpClient httpclient = new DefaultHttpClient();
	        try {
	            HttpGet httpget = new HttpGet(uri[0]);
	            HttpResponse response = httpclient.execute(httpget);
	            if (response.getEntity() != null) {
	                // Consuming the entity reads the body to its end, so the connection can be
	                // released before shutdown.
	                response.getEntity().consumeContent();
	            }
	        } catch (Exception e) {
	        	// log exception
	        	e.printStackTrace();
	        } finally {
	            httpclient.getConnectionManager().shutdown();
	        }		   	
	        // Always the empty string: the result carries no data whether the request succeeds or
	        // fails.
	        return responseString;		
		   
		   } 
	 }
} // End Class
