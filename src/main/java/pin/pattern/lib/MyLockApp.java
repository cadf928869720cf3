/*
 * Plain data record holding a name, a package and an icon string.
 */
package pin.pattern.lib;

public class MyLockApp {
	public String name;
	public String mpackage;
	public String icon;
}
