/*
 * Shared theme fields. Most of them hold Android resource ids, for preview, background and colors,
 * plus the style type and the position within a theme list.
 */
package pin.pattern.lock.themes.data.entity;

import pinandpattern.protector.locker.applock.R;

public class AppBaseTheme {
    public String appThemeId;
    public int imagePreviewId;
    public int style;
    public int themeIndex;
    public int imgBgId;
    /**
     * The defaults are color resource ids, not color values.
     */
    public int indicatorColorActive = R.color.white;
    public int indicatorColorNormal = R.color.black;
    public int textColor = R.color.white;
}
