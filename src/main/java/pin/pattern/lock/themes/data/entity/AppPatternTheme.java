/*
 * Pattern theme with a background color and nine normal and nine active dot icons.
 */
package pin.pattern.lock.themes.data.entity;

import pinandpattern.protector.locker.applock.R;

public class AppPatternTheme extends AppBaseTheme implements Cloneable {

    public int id;
    public int backgroundColor = R.color.white_transparent;
    /**
     * Nine slots, one per dot of the 3x3 pattern grid.
     */
    public int[] imgActiveIconIds = new int[9];
    public int[] imgIconIds = new int[9];

    @Override
    public AppPatternTheme clone() {
        try {
            // The clone shares both icon arrays with the original.
            return (AppPatternTheme)super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
