/*
 * Holds one installed app's display data, lock flags and optional group. compareTo orders apps for
 * lists by priority, then by name.
 */
package pin.pattern.protector.locker.applock.data.model;

import android.graphics.drawable.Drawable;

public class AppEntity implements Comparable {
    public String description;

    public Drawable icon;
    public int appType;

    public String getName() {
        return this.name;
    }

    public MyGroupAppInfo groupAppInfo;
    public String name;
    public String packageName;
    /**
     * Starts at -1, so an entity whose priority was never set sorts after any entity with priority
     * 0 or more.
     */
    public int priority = -1;
    public boolean isNeedLock;
    public boolean isIgnoreBySearch;
    public boolean isHideInAllList;
    public boolean isHideInLockList;

    @Override
    public int compareTo(Object o) {
        // Higher priority comes first, then names compare case-insensitively. Example: priority 5
        // sorts before 2, and at equal priority "apple" sorts before "Banana". The argument must
        // be an AppEntity, and name must be non-null when priorities tie.
        AppEntity f = (AppEntity) o;
        if (this.priority > f.priority) return -1;
        if (this.priority < f.priority) return 1;
        return name.compareToIgnoreCase(f.name);
    }
    
	public int getAppType() {
		return appType;
	}

	public int getPriority() {
		return priority;
	}

	/**
	 * Sets the same field as setIsIgnoreBySearch.
	 */
	public void setIgnoreBySearch(boolean isIgnoreBySearch) {
		this.isIgnoreBySearch = isIgnoreBySearch;
	}

	public boolean getIsIgnoreBySearch() {
		return isIgnoreBySearch;
	}

	public void setIsIgnoreBySearch(boolean isIgnoreBySearch) {
		this.isIgnoreBySearch = isIgnoreBySearch;
	}

	public boolean getIsNeedLock() {
		return isNeedLock;
	}

	public void setGroup(MyGroupAppInfo groupAppInfo) {
		this.groupAppInfo = groupAppInfo;
	}

	public void setIsHideInAllList(boolean isHideInAllList) {
		this.isHideInAllList = isHideInAllList;
	}

	public void setIsHideInLockList(boolean isHideInLockList) {
		this.isHideInLockList = isHideInLockList;
	}

}
