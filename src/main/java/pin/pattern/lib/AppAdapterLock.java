package pin.pattern.lib;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import pinandpattern.protector.locker.applock.R;

/**
 * Grid adapter of MyAppsActivity: each cell shows an app's name and icon (a URL) and opens its
 * store page when tapped. Same cell layout as AdapterListAppsLock.
 */
public class AppAdapterLock extends ArrayAdapter<MyLockApp> {
	  public final Context context;
	  public final List<MyLockApp> listApps;

	  public AppAdapterLock(Context context, List<MyLockApp> listApps) {
	    super(context, R.layout.item_gallery_media, listApps);
	    this.context = context;
	    this.listApps = listApps;
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    View cellView = LayoutInflater.from(context).inflate(R.layout.item_gallery_media, parent, false);
	    TextView title = cellView.findViewById(R.id.rating_5_stars);
	    ImageView icon = cellView.findViewById(R.id.divider_2);
	    final MyLockApp app = listApps.get(position);
	    title.setText(app.name);
	    if (!TextUtils.isEmpty(app.icon)) {
	    	Picasso.get().load(app.icon).into(icon);
	    }
	    cellView.setOnClickListener(new View.OnClickListener() {
	    	public void onClick(View v) {
	    		// No store app on the device: the tap does nothing.
	    		try {
	    			context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + app.mpackage)));
	    		} catch (Exception e) {
	    			e.printStackTrace();
	    		}
	    	}
	    });
	    return cellView;
	  }
}
