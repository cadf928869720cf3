/*
 * Plain holder for an item image int, a link and a name.
 */
package pin.pattern.protector.locker.applock.helper;

public class StoreModel {
    public int itemimg;
    public String itemlink;
    public String itemname;
}
