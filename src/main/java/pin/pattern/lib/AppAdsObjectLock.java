/*
 * Plain data record for one advertised app, built by Gson from stored JSON.
 */
package pin.pattern.lib;

public class AppAdsObjectLock {
	public String title;
	public String des;
	public String pkg;
	public byte[] iconSize64;
}
