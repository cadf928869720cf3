/*
 * Holds one shared, mutable notification id and has no other state or behaviour.
 */
package pin.pattern.lib;

import android.annotation.SuppressLint;

@SuppressLint("NewApi")
public class AdsProcessLock {
	public static int Notification_ADS_ID = 6546;
	public AdsProcessLock(){}
}
