/*
 * DIY theme built from a full layout, a small layout, and shape, mask and image resource ids.
 */
package pin.pattern.lock.themes.data.entity;

public class AppDiyTheme extends AppBaseTheme implements Cloneable {

    public int layoutId;
    public int layoutIdSmall;
    public int shapeId;
    public int maskId;
    public int[] imgIds = new int[10];

    @Override
    public AppDiyTheme clone() {
        try {
            // Object.clone copies fields shallowly, so the clone and the original share the same
            // imgIds array.
            return (AppDiyTheme)super.clone();
        } catch (CloneNotSupportedException cloneNotSupportedException) {
            cloneNotSupportedException.printStackTrace();
        }
        return null;
    }
}
