/*
 * Names a group of apps by id and label; a new group starts visible until isVisible is cleared.
 */
package pin.pattern.protector.locker.applock.data.model;

public class MyGroupAppInfo {
    public int groupId;
    public String groupName;
    public boolean isVisible = true;

    public MyGroupAppInfo(String groupName, int groupId) {
        this.groupId = groupId;
        this.groupName = groupName;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }
}
