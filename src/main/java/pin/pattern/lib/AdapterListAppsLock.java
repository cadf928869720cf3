/*
 * Fills a list with one row per AppAdsObjectLock, showing its title, description and icon, and
 * makes each row open that package's store page. The list passed in is kept both by the
 * ArrayAdapter and in listAppObject, and getView reads each row's data from the field.
 */
package pin.pattern.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import pinandpattern.protector.locker.applock.R;

public class AdapterListAppsLock extends ArrayAdapter<AppAdsObjectLock> {
	  public final Context context;
	  public final List<AppAdsObjectLock> listAppObject;

	  public AdapterListAppsLock(Context context, List<AppAdsObjectLock> listObj) {
	    super(context, R.layout.item_gallery_media, listObj);
	    this.context = context;
	    this.listAppObject = listObj;
	  }

	  @Override
	  public View getView(int position, View convertView, ViewGroup parent) {
	    LayoutInflater inflater = (LayoutInflater) context
	        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    // A new row is inflated on every call and convertView is not reused, so no view state
	    // carries over between positions.
	    View rowView = inflater.inflate(R.layout.item_gallery_media, parent, false);
	    TextView title = rowView.findViewById(R.id.rating_5_stars);
	    ImageView icon = rowView.findViewById(R.id.divider_2);
	    TextView des = rowView.findViewById(androidx.coordinatorlayout.R.id.right);

	    AppAdsObjectLock app = listAppObject.get(position);
	    final String titleName = app.title;
	    String desU = app.des;
	    final String pkg = app.pkg;
		byte[] iconI = app.iconSize64;
	    
	    title.setText(titleName);
	    des.setText(desU);
	    // iconSize64 holds encoded image bytes that are decoded whole, from offset 0 for their
	    // full length; if they don't decode, the bitmap is null and the icon shows nothing.
	    icon.setImageBitmap(BitmapFactory.decodeByteArray(iconI, 0, iconI.length));
        rowView.setOnClickListener(new View.OnClickListener() {
    		public void onClick(View v) {
    			// Any exception from startActivity, for example when no app handles the market
    			// scheme, is printed and the tap has no other effect.
    			try {
			   		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+pkg));
			   		context.startActivity(browserIntent);
    			} catch (Exception e) {
					e.printStackTrace();
				}
    		}
    	});
	    return rowView;
	  }
	}
