/*
 * Passcode theme holding normal and active icon resource arrays on top of the base fields.
 */
package pin.pattern.lock.themes.data.entity;

public class AppPasscodeTheme extends AppBaseTheme implements Cloneable {

    public int[] imgIconIds;
    public int[] imgActiveIconIds;

    @Override
    public AppPasscodeTheme clone() {
        try {
            // The clone shares both icon arrays with the original.
            return (AppPasscodeTheme)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
