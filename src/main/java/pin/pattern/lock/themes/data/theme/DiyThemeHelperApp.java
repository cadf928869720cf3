/*
 * Plain holder for a list of DIY themes; its inherited theme fields are not set.
 */
package pin.pattern.lock.themes.data.theme;

import java.util.ArrayList;

import pin.pattern.lock.themes.data.entity.AppBaseTheme;
import pin.pattern.lock.themes.data.entity.AppDiyTheme;

public class DiyThemeHelperApp extends AppBaseTheme {

    public ArrayList<AppDiyTheme> diyThemes;
}
