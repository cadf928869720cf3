/*
 * Mutable holder of two int fields and a name, with no behaviour.
 */
package pin.pattern.protector.locker.applock.helper;

public class AppData {
    public int url;
    public int no;
    public String name;
}
